// Stand-in for the AGConnect auth SDK (not served here): a token and its valid period in s.
package com.huawei.agconnect.auth.internal.server.entity;

public class TokenInfo {
    private final String token;
    private final long validPeriod;

    public TokenInfo(String token, long validPeriod) {
        this.token = token;
        this.validPeriod = validPeriod;
    }

    public String getToken() {
        return token;
    }

    public long getValidPeriod() {
        return validPeriod;
    }
}
