// Stand-in for the AGConnect auth SDK (not served here).
package com.huawei.agconnect.auth.internal.server.request;

public class UpdatePasswordRequest extends BaseRequest {
    private String newPassword;
    private String verifyCode;
    private int provider;

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setProvider(int provider) {
        this.provider = provider;
    }
}
