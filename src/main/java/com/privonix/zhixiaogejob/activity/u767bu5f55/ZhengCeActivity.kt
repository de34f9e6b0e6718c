package com.privonix.zhixiaogejob.activity.u767bu5f55

import com.altarel.youyan.net.Url

/**
 * The privacy policy, shown as XieYiActivity shows the agreement.
 */
class ZhengCeActivity : XieYiActivity() {
    override val pageTitle = "隐私政策"
    override val url = Url.selectPolicyByAPP
}
