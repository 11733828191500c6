/* Stand-in for the TapTap SDK's result callback. */
package com.taptap.sdk.kit.internal.callback;

import androidx.annotation.NonNull;

import com.taptap.sdk.kit.internal.exception.TapTapException;

public interface TapTapCallback<T> {
    void onSuccess(@NonNull T result);

    void onFail(@NonNull TapTapException exception);

    void onCancel();
}
