// Stand-in for the AGConnect auth SDK (not served here).
package com.huawei.agconnect.auth.internal.server.request;

public class UpdateEmailRequest extends BaseRequest {
    private String newEmail;
    private String newVerifyCode;
    private String lang;

    public void setNewEmail(String newEmail) {
        this.newEmail = newEmail;
    }

    public void setNewVerifyCode(String newVerifyCode) {
        this.newVerifyCode = newVerifyCode;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }
}
