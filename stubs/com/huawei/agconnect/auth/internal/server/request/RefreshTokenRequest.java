// Stand-in for the AGConnect auth SDK (not served here): asks for a new access token.
package com.huawei.agconnect.auth.internal.server.request;

public class RefreshTokenRequest {
    private String refreshToken;

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
