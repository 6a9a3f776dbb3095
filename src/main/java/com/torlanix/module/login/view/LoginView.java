/*
 * Declares the calls a presenter can make on a login screen: ending progress and clearing input,
 * showing titles and several message styles, reporting field errors, prefilling email, phone and
 * password, and moving to register or back.
 */
package com.torlanix.module.login.view;

import com.torlanix.module.login.mvp.BaseView;

public interface LoginView extends BaseView {
    void hideProgress();

    void clearInput();

    void showTitle(final String title);

    void showWarning(final String message);

    void showMessage(final String message);

    void showToast(final String message);

    void showInvalidInput(String message);

    void showEmailError(String message);

    void showRegister();

    void setEmailText(String userId);

    void setPhoneText(String phone);

    void setPasswordText(String password);

    void navigateBack();

}
