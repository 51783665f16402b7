// Stand-in for the HMS account SDK (not served here): a signed-in account.
package com.huawei.hms.support.hwid.result;

/**
 * Holds only five account fields; the HMS account SDK's class also gives others, such as getEmail
 * and getAccessToken.
 */
public class AuthHuaweiId {
    private final String unionId;
    private final String openId;
    private final String idToken;
    private final String avatarUri;
    private final String displayName;

    public AuthHuaweiId(String unionId, String openId, String idToken, String avatarUri, String displayName) {
        this.unionId = unionId;
        this.openId = openId;
        this.idToken = idToken;
        this.avatarUri = avatarUri;
        this.displayName = displayName;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getOpenId() {
        return openId;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getAvatarUriString() {
        return avatarUri;
    }

    public String getDisplayName() {
        return displayName;
    }
}
