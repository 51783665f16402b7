// Stand-in for the AGConnect auth SDK (not served here): a server's answer; code 0 is success.
package com.huawei.agconnect.auth.internal.server.response;

public class BaseResponse {
    private int code;
    private String message;

    public void reject(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
