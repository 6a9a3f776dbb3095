/*
 * Keeps the Context it is built with in a final field for the repository's whole lifetime.
 */
package com.torlanix.module.login.data;

import android.content.Context;

public class UserInfoRepository {
    final Context context;

    public UserInfoRepository(Context context) {
        this.context = context;
    }
}
