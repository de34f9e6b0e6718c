/*
 * Both buttons start from getMap, which checks the two fields and builds the request map. login
 * posts it to Url.login, and register posts it to Url.register and on success passes the same map
 * to login. A successful login stores the member's id in MMKV under "memberId" and starts
 * MainActivity on a fresh task. The two links open the agreement and policy pages.
 */
package com.privonix.zhixiaogejob.activity.u767bu5f55

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.altarel.dongtai.u57fau7c7b.BaseActivity
import com.altarel.youyan.net.HttpDialog
import com.altarel.youyan.net.RxHttpManger
import com.altarel.youyan.net.Url
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.privonix.zhixiaogejob.MainActivity
import com.privonix.zhixiaogejob.R
import com.privonix.zhixiaogejob.bean.LoginBean
import com.tencent.mmkv.MMKV

/**
 * Login with phone and password; a new phone registers first and then logs in the same way.
 */
class LoginActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    override fun initData() {
        findViewById<ImageView>(R.id.bar_back_btn).setOnClickListener { finish() }
        findViewById<TextView>(R.id.bar_title).text = "登录"
        // A null map means the toast was already shown and nothing is posted.
        findViewById<Button>(R.id.btn_login).setOnClickListener { getMap()?.let { login(it) } }
        findViewById<Button>(R.id.btn_register).setOnClickListener { getMap()?.let { register(it) } }
        findViewById<TextView>(R.id.tv_xieyi).setOnClickListener {
            startActivity(Intent(this, XieYiActivity::class.java))
        }
        findViewById<TextView>(R.id.tv_zhengce).setOnClickListener {
            startActivity(Intent(this, ZhengCeActivity::class.java))
        }
    }

    /**
     * The fields to send, or null after a toast when the phone or the password is empty.
     */
    private fun getMap(): Map<String, String>? {
        // The phone is trimmed but the password is sent as typed, so spaces in it count.
        val phone = findViewById<EditText>(R.id.et_phone).text.toString().trim()
        val password = findViewById<EditText>(R.id.et_password).text.toString()
        if (phone.isEmpty() || password.isEmpty()) {
            ToastUtils.showShort("请输入手机号和密码")
            return null
        }
        return mapOf("logType" to "1", "phone" to phone, "password" to password)
    }

    private fun register(map: Map<String, String>) {
        RxHttpManger.instant.post(Url.register, map, this, object : HttpDialog(this) {
            override fun success(respone: String) {
                // The register answer is not read: any success logs in with the same phone and
                // password.
                login(map)
            }
        })
    }

    private fun login(map: Map<String, String>) {
        RxHttpManger.instant.post(Url.login, map, this, object : HttpDialog(this) {
            override fun success(respone: String) {
                val bean = GsonUtils.fromJson(respone, LoginBean::class.java)
                // Stored as a string, the form TaskDetialActivity reads back with decodeString.
                MMKV.defaultMMKV().encode("memberId", bean.data.member.id.toString())
                val intent = Intent(this@LoginActivity, MainActivity::class.java)
                // NEW_TASK with CLEAR_TASK drops every activity of the task, this one included, so
                // back does not return to login.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
            }
        })
    }
}
