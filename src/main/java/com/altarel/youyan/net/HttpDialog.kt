/*
 * An RxJava observer of string responses that shows a loading dialog, which a touch outside can't
 * close, as soon as it is constructed, and hides it when the request completes or fails. onNext
 * reads the JSON "code" field: 0 hands the body to the subclass's success, -1 toasts "message",
 * and -2 toasts it and restarts the task at LoginActivity. Since init shows the dialog, building
 * one shows it even if it is never subscribed.
 */
package com.altarel.youyan.net

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.JsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.privonix.zhixiaogejob.R
import com.privonix.zhixiaogejob.activity.u767bu5f55.LoginActivity
import com.altarel.youyan.view.LoadingDialog
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

abstract class HttpDialog(context: Context) : Observer<String> {
    var dialog: LoadingDialog
    var context: Context = context
    // A request that the screen's end cancels calls neither onComplete nor onError, so the dialog
    // is dismissed at destroy; a request that ends removes the observer, so the screen doesn't
    // keep every past request's dialog.
    private val lifecycle = (context as? LifecycleOwner)?.lifecycle
    private val dismissAtDestroy = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) dialog.dismiss()
    }

    init {
        dialog = LoadingDialog(this.context, R.style.MyDialogStyle)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        lifecycle?.addObserver(dismissAtDestroy)
    }


    override fun onComplete() {
        dialog.dismiss()
        lifecycle?.removeObserver(dismissAtDestroy)
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: String) {
        // Any code other than 0, -1 or -2 is dropped with no feedback, and the dialog stays until
        // onComplete or onError.
        val code = JsonUtils.getInt(t, "code")
        val msg = JsonUtils.getString(t, "message")
        when {
            code.equals(0) -> {
                success(t)
            }
            code.equals(-1) -> {
                ToastUtils.showShort(msg)
            }
            code.equals(-2) -> {
                ToastUtils.showShort(msg)
                //跳转登录
                var intent = Intent(context, LoginActivity::class.java)
                // CLEAR_TASK with NEW_TASK empties the whole task, so Back can't return to a
                // screen that needs the lost session.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent)
            }

        }
    }

    override fun onError(e: Throwable) {
        dialog.dismiss()
        lifecycle?.removeObserver(dismissAtDestroy)
        ToastUtils.showShort(e.localizedMessage)
        Log.i("gaogaos", "网络错误是-------" + e.localizedMessage)
    }


    /**
     * Receives the whole raw JSON body only when code is 0, on the main thread when the request
     * goes through RxHttpManger.
     */
    abstract fun success(respone: String)
}
