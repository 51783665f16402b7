// Stand-in for the AGConnect auth SDK (not served here): a profile update; a null field stays as
// it is.
package com.huawei.agconnect.auth;

public class ProfileRequest {
    private final String displayName;
    private final String photoUrl;

    public ProfileRequest(String displayName, String photoUrl) {
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }
}
