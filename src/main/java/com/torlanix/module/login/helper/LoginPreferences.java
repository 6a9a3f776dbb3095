/*
 * One eagerly created instance, reached only through getInstance; the private constructor stops
 * any other instance.
 */
package com.torlanix.module.login.helper;

/**
 * Shared by all login screens.
 */
public final class LoginPreferences {
    private static final LoginPreferences INSTANCE = new LoginPreferences();

    private LoginPreferences() {
    }

    public static LoginPreferences getInstance() {
        return INSTANCE;
    }
}
