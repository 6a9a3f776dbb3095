/*
 * One eager instance holds a public rx Subscription field that starts null and that any login
 * screen can set or read.
 */
package com.torlanix.module.login.helper;

import rx.Subscription;

/**
 * Shared by all login screens: holds the pending session subscription, if any.
 */
public final class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();

    public Subscription subscription;

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return INSTANCE;
    }
}
