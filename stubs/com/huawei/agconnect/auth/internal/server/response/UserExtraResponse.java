// Stand-in for the AGConnect auth SDK (not served here): the profile the server holds.
package com.huawei.agconnect.auth.internal.server.response;

import com.huawei.agconnect.auth.AGConnectUserExtra;

public class UserExtraResponse extends BaseResponse {
    private final String displayName;
    private final String photoUrl;

    public UserExtraResponse(String displayName, String photoUrl) {
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public AGConnectUserExtra getUserExtra() {
        return new AGConnectUserExtra();
    }
}
