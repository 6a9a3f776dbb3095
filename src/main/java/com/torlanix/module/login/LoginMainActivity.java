/*
 * Builds a LoginComponent from fixed settings and new provider objects and lets it fill this
 * activity. It then registers as the FragmentHelper listener, so login screens can ask it to
 * switch screens. Every login screen casts its activity to this class in onAttach and injects
 * itself from component, so component must exist before any screen attaches. Screens are swapped
 * through showFragment, which keeps each one on the back stack.
 */
package com.torlanix.module.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.torlanix.module.base.provider.AnalyticsProvider;
import com.torlanix.module.base.provider.AppConfig;
import com.torlanix.module.base.provider.ConfigProvider;
import com.torlanix.module.base.provider.NetworkProvider;
import com.torlanix.module.base.provider.ServiceProvider;
import com.torlanix.module.base.provider.StorageProvider;
import com.torlanix.module.facebook.FacebookManager;
import com.torlanix.module.login.component.LoginComponent;
import com.torlanix.module.login.component.LoginComponentImpl;
import com.torlanix.module.login.data.UserInfoRepository;
import com.torlanix.module.login.fragment.LoginEmailFragment;
import com.torlanix.module.login.helper.FragmentHelper;

/**
 * Starts the login module: builds the login component, which injects this activity and every
 * login screen it shows, and shows the first screen.
 */
public class LoginMainActivity extends FragmentActivity implements FragmentHelper.Listener {
    /**
     * These constants go to the component builder. The public fields below are never assigned in
     * this class, so whatever they hold comes from component.inject.
     */
    static final int API_TIMEOUT = 30;
    static final int MAX_RETRY = 3;
    static final boolean ENABLE_CACHE = true;
    static final boolean SHOW_SOCIAL_LOGIN = true;
    static final String COUNTRY_CODE = "886";

    /**
     * Public so that login screens can reach it through their activity; it stays null until
     * onCreate builds it.
     */
    public LoginComponent component;

    public UserInfoRepository userInfoRepository;
    public LoginPresenter presenter;
    public AnalyticsProvider analyticsProvider;
    public NetworkProvider networkProvider;
    public ConfigProvider configProvider;
    public int apiTimeout;
    public String countryCode;
    public StorageProvider storageProvider;
    public int maxRetry;
    public boolean showSocialLogin;
    public AppConfig appConfig;
    public FacebookManager facebookManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Built before super.onCreate, which attaches restored screens that inject themselves.
        component = new LoginComponentImpl.ImplBuilder()
                .timeout(API_TIMEOUT)
                .maxRetry(MAX_RETRY)
                .enableCache(ENABLE_CACHE)
                .appConfig(new AppConfig())
                .storageProvider(new StorageProvider())
                .analyticsProvider(new AnalyticsProvider())
                .networkProvider(new NetworkProvider())
                .serviceProvider(new ServiceProvider())
                .configProvider(new ConfigProvider())
                .facebookManager(new FacebookManager())
                .showSocialLogin(SHOW_SOCIAL_LOGIN)
                .context(this)
                .countryCode(COUNTRY_CODE)
                .build();
        // Injecting here, before anything else runs, fills this activity's own fields before any
        // screen can read them.
        component.inject(this);
        super.onCreate(savedInstanceState);
        // The static singleton now holds this activity, and onDestroy removes it again. Otherwise
        // the helper would keep a destroyed activity reachable.
        FragmentHelper.getInstance().listener = this;
        // Only a fresh start adds the first screen, because after recreation the restored
        // fragments already hold the screens.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new LoginEmailFragment())
                    .commit();
        }
    }

    @Override
    protected void onDestroy() {
        FragmentHelper fragmentHelper = FragmentHelper.getInstance();
        // Clears the listener only while it still points here, so a newer LoginMainActivity that
        // has already registered keeps its place.
        if (fragmentHelper.listener == this) {
            fragmentHelper.listener = null;
        }
        super.onDestroy();
    }

    @Override
    public void showFragment(Fragment fragment, String tag) {
        // replace removes the current screen, and addToBackStack under the same tag lets Back
        // return to it. The commit runs asynchronously on the main loop, and it throws
        // IllegalStateException if called after the state has been saved.
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }
}
