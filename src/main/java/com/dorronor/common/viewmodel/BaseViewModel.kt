/*
 * Collects Rx disposables handed to register and disposes them together in onCleared, when the
 * owner is finished for good.
 */
package com.dorronor.common.viewmodel

import androidx.lifecycle.ViewModel

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class BaseViewModel : ViewModel() {
    private val disposables = CompositeDisposable()

    fun register(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
