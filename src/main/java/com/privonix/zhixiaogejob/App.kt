/*
 * Sets up app-wide services once per process: screen adaptation, MMKV storage, a stored-version
 * check, utility and Bugly setup, a shared HTTP client and an image loader for previews.
 * MMKV.initialize must run before isVersionCheck, because that check reads and writes the default
 * MMKV store. The HTTP client built in initRxhttp is given to RxHttp, so every RxHttp request uses
 * its 10-second timeouts and its cookie store.
 */
package com.privonix.zhixiaogejob

import android.app.Application
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.privonix.zhixiaogejob.utils.GlideImageLoader
import com.previewlibrary.ZoomMediaLoader
import com.tencent.bugly.Bugly
import com.tencent.mmkv.MMKV
import java.util.concurrent.TimeUnit
import me.jessyan.autosize.AutoSizeConfig
import okhttp3.OkHttpClient
import rxhttp.wrapper.cookie.CookieStore
import rxhttp.wrapper.param.RxHttp

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        //屏幕适配方案
        val autoSizeConfig = AutoSizeConfig.getInstance()
        //是否让框架支持自定义 Fragment 的适配参数
        autoSizeConfig.isCustomFragment = true
        MMKV.initialize(this)
        isVersionCheck()
        //        初始化工具类
        Utils.init(this)
        initRxhttp();
        //腾讯Bugly初始化
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        //        初始化图片预览类
        ZoomMediaLoader.getInstance().init(GlideImageLoader());
    }

    private fun initRxhttp() {
        val builder = OkHttpClient.Builder()
        // All three timeouts are 10000 ms, so a stalled read, write or connect fails after 10
        // seconds.
        builder.readTimeout(10000, TimeUnit.MILLISECONDS) //全局的读取超时时间
            .writeTimeout(10000, TimeUnit.MILLISECONDS) //全局的写入超时时间
            .connectTimeout(10000, TimeUnit.MILLISECONDS) //全局的连接超时时间
            .cookieJar(CookieStore()) //使用框架自带Cookie管理
        RxHttp.init(builder.build())
    }


    /**
     * 判断是否需要清空缓存
     */
    private fun isVersionCheck() {
        // Reads 0 when no version has been stored yet, such as on the first launch.
        val ver = MMKV.defaultMMKV().decodeInt("version", 0)
        // The current version code is written before the comparison, so the next launch compares
        // against this run's version.
        MMKV.defaultMMKV().encode("version", AppUtils.getAppVersionCode())
        // A stored 0 skips clearing, so a first launch never wipes the store; stored 5 with
        // current 6 clears every MMKV key.
        if (ver != 0) {
            if (ver != AppUtils.getAppVersionCode()) {
                //版本变化时清除缓存
                MMKV.defaultMMKV().clearAll()
            }
        }
    }
}
