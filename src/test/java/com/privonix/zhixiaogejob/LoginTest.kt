/*
 * Tests login gating and the login screen. The 我的 tab asks for a login until a memberId is stored,
 * and registering or logging in stores the member and opens MainActivity.
 */
package com.privonix.zhixiaogejob

import android.content.Intent
import android.widget.EditText
import androidx.viewpager.widget.ViewPager
import com.privonix.zhixiaogejob.activity.u767bu5f55.LoginActivity
import com.privonix.zhixiaogejob.activity.u767bu5f55.XieYiActivity
import com.privonix.zhixiaogejob.activity.u767bu5f55.ZhengCeActivity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class LoginTest : JobTest() {
    @Test
    fun meTabNeedsLogin() {
        val main = start(MainActivity::class.java)
        find(main.findViewById(R.id.bar), "我的")!!.performClick()
        val intent = nextActivity()!!
        assertEquals(LoginActivity::class.java.name, intent.component!!.className)
        // Without a member, the tab click starts LoginActivity on a fresh task, and the pager
        // stays on page 0.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.flags)
        assertEquals(0, main.findViewById<ViewPager>(R.id.vp).currentItem)

        login()
        find(main.findViewById(R.id.bar), "我的")!!.performClick()
        assertNull(nextActivity())
        // With a member stored, the same click moves the pager to its fourth page, index 3, and
        // starts nothing.
        assertEquals(3, main.findViewById<ViewPager>(R.id.vp).currentItem)
    }

    @Test
    fun registerAndLoginStoreTheMember() {
        val login = start(LoginActivity::class.java)
        val click = { id: Int -> login.findViewById<android.view.View>(id).performClick() }
        fun fill(phone: String, password: String) {
            login.findViewById<EditText>(R.id.et_phone).setText(phone)
            login.findViewById<EditText>(R.id.et_password).setText(password)
        }
        // With both fields empty, getMap toasts and nothing is posted.
        click(R.id.btn_login)
        assertEquals("请输入手机号和密码", toast())

        fill("13800000000", "wrong")
        click(R.id.btn_login)
        waitFor { toast() == "手机号或密码错误" }
        // This phone is already in the data, so register fails and memberId stays empty.
        click(R.id.btn_register)
        waitFor { toast() == "该手机号已注册" }
        assertNull(nextActivity())
        assertEquals("", MMKV.defaultMMKV().decodeString("memberId", ""))

        fill("13900000001", "secret")
        click(R.id.btn_register)
        // A new phone registers, then logs in through the same map; the served data gives it
        // member id 2.
        waitFor { MMKV.defaultMMKV().decodeString("memberId", "") == "2" }
        assertEquals(MainActivity::class.java.name, nextActivity()!!.component!!.className)

        click(R.id.tv_xieyi)
        assertEquals(XieYiActivity::class.java.name, nextActivity()!!.component!!.className)
        click(R.id.tv_zhengce)
        assertEquals(ZhengCeActivity::class.java.name, nextActivity()!!.component!!.className)
    }
}
