// Stand-in for the AGConnect core SDK (not served here): what happened to a user's token.
package com.huawei.agconnect.core.service.auth;

public interface TokenSnapshot {
    enum State {
        TOKEN_UPDATED
    }
}
