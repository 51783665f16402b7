// Stand-in for the AGConnect auth SDK (not served here): links a credential, which fills the
// provider, what it gives of the user, and its password when it has one.
package com.huawei.agconnect.auth.internal.server.request;

import java.util.HashMap;
import java.util.Map;

public class LinkRequest extends BaseRequest {
    private int provider;
    private String password;
    private final Map<String, String> userInfo = new HashMap<>();

    public void setProvider(int provider) {
        this.provider = provider;
    }

    public int getProvider() {
        return provider;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Map<String, String> getUserInfo() {
        return userInfo;
    }
}
