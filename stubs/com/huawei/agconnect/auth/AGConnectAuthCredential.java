// Stand-in for the AGConnect auth SDK (not served here): a credential that a user can link.
package com.huawei.agconnect.auth;

public abstract class AGConnectAuthCredential {
}
