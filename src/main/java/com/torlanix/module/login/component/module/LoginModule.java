package com.torlanix.module.login.component.module;

import com.torlanix.module.base.provider.LoginService;
import com.torlanix.module.facebook.FacebookManager;
import com.torlanix.module.login.FacebookLoginProvider;

/**
 * Module for providing login service.
 */

public final class LoginModule {

    /**
     * Provide instance of {@link LoginService} for module injection
     *
     * @param manager {@link FacebookManager} instance
     * @return provide {@link LoginService} instance
     */
    public static LoginService provideFacebookLogin(FacebookManager manager) {
        // No caching: every call wraps the given manager in a new FacebookLoginProvider.
        return new FacebookLoginProvider(manager);
    }
}
