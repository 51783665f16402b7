// Stand-in for the AGConnect auth SDK (not served here): the user a sign-in or link leaves.
package com.huawei.agconnect.auth;

public interface SignInResult {
    AGConnectUser getUser();
}
