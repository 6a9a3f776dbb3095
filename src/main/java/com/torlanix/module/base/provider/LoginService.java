package com.torlanix.module.base.provider;

/**
 * A way to log in, such as through Facebook.
 */
public interface LoginService {
}
