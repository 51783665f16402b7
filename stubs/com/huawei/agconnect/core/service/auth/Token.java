// Stand-in for the AGConnect core SDK (not served here): an access token.
package com.huawei.agconnect.core.service.auth;

public interface Token {
    String getTokenString();
}
