// Stand-in for the AGConnect auth SDK (not served here): an auth failure with its code.
package com.huawei.agconnect.auth;

import com.huawei.agconnect.auth.internal.server.response.BaseResponse;

public class AGCAuthException extends Exception {
    private final int code;

    public AGCAuthException(String message, int code) {
        super(message);
        this.code = code;
    }

    /** A failed server response. */
    public AGCAuthException(BaseResponse response) {
        this(response.getMessage(), response.getCode());
    }

    public int getCode() {
        return code;
    }
}
