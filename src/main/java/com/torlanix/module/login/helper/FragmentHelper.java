/*
 * A single eager instance carries one listener. LoginMainActivity sets it in onCreate and clears
 * it in onDestroy, so a request made while no activity listens finds null.
 */
package com.torlanix.module.login.helper;

import android.support.v4.app.Fragment;

/**
 * Hands a login screen's request to show another screen to the activity that listens.
 */
public final class FragmentHelper {
    private static final FragmentHelper INSTANCE = new FragmentHelper();

    public Listener listener;

    private FragmentHelper() {
    }

    public static FragmentHelper getInstance() {
        return INSTANCE;
    }

    public interface Listener {
        void showFragment(Fragment fragment, String tag);
    }
}
