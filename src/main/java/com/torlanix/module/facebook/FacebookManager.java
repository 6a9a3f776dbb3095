/*
 * Empty type; LoginMainActivity builds one for the login component, and FacebookLoginProvider
 * holds one.
 */
package com.torlanix.module.facebook;

public class FacebookManager {
}
