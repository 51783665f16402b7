// Stand-in for the AGConnect auth SDK (not served here): a fetched access token.
package com.huawei.agconnect.auth.internal;

import com.huawei.agconnect.core.service.auth.Token;

public class TokenResult implements Token {
    private final String token;

    public TokenResult(long validPeriod, long issuedAt, long notBefore, String token) {
        this.token = token;
    }

    @Override
    public String getTokenString() {
        return token;
    }
}
