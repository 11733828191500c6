/* Stand-in for the vivo ad SDK's privacy controller: the app overrides what it allows. */
package com.vivo.mobilead.model;

public abstract class VCustomController {
    public boolean isCanUseLocation() {
        return false;
    }

    public VLocation getLocation() {
        return null;
    }

    public boolean isCanUseWriteExternal() {
        return false;
    }

    public boolean isCanUseImsi() {
        return false;
    }

    public boolean isCanUseMac() {
        return false;
    }

    public boolean isCanUseIp() {
        return false;
    }

    public boolean isCanUseAndroidId() {
        return false;
    }

    public boolean isCanUseApplist() {
        return false;
    }

    public boolean isCanUsePhoneState() {
        return false;
    }

    public String getOaid() {
        return null;
    }

    public String getImei() {
        return null;
    }

    public boolean isCanPersonalRecommend() {
        return false;
    }
}
