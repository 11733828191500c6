/*
 * Stand-in for TapTap log-in (no sign-in server is reached). loginWithScopes asks in a plain
 * dialog: 登录 answers onSuccess with an account holding the scopes asked for, 取消 answers
 * onCancel, and a request with no scopes answers onFail.
 */
package com.taptap.sdk.login;

import android.app.Activity;
import android.app.AlertDialog;

import com.taptap.sdk.kit.internal.callback.TapTapCallback;
import com.taptap.sdk.kit.internal.exception.TapTapException;

import java.util.UUID;

public class TapTapLogin {
    public static void loginWithScopes(Activity activity, String[] scopes, TapTapCallback<TapTapAccount> callback) {
        if (scopes == null || scopes.length == 0) {
            callback.onFail(new TapTapException("no scopes requested"));
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("TapTap")
                .setCancelable(false)
                .setPositiveButton("登录", (dialog, which) ->
                        callback.onSuccess(new TapTapAccount(UUID.randomUUID().toString(), scopes)))
                .setNegativeButton("取消", (dialog, which) -> callback.onCancel())
                .show();
    }
}
