/*
 * Gives every request subscriber a default onError, which logs the failure and its stack trace
 * under one tag, and an empty onComplete. A subclass supplies only onNext and may override onError
 * to react to failures.
 */
package com.torlanix.module.base.retrofit;

import android.util.Log;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Request subscriber that logs errors and ignores completion; subclasses handle onNext.
 */
public abstract class BaseRetrofitSubscriber<T> extends DisposableSubscriber<T> {
    private static final String TAG = "BaseRetrofitSubscriber";

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "Request failed", e);
    }

    @Override
    public void onComplete() {
    }
}
