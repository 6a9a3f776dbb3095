/*
 * Injects apiTimeout and cacheEnabled from the host's component in onAttach; a host that is not a
 * LoginMainActivity throws ClassCastException.
 */
package com.torlanix.module.login.fragment;

import android.app.Activity;

import com.torlanix.module.login.LoginMainActivity;

public class LoginThirdPartyFragment extends LoginBaseFragment {
    public int apiTimeout;
    public boolean cacheEnabled;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ((LoginMainActivity) activity).component.inject(this);
    }
}
