/*
 * One eagerly created instance, reached through getInstance; the private constructor prevents any
 * other instance.
 */
package com.torlanix.module.login.helper;

/**
 * Shared by all login screens.
 */
public final class ConfigHelper {
    private static final ConfigHelper INSTANCE = new ConfigHelper();

    private ConfigHelper() {
    }

    public static ConfigHelper getInstance() {
        return INSTANCE;
    }
}
