// Stand-in for the AGConnect auth SDK (not served here): a user as a sign-in returns it.
package com.huawei.agconnect.auth.internal.server.entity;

public class UserInfo {
    private final String uid;
    private final String displayName;
    private final String photoUrl;
    private final String email;
    private final String phoneNumber;
    private final int provider;

    public UserInfo(String uid, String displayName, String photoUrl, String email, String phoneNumber, int provider) {
        this.uid = uid;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.provider = provider;
    }

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getProvider() {
        return provider;
    }
}
