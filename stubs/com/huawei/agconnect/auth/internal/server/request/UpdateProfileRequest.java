// Stand-in for the AGConnect auth SDK (not served here).
package com.huawei.agconnect.auth.internal.server.request;

public class UpdateProfileRequest extends BaseRequest {
    private String displayName;
    private String photoUrl;

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }
}
