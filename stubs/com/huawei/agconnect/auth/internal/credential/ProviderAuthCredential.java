// Stand-in for the AGConnect auth SDK (not served here): a third-party provider's sign-in, with
// what that provider gives of the user (such as "displayName" and "photoUrl").
package com.huawei.agconnect.auth.internal.credential;

import com.huawei.agconnect.auth.AGConnectAuthCredential;
import com.huawei.agconnect.auth.internal.server.request.LinkRequest;

import java.util.Map;

public class ProviderAuthCredential extends AGConnectAuthCredential {
    private final int provider;
    private final Map<String, String> userInfo;

    public ProviderAuthCredential(int provider, Map<String, String> userInfo) {
        this.provider = provider;
        this.userInfo = userInfo;
    }

    public void prepareLinkRequest(LinkRequest request) {
        request.setProvider(provider);
        request.getUserInfo().putAll(userInfo);
    }
}
