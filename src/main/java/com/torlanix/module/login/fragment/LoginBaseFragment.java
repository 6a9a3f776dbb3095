package com.torlanix.module.login.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.torlanix.module.base.retrofit.BaseRetrofitFragment;
import com.torlanix.module.login.helper.ConfigHelper;
import com.torlanix.module.login.helper.FragmentHelper;
import com.torlanix.module.login.helper.LoginPreferences;
import com.torlanix.module.login.helper.SessionManager;

/**
 * Fragment for the major common utilities methods for the other fragments to use
 * in order to avoid code redundancy.
 */

public class LoginBaseFragment extends BaseRetrofitFragment {

    /**
     * Get the hold activity of this fragment
     */
    protected FragmentActivity mActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets subclasses add items to the activity's options menu.
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a FragmentActivity; any other host throws ClassCastException here.
        mActivity = (FragmentActivity) activity;
    }

    /**
     * Unsubscribe the session manager's subscription, if any, when the fragment stops
     */
    @Override
    public void onStop() {
        super.onStop();
        // The subscription lives on the shared SessionManager, so stopping any login fragment
        // cancels it, even one started by another screen.
        SessionManager sessionManager = SessionManager.getInstance();
        if (sessionManager.subscription != null) {
            sessionManager.subscription.unsubscribe();
        }
    }

    /**
     * Check if the phone number is not equal to 886
     *
     * @param phone the phone number
     * @return true if the phone is not equal to 886
     */
    protected static boolean isNotTaiwanNumber(String phone) {
        // Compares the whole string, so only an exact "886" counts. "+886", a full phone number
        // and null all return true.
        return !"886".equalsIgnoreCase(phone);
    }

    /**
     * Unifying the entry point for {@link ConfigHelper} to implement Singleton
     *
     * @return the global {@link ConfigHelper}
     */
    protected static ConfigHelper getConfigHelper() {
        return ConfigHelper.getInstance();
    }

    /**
     * Unifying the entry point for {@link SessionManager} to implement Singleton
     *
     * @return the global {@link SessionManager}
     */
    protected static SessionManager getSessionManager() {
        return SessionManager.getInstance();
    }

    /**
     * Unifying the entry point for {@link LoginPreferences} to implement Singleton
     *
     * @return the global {@link LoginPreferences}
     */
    protected static LoginPreferences getPreferences() {
        return LoginPreferences.getInstance();
    }

    /**
     * Show the fragment through the activity
     *
     * @param fragment the fragment to show
     */
    public final void showFragment(Fragment fragment) {
        FragmentHelper fragmentHelper = FragmentHelper.getInstance();
        // With no listener registered, the request is silently dropped; null is always passed as
        // the second argument.
        if (fragmentHelper.listener != null) {
            fragmentHelper.listener.showFragment(fragment, null);
        }
    }
}
