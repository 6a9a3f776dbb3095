/*
 * Declares how the login module is wired together. A Builder collects configuration values and
 * shared providers, and build() returns the component. The inject overloads then fill the fields
 * of the login activity and each login fragment from those values. provideLoginService hands out a
 * LoginService on demand. Callers set every builder value, build, and then inject each screen
 * before it reads its injected fields.
 */
package com.torlanix.module.login.component;

import android.content.Context;

import com.torlanix.module.base.provider.AnalyticsProvider;
import com.torlanix.module.base.provider.AppConfig;
import com.torlanix.module.base.provider.ConfigProvider;
import com.torlanix.module.base.provider.LoginService;
import com.torlanix.module.base.provider.NetworkProvider;
import com.torlanix.module.base.provider.ServiceProvider;
import com.torlanix.module.base.provider.StorageProvider;
import com.torlanix.module.facebook.FacebookManager;
import com.torlanix.module.login.LoginMainActivity;
import com.torlanix.module.login.fragment.LoginEmailFragment;
import com.torlanix.module.login.fragment.LoginForgotPasswordFragment;
import com.torlanix.module.login.fragment.LoginPhoneFragment;
import com.torlanix.module.login.fragment.LoginRegisterFragment;
import com.torlanix.module.login.fragment.LoginThirdPartyFragment;
import com.torlanix.module.login.fragment.LoginVerifyFragment;

/**
 * The login component for MV*pattern development.
 * It injects the fragments and the activity inside the login module.
 */

public interface LoginComponent {

    /**
     * Use builder pattern to build {@link LoginComponent}
     */
    interface Builder {

        /**
         * Build the {@link LoginComponent}
         */
        LoginComponent build();

        /**
         * All thirteen setters must be called before build(), which otherwise throws
         * IllegalStateException.
         */
        Builder timeout(int timeout);

        /**
         * The retry count goes only to the main activity; no fragment inject overload receives it.
         */
        Builder maxRetry(int retry);

        /**
         * The cache flag goes to every fragment but not to the main activity.
         */
        Builder enableCache(boolean enable);

        Builder appConfig(AppConfig appConfig);

        Builder storageProvider(StorageProvider storageProvider);

        Builder analyticsProvider(AnalyticsProvider analyticsProvider);

        Builder networkProvider(NetworkProvider networkProvider);

        Builder serviceProvider(ServiceProvider serviceProvider);

        Builder configProvider(ConfigProvider configProvider);

        Builder facebookManager(FacebookManager facebookManager);

        /**
         * Passed through to the main activity as its showSocialLogin field.
         */
        Builder showSocialLogin(boolean hasSocialLogin);

        Builder context(Context context);

        /**
         * The country code goes to the activity and to the phone, forgot-password and register
         * fragments.
         */
        Builder countryCode(String countryCode);
    }

    /**
     * In the shown implementation, each call returns a new Facebook-backed LoginService.
     */
    LoginService provideLoginService();

    /**
     * Fragment overloads set only the timeout and cache flag, plus the country code for the phone,
     * forgot-password and register screens.
     */
    void inject(LoginEmailFragment fragment);
    void inject(LoginPhoneFragment fragment);
    void inject(LoginForgotPasswordFragment fragment);

    void inject(LoginThirdPartyFragment fragment);

    /**
     * The activity gets the most wiring: every provider, the config values, a presenter and a user
     * info repository.
     */
    void inject(LoginMainActivity activity);

    void inject(LoginVerifyFragment fragment);

    void inject(LoginRegisterFragment fragment);
}
