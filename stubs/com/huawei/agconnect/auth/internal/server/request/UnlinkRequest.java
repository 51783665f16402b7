// Stand-in for the AGConnect auth SDK (not served here).
package com.huawei.agconnect.auth.internal.server.request;

public class UnlinkRequest extends BaseRequest {
    private int provider;

    public void setProvider(int provider) {
        this.provider = provider;
    }
}
