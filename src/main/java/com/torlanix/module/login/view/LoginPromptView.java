/*
 * Declares what a presenter can tell the prompt screen to do: show loading, a phone number or a
 * notice, set the code text, toggle both buttons and hide the keyboard.
 */
package com.torlanix.module.login.view;

import com.torlanix.module.login.mvp.BaseView;

public interface LoginPromptView extends BaseView {

    void showLoading();

    void showPhoneNumber(String phone);

    void showNotice(String message);

    void setCodeText(String code);

    void setButtonsEnabled(boolean codeButtonState, boolean loginButtonState);

    void hideKeyboard();
}
