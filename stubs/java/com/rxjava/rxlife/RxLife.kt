// Stand-in for RxLife: Observable.life(owner) gives an observable whose subscription is disposed
// when the owner's lifecycle is destroyed.
package com.rxjava.rxlife

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

fun <T> Observable<T>.life(owner: LifecycleOwner) = ObservableLife(this, owner)

class ObservableLife<T>(private val upstream: Observable<T>, private val owner: LifecycleOwner) {
    // Only the Observer form of subscribe exists in this stub, unlike RxLife, which also
    // subscribes with Consumer lambdas.
    fun subscribe(observer: Observer<in T>) {
        val disposer = object : LifecycleEventObserver {
            var disposable: Disposable? = null

            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) disposable?.dispose()
            }
        }
        owner.lifecycle.addObserver(disposer)
        upstream.doOnSubscribe { disposer.disposable = it }
            .doFinally { owner.lifecycle.removeObserver(disposer) }
            .subscribe(observer)
    }
}
