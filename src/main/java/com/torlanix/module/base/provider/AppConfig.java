/*
 * Empty type; LoginMainActivity creates a new one for each component it builds.
 */
package com.torlanix.module.base.provider;

public class AppConfig {
}
