/*
 * Collects each request's Disposable in one CompositeDisposable, so a response that arrives after
 * the fragment is destroyed reaches no subscriber.
 */
package com.torlanix.module.base.retrofit;

import android.support.v4.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Fragment whose request subscriptions are disposed of when it is destroyed.
 */
public class BaseRetrofitFragment extends Fragment {
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    protected void addSubscription(Disposable subscription) {
        subscriptions.add(subscription);
    }

    @Override
    public void onDestroy() {
        // clear disposes every subscription but keeps the container usable. dispose would instead
        // make any later add dispose at once.
        subscriptions.clear();
        super.onDestroy();
    }
}
