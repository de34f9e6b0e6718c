/*
 * Small screen helpers: it wraps an HTML fragment into a page for mobile display, copies text to
 * the clipboard, opens WeChat or a QQ chat and copies the contact number, reads a device
 * identifier, and rewrites a server timestamp into a plain local format.
 */
package com.privonix.zhixiaogejob.utils

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

object MyUtils {
    fun getHtmlData(bodyHTML: String): String {
        val head = "<head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, " +
                "user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto;}</style>" +
                "</head>"
        // The viewport meta sets the page to the device width and turns off zoom, and max-width
        // keeps wide images from overflowing it.
        return "<html>$head<body>$bodyHTML</body></html>"
    }

    /**
     * 复制到剪贴板
     */
    fun copy(context: Context, txt: String) {
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // This replaces whatever the clipboard held; "Simple test" is only the clip's label, not
        // its content.
        cm.setPrimaryClip(ClipData.newPlainText("Simple test", txt))
        ToastUtils.showShort("已复制")
    }

    fun getWechatApi(context: Context, number: String) {
        try {
            val intent = Intent(Intent.ACTION_MAIN)
            val cmp = ComponentName(
                "com.tencent.mm",
                "com.tencent.mm.ui.LauncherUI"
            )
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.component = cmp
            context.startActivity(intent)
            // The number is copied only after WeChat starts, because a failed launch jumps
            // straight to the catch, so the user can paste it there.
            copy(context, number)
        } catch (e: ActivityNotFoundException) {
            ToastUtils.showShort("检查到您手机没有安装微信，请安装后使用该功能")
        }
    }

    /**
     * 调起qq临时聊天界面
     */
    fun getQQApi(context: Context, number: String) {
       // QQ's presence is checked up front, whereas getWechatApi instead catches the failed
       // launch.
       val isInstall= AppUtils.isAppInstalled("com.tencent.mobileqq")
        if (isInstall) {
    val url = "mqqwpa://im/chat?chat_type=wpa&uin=$number&version=1"//uin是发送过去的qq号码
            val intent=Intent(Intent.ACTION_VIEW, Uri.parse(url))
            context.startActivity(intent)
            copy(context, number)
        } else {
            ToastUtils.showShort("检查到您手机没有安装QQ，请安装后使用该功能")
        }
    }

    fun getIMEI(context: Context): String {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // An app that may not read the device id (any normal app from Android 10) gets
        // SecurityException, and the Android ID below instead.
        var device_id = try { tm.getDeviceId() } catch (e: SecurityException) { "" }

        // isEmpty also covers a null device id.
        if (TextUtils.isEmpty(device_id)) {
            device_id = Settings.System.getString(context.getContentResolver(), Settings.System.ANDROID_ID)
        }
        return device_id
    }


    /**
     * A string that doesn't match the first pattern throws ParseException rather than returning
     * null. The middle step prints the Date in English and parses it again, which keeps the
     * instant but drops the milliseconds. df3 formats the result in the device's default time
     * zone, so "10:00:00.000+08:00" read on a UTC device comes out as "02:00:00".
     */
    @Throws(ParseException::class)
    fun dealDateFormat(oldDateStr: String?): String? {
        var df1 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")
        var date1 = df1.parse(oldDateStr)
        val df2 = SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.UK)
        val date2 = df2.parse(date1.toString())
        val df3 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return df3.format(date2)
    }
}
