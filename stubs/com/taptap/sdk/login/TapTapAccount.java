/* Stand-in for the TapTap SDK's signed-in account. */
package com.taptap.sdk.login;

public class TapTapAccount {
    private final String openId;
    private final String[] scopes;

    TapTapAccount(String openId, String[] scopes) {
        this.openId = openId;
        this.scopes = scopes;
    }

    @Override
    public String toString() {
        return "TapTapAccount{openId=" + openId + ", scopes=" + String.join(",", scopes) + "}";
    }
}
