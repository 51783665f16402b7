// Stand-in for the AGConnect auth SDK (not served here): a request made with the user's access token.
package com.huawei.agconnect.auth.internal.server.request;

public class BaseRequest {
    private String accessToken;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
