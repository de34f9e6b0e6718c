/*
 * Builds RxHttp requests: GET, form POST, a form POST carrying a file, and POSTs of a JSON object
 * or array. Each one sends the stored token as the Authorization header and delivers the raw body
 * as a string to the given observer. The token is read from the default MMKV store each time a
 * request is built, so a token saved after login applies to the next request, and a missing one is
 * sent as an empty string. life() ties each subscription to the owner, so it is disposed when the
 * owner ends.
 */
package com.altarel.youyan.net

import androidx.lifecycle.LifecycleOwner
import com.rxjava.rxlife.life
import com.tencent.mmkv.MMKV
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import kotlin.LazyThreadSafetyMode
import rxhttp.wrapper.param.RxHttp

class RxHttpManger private constructor() {
    companion object {
        /**
         * One shared instance, created on first access under a lock.
         */
        val instant: RxHttpManger by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { RxHttpManger() }
    }

    fun get(url: String, parms: Map<String, String>, life: LifecycleOwner, observer: Observer<String>) {
        RxHttp.get(url)
              .addHeader("Authorization", MMKV.defaultMMKV().decodeString("token",""))
              .addAll(parms)
              .asString()
              .observeOn(AndroidSchedulers.mainThread())
              .life(life)
              .subscribe(observer)
    }

    fun post(url: String, parms: Map<String, String>, life: LifecycleOwner, observer: Observer<String>) {
        RxHttp.postForm(url)
              .addHeader("Authorization", MMKV.defaultMMKV().decodeString("token", ""))
              .addAll(parms)
              .asString()
              .observeOn(AndroidSchedulers.mainThread())
              .life(life)
              .subscribe(observer)
    }

    /**
     * The file part is sent under the name fileKey together with the form fields in the same
     * request body.
     */
    fun upFile(url: String, fileKey: String, file: File, parms: Map<String, String>, life: LifecycleOwner, observer: Observer<String>) {
        RxHttp.postForm(url)
              .addHeader("Authorization", MMKV.defaultMMKV().decodeString("token", ""))
              .addFile(fileKey, file)
              .addAll(parms)
              .asString()
              .observeOn(AndroidSchedulers.mainThread())
              .life(life)
              .subscribe(observer)
    }
    /**
     * json is expected to be a JSON object string whose fields become the body's fields;
     * postJsonArray takes an array string instead.
     */
    fun postJsonBean(url: String, json: String, life: LifecycleOwner, observer: Observer<String>) {
        RxHttp.postJson(url)
              .addHeader("Authorization", MMKV.defaultMMKV().decodeString("token", ""))

              .addAll(json)
              .asString()
              .observeOn(AndroidSchedulers.mainThread())
              .life(life)
              .subscribe(observer)
    }
    fun postJsonArray(url: String, json: String, life: LifecycleOwner, observer: Observer<String>) {
        RxHttp.postJsonArray(url)
              .addHeader("Authorization", MMKV.defaultMMKV().decodeString("token", ""))
              .addAll(json)
              .asString()
              .observeOn(AndroidSchedulers.mainThread())
              .life(life)
              .subscribe(observer)
    }
}
