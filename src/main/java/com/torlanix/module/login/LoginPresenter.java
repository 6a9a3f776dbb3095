/*
 * Keeps the login service, service provider and config provider it is built with in final
 * package-visible fields. It has no methods, so the references are only held.
 */
package com.torlanix.module.login;

import com.torlanix.module.base.provider.ConfigProvider;
import com.torlanix.module.base.provider.LoginService;
import com.torlanix.module.base.provider.ServiceProvider;

public class LoginPresenter {
    final LoginService loginService;
    final ServiceProvider serviceProvider;
    final ConfigProvider configProvider;

    public LoginPresenter(LoginService loginService, ServiceProvider serviceProvider, ConfigProvider configProvider) {
        this.loginService = loginService;
        this.serviceProvider = serviceProvider;
        this.configProvider = configProvider;
    }
}
