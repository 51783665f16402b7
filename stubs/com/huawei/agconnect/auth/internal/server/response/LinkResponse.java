// Stand-in for the AGConnect auth SDK (not served here): the linked provider's entry.
package com.huawei.agconnect.auth.internal.server.response;

import java.util.Map;

public class LinkResponse extends BaseResponse {
    private final Map<String, String> providerUserInfo;

    public LinkResponse(Map<String, String> providerUserInfo) {
        this.providerUserInfo = providerUserInfo;
    }

    public Map<String, String> getProviderUserInfo() {
        return providerUserInfo;
    }
}
