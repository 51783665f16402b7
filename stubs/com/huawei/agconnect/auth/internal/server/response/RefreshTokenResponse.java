// Stand-in for the AGConnect auth SDK (not served here): a new access token.
package com.huawei.agconnect.auth.internal.server.response;

import com.huawei.agconnect.auth.internal.server.entity.TokenInfo;

public class RefreshTokenResponse extends BaseResponse {
    private final TokenInfo accessToken;

    public RefreshTokenResponse(TokenInfo accessToken) {
        this.accessToken = accessToken;
    }

    public TokenInfo getAccessToken() {
        return accessToken;
    }
}
