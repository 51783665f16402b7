// Stand-in for the AGConnect auth SDK (not served here): the user as callers see it.
package com.huawei.agconnect.auth;

import e.b.c.a.f_2;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class AGConnectUser {
    public abstract String getDisplayName();

    public abstract String getEmail();

    public abstract String getPhotoUrl();

    public abstract String getProviderId();

    public abstract List<Map<String, String>> getProviderInfo();

    public abstract String getUid();

    public abstract f_2<AGConnectUserExtra> getUserExtra();

    public abstract boolean isAnonymous();

    public abstract f_2<SignInResult> link(AGConnectAuthCredential credential);

    public abstract f_2<SignInResult> unlink(int provider);

    public abstract f_2<Void> updateEmail(String newEmail, String verifyCode);

    public abstract f_2<Void> updateEmail(String newEmail, String verifyCode, Locale locale);

    public abstract f_2<Void> updatePassword(String newPassword, String verifyCode, int verifyMode);

    public abstract f_2<Void> updateProfile(ProfileRequest profile);
}
