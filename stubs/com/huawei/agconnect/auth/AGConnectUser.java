// Stand-in for the AGConnect auth SDK (not served here): the user as callers see it.
package com.huawei.agconnect.auth;

import com.huawei.hmf.tasks.Task;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Declares only some of the AGConnect SDK's AGConnectUser methods; the public class also has
 * others, such as getPhone and getToken.
 */
public abstract class AGConnectUser {
    public abstract String getDisplayName();

    public abstract String getEmail();

    public abstract String getPhotoUrl();

    public abstract String getProviderId();

    public abstract List<Map<String, String>> getProviderInfo();

    public abstract String getUid();

    public abstract Task<AGConnectUserExtra> getUserExtra();

    public abstract boolean isAnonymous();

    public abstract Task<SignInResult> link(AGConnectAuthCredential credential);

    public abstract Task<SignInResult> unlink(int provider);

    public abstract Task<Void> updateEmail(String newEmail, String verifyCode);

    public abstract Task<Void> updateEmail(String newEmail, String verifyCode, Locale locale);

    public abstract Task<Void> updatePassword(String newPassword, String verifyCode, int verifyMode);

    public abstract Task<Void> updateProfile(ProfileRequest profile);
}
