/*
 * Empty interface with no methods, so any class can implement it without adding code.
 */
package com.torlanix.module.login.mvp;

public interface BaseView {
}
