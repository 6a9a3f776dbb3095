/*
 * Implements LoginService by holding the FacebookManager it is given, in a final package-visible
 * field set once in the constructor.
 */
package com.torlanix.module.login;

import com.torlanix.module.base.provider.LoginService;
import com.torlanix.module.facebook.FacebookManager;

/**
 * Login through Facebook, with the given manager.
 */
public class FacebookLoginProvider implements LoginService {
    final FacebookManager facebookManager;

    public FacebookLoginProvider(FacebookManager facebookManager) {
        this.facebookManager = facebookManager;
    }
}
