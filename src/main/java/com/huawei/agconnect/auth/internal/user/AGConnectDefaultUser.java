/*
 * Holds a signed-in user's profile fields, linked-provider list and token service, and runs the
 * account operations that change them on the server. Each server operation builds a request
 * carrying the cached access token and sends it through RequestSender. A successful response
 * updates the local fields, saves the whole user through UserStore and completes the method's own
 * TaskCompletionSource. A response that reports failure becomes an AGCAuthException, and a failed
 * send passes its exception on unchanged. Builder assembles instances from server entities, and
 * writeToParcel and the parcel constructor must keep one shared field order.
 */
package com.huawei.agconnect.auth.internal.user;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.huawei.agconnect.auth.AGCAuthException;
import com.huawei.agconnect.auth.AGConnectAuthCredential;
import com.huawei.agconnect.auth.AGConnectUser;
import com.huawei.agconnect.auth.AGConnectUserExtra;
import com.huawei.agconnect.auth.ProfileRequest;
import com.huawei.agconnect.auth.SignInResult;
import com.huawei.agconnect.auth.internal.SignInResultImpl;
import com.huawei.agconnect.auth.internal.credential.EmailAuthCredential;
import com.huawei.agconnect.auth.internal.credential.ProviderAuthCredential;
import com.huawei.agconnect.auth.internal.server.RequestSender;
import com.huawei.agconnect.auth.internal.server.entity.TokenInfo;
import com.huawei.agconnect.auth.internal.server.entity.UserInfo;
import com.huawei.agconnect.auth.internal.server.request.LinkRequest;
import com.huawei.agconnect.auth.internal.server.request.UnlinkRequest;
import com.huawei.agconnect.auth.internal.server.request.UpdateEmailRequest;
import com.huawei.agconnect.auth.internal.server.request.UpdatePasswordRequest;
import com.huawei.agconnect.auth.internal.server.request.UpdateProfileRequest;
import com.huawei.agconnect.auth.internal.server.request.UserExtraRequest;
import com.huawei.agconnect.auth.internal.server.response.LinkResponse;
import com.huawei.agconnect.auth.internal.server.response.UnlinkResponse;
import com.huawei.agconnect.auth.internal.server.response.UpdateResponse;
import com.huawei.agconnect.auth.internal.server.response.UserExtraResponse;
import com.huawei.agconnect.auth.internal.storage.UserStore;
import com.huawei.agconnect.auth.internal.util.LocaleUtil;
import com.huawei.agconnect.core.service.auth.Token;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hmf.tasks.TaskExecutors;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Parceled form is the anonymous flag as an int, six strings, an optional Bundle holding the
 * provider list, then the token service.
 */
public class AGConnectDefaultUser extends AGConnectUser implements Parcelable {
    /**
     * Required by Parcelable; rebuilds instances through the private parcel constructor.
     */
    public static final Parcelable.Creator<AGConnectDefaultUser> CREATOR =
        new Parcelable.Creator<AGConnectDefaultUser>() {
            @Override
            public AGConnectDefaultUser createFromParcel(Parcel source) {
                return new AGConnectDefaultUser(source);
            }

            @Override
            public AGConnectDefaultUser[] newArray(int size) {
                return new AGConnectDefaultUser[size];
            }
        };

    public String uid;
    public String displayName;
    public String photoUrl;
    public String email;
    public String phoneNumber;
    public String providerId;
    /**
     * While true, unlink is refused with a failed task, and a successful link overwrites the
     * profile fields from the linked provider's info and clears this flag.
     */
    public boolean anonymous;

    /**
     * The holder's list starts null and is filled only by Builder, by the parcel constructor when
     * a Bundle was written, or by a successful link.
     */
    public ProviderInfoHolder providerInfoHolder = new ProviderInfoHolder();

    /**
     * The no-argument service holds null tokens, so getAccessToken returns null and fetchToken
     * fails with "Token Null" until a service with real tokens is assigned.
     */
    public SecureTokenService tokenService = new SecureTokenService();

    /**
     * Instances come only from Builder, the parcel creator and code that can reach this private
     * constructor.
     */
    private AGConnectDefaultUser() {}

    /**
     * Reads fields in exactly the order writeToParcel writes them; any change to one side must be
     * mirrored in the other.
     */
    private AGConnectDefaultUser(Parcel source) {
        anonymous = source.readInt() == 1;
        uid = source.readString();
        displayName = source.readString();
        photoUrl = source.readString();
        email = source.readString();
        phoneNumber = source.readString();
        providerId = source.readString();
        // A null Bundle means no provider list was written, so the holder keeps a null list.
        Bundle bd = source.readBundle(Bundle.class.getClassLoader());
        if (bd != null) {
            Serializable providerInfo = bd.getSerializable("ProviderInfo");
            // The unchecked cast holds because writeToParcel always stores an ArrayList under this
            // key.
            providerInfoHolder.setProviderInfo((ArrayList<Map<String, String>>) providerInfo);
        }

        tokenService = source.readParcelable(SecureTokenService.class.getClassLoader());
    }

    /**
     * Collects pieces returned by the server; build applies them in a fixed order, so later
     * sources overwrite earlier ones.
     */
    public static class Builder {
        public String uid;
        public String email;
        public List<Map<String, String>> providerInfo;
        public boolean anonymous = false;
        /**
         * A value of -1 means unset, so build falls back to the provider in userInfo.
         */
        public int provider = -1;
        public TokenInfo accessToken;
        public TokenInfo refreshToken;
        public UserInfo userInfo;

        public Builder setUid(String uid) {
            this.uid = uid;
            return this;
        }

        public Builder setEmail(String email) {
            this.email = email;
            return this;
        }

        public Builder setProviderInfo(List<Map<String, String>> providerInfo) {
            this.providerInfo = providerInfo;
            return this;
        }

        public Builder setAnonymous(boolean anonymous) {
            this.anonymous = anonymous;
            return this;
        }

        public Builder setProvider(int provider) {
            this.provider = provider;
            return this;
        }

        public Builder setAccessToken(TokenInfo accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        public Builder setRefreshToken(TokenInfo refreshToken) {
            this.refreshToken = refreshToken;
            return this;
        }

        public Builder setUserInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
            return this;
        }

        /**
         * Order matters: uid, then userInfo, then email. For example, setEmail("a@x") with a
         * userInfo whose email is "b@y" yields "a@x". A uid taken from userInfo replaces one set
         * with setUid.
         */
        public AGConnectDefaultUser build() {
            AGConnectDefaultUser agConnectUser = new AGConnectDefaultUser();
            agConnectUser.anonymous = anonymous;
            if (uid != null) {
                agConnectUser.uid = uid;
            }

            if (userInfo != null) {
                // This replaces any uid set on the builder, even with null if userInfo has no uid.
                agConnectUser.uid = userInfo.getUid();
                agConnectUser.displayName = userInfo.getDisplayName();
                agConnectUser.photoUrl = userInfo.getPhotoUrl();
                agConnectUser.email = userInfo.getEmail();
                agConnectUser.phoneNumber = userInfo.getPhoneNumber();
                // providerId is set only when userInfo is present. With provider left at -1 it is
                // String.valueOf(userInfo.getProvider()); after setProvider(5) it is "5".
                agConnectUser.providerId = String.valueOf(provider == -1 ? userInfo.getProvider() : provider);
            }

            // An explicit email overrides the one copied from userInfo.
            if (email != null) {
                agConnectUser.email = email;
            }

            if (providerInfo != null) {
                // Copies the list but not its maps, so later adds and removes on the user's list
                // do not touch the caller's list.
                agConnectUser.providerInfoHolder.setProviderInfo(new ArrayList<Map<String, String>>(providerInfo));
            }

            // Both tokens are needed; if either is missing, the empty default service stays in
            // place.
            if (accessToken != null && refreshToken != null) {
                agConnectUser.tokenService = new SecureTokenService(accessToken, refreshToken);
            }

            return agConnectUser;
        }
    }

    /**
     * Returns the cached token without checking expiry; every request built below uses it as is.
     */
    public String getAccessToken() {
        return tokenService.getAccessToken();
    }

    /**
     * Delegates to the token service, which completes the given source either right away or from a
     * background thread.
     */
    public void fetchToken(boolean forceFetch, TaskCompletionSource<Token> taskCompletionSource) {
        tokenService.fetchToken(forceFetch, taskCompletionSource);
    }

    public String getRefreshToken() {
        return tokenService.getRefreshToken();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public String getPhotoUrl() {
        return photoUrl;
    }

    @Override
    public String getProviderId() {
        return providerId;
    }

    /**
     * Returns the holder's live list, which may be null.
     */
    @Override
    public List<Map<String, String>> getProviderInfo() {
        return providerInfoHolder.getProviderInfo();
    }

    @Override
    public String getUid() {
        return uid;
    }

    /**
     * Besides returning the extra data, a successful call also refreshes displayName and photoUrl
     * from the response and saves the user before completing the task.
     */
    @Override
    public Task<AGConnectUserExtra> getUserExtra() {
        final TaskCompletionSource<AGConnectUserExtra> taskCompletionSource = new TaskCompletionSource<>();
        final UserExtraRequest getUserExtraRequest = new UserExtraRequest();
        getUserExtraRequest.setAccessToken(getAccessToken());
        final Task<UserExtraResponse> task = RequestSender.send(getUserExtraRequest);

        // success listener
        task.addOnSuccessListener(TaskExecutors.immediate(), new OnSuccessListener<UserExtraResponse>() {
            @Override
            public void onSuccess(UserExtraResponse response) {
                // The transport succeeded, but the server may still report an error; that error is
                // turned into an AGCAuthException built from the response.
                if (response.isSuccess()) {
                    displayName = response.getDisplayName();
                    photoUrl = response.getPhotoUrl();
                    // 持久化数据
                    UserStore.saveUser(AGConnectDefaultUser.this);

                    taskCompletionSource.setResult(response.getUserExtra());
                } else {
                    AGCAuthException e = new AGCAuthException(response);
                    taskCompletionSource.setException(e);
                }
            }
        });

        // failure listener
        task.addOnFailureListener(TaskExecutors.immediate(), new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // A transport failure is passed through unchanged.
                taskCompletionSource.setException(e);
            }
        });

        return taskCompletionSource.getTask();
    }

    @Override
    public boolean isAnonymous() {
        return anonymous;
    }

    @Override
    public Task<SignInResult> link(final AGConnectAuthCredential credential) {
        if (credential == null) {
            throw new IllegalArgumentException("credential null");
        }
        final TaskCompletionSource<SignInResult> taskCompletionSource = new TaskCompletionSource<>();
        linkCredential(taskCompletionSource, credential);
        return taskCompletionSource.getTask();
    }

    @Override
    public Task<SignInResult> unlink(final int provider) {
        final TaskCompletionSource<SignInResult> taskCompletionSource = new TaskCompletionSource<>();
        if (anonymous) {
            final AGCAuthException exception = new AGCAuthException("anonymous user can not unlink", 4);
            taskCompletionSource.setException(exception);
        } else {
            unlinkProvider(taskCompletionSource, provider);
        }
        return taskCompletionSource.getTask();
    }

    @Override
    public Task<Void> updateEmail(String newEmail, String verifyCode) {
        // A null locale is passed on to LocaleUtil.getLang.
        return updateEmail(newEmail, verifyCode, null);
    }

    @Override
    public Task<Void> updateEmail(final String newEmail, final String verifyCode, final Locale locale) {
        final TaskCompletionSource<Void> taskCompletionSource = new TaskCompletionSource<>();
        if (TextUtils.isEmpty(newEmail)) {
            final AGCAuthException exception = new AGCAuthException("email can not be null or empty", 203817223);
            taskCompletionSource.setException(exception);
        } else if (TextUtils.isEmpty(verifyCode)) {
            final AGCAuthException exception = new AGCAuthException("verify code can not be null or empty", 203818068);
            taskCompletionSource.setException(exception);
        } else {
            final UpdateEmailRequest updateEmailRequest = new UpdateEmailRequest();
            updateEmailRequest.setAccessToken(getAccessToken());
            updateEmailRequest.setNewEmail(newEmail);
            updateEmailRequest.setNewVerifyCode(verifyCode);
            updateEmailRequest.setLang(LocaleUtil.getLang(locale));
            final Task<UpdateResponse> task = RequestSender.send(updateEmailRequest);

            task.addOnSuccessListener(TaskExecutors.immediate(), new OnSuccessListener<UpdateResponse>() {
                @Override
                public void onSuccess(UpdateResponse response) {
                    if (response.isSuccess()) {
                        email = newEmail;
                        // 持久化数据
                        UserStore.saveUser(AGConnectDefaultUser.this);
                        taskCompletionSource.setResult(null);
                    } else {
                        final AGCAuthException exception = new AGCAuthException(response);
                        taskCompletionSource.setException(exception);
                    }
                }
            });

            task.addOnFailureListener(TaskExecutors.immediate(), new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    taskCompletionSource.setException(e);
                }
            });
        }
        return taskCompletionSource.getTask();
    }

    @Override
    public Task<Void> updatePassword(String newPassword, String verifyCode, int verifyMode) {
        final TaskCompletionSource<Void> taskCompletionSource = new TaskCompletionSource<>();
        if (TextUtils.isEmpty(newPassword)) {
            final AGCAuthException exception = new AGCAuthException("password can not be null or empty", 203818068);
            taskCompletionSource.setException(exception);
        } else {
            final UpdatePasswordRequest request = new UpdatePasswordRequest();
            request.setAccessToken(getAccessToken());
            request.setNewPassword(newPassword);
            request.setVerifyCode(verifyCode);
            request.setProvider(verifyMode);
            final Task<UpdateResponse> task = RequestSender.send(request);

            task.addOnSuccessListener(TaskExecutors.immediate(), new OnSuccessListener<UpdateResponse>() {
                @Override
                public void onSuccess(UpdateResponse response) {
                    if (response.isSuccess()) {
                        taskCompletionSource.setResult(null);
                    } else {
                        final AGCAuthException exception = new AGCAuthException(response);
                        taskCompletionSource.setException(exception);
                    }
                }
            });

            task.addOnFailureListener(TaskExecutors.immediate(), new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    taskCompletionSource.setException(e);
                }
            });
        }

        return taskCompletionSource.getTask();
    }

    @Override
    public Task<Void> updateProfile(final ProfileRequest profile) {
        final TaskCompletionSource<Void> taskCompletionSource = new TaskCompletionSource<>();
        final UpdateProfileRequest request = new UpdateProfileRequest();
        request.setAccessToken(getAccessToken());
        request.setDisplayName(profile.getDisplayName());
        request.setPhotoUrl(profile.getPhotoUrl());
        final Task<UpdateResponse> task = RequestSender.send(request);

        task.addOnSuccessListener(TaskExecutors.immediate(), new OnSuccessListener<UpdateResponse>() {
            @Override
            public void onSuccess(UpdateResponse response) {
                if (response.isSuccess()) {
                    if (profile.getDisplayName() != null) {
                        displayName = profile.getDisplayName();
                    }
                    if (profile.getPhotoUrl() != null) {
                        photoUrl = profile.getPhotoUrl();
                    }

                    // 持久化数据
                    UserStore.saveUser(AGConnectDefaultUser.this);
                    taskCompletionSource.setResult(null);
                } else {
                    final AGCAuthException exception = new AGCAuthException(response);
                    taskCompletionSource.setException(exception);
                }
            }
        });

        task.addOnFailureListener(TaskExecutors.immediate(), new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                taskCompletionSource.setException(e);
            }
        });

        return taskCompletionSource.getTask();
    }

    /**
     * On success, removes the provider entry whose "provider" value equals
     * String.valueOf(provider) and saves the user. For example, provider 12 removes the entry
     * holding "12" and also clears the cached email.
     */
    private void unlinkProvider(final TaskCompletionSource<SignInResult> taskCompletionSource, final int provider) {
        final UnlinkRequest request = new UnlinkRequest();
        request.setProvider(provider);
        request.setAccessToken(getAccessToken());
        final Task<UnlinkResponse> task = RequestSender.send(request);

        // success listener
        task.addOnSuccessListener(TaskExecutors.immediate(), new OnSuccessListener<UnlinkResponse>() {
            @Override
            public void onSuccess(UnlinkResponse response) {
                if (response.isSuccess()) {
                    getProviderInfoHolder(AGConnectDefaultUser.this).removeProviderInfo(String.valueOf(provider));

                    if (provider == 12) {
                        email = null;
                    }

                    // 持久化数据
                    UserStore.saveUser(AGConnectDefaultUser.this);

                    // The result wraps whatever UserStore reports as current after saving, not
                    // necessarily this object.
                    final SignInResult result = new SignInResultImpl(UserStore.getCurrentUser());
                    taskCompletionSource.setResult(result);
                } else {
                    AGCAuthException e = new AGCAuthException(response);
                    taskCompletionSource.setException(e);
                }
            }
        });

        // failure listener
        task.addOnFailureListener(TaskExecutors.immediate(), new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                taskCompletionSource.setException(e);
            }
        });
    }

    /**
     * The credential fills in its own link parameters before the access token is attached; any
     * type other than the two handled throws IllegalArgumentException and sends nothing.
     */
    private void linkCredential(final TaskCompletionSource<SignInResult> taskCompletionSource, final AGConnectAuthCredential credential) {
        final LinkRequest request = new LinkRequest();
        // 根据具体认证方式设置其认证参数
        if (credential instanceof EmailAuthCredential) {
            final EmailAuthCredential emailAuthCredential = (EmailAuthCredential) credential;
            emailAuthCredential.prepareLinkRequest(request);
        } else if (credential instanceof ProviderAuthCredential) {
            ((ProviderAuthCredential) credential).prepareLinkRequest(request);
        } else {
            throw new IllegalArgumentException("credential type error");
        }

        request.setAccessToken(getAccessToken());
        final Task<LinkResponse> task = RequestSender.send(request);

        // success listener
        task.addOnSuccessListener(TaskExecutors.immediate(), new OnSuccessListener<LinkResponse>() {
            @Override
            public void onSuccess(LinkResponse response) {
                if (response.isSuccess()) {
                    // 1. 如果该用户为匿名用户为true, 则读取响应中的user字段，并赋值给当前用户。
                    if (checkAnonymous(AGConnectDefaultUser.this)) {
                        applyUserInfo(AGConnectDefaultUser.this, response.getProviderUserInfo());
                    }

                    // 2. 记录该 provider 的信息
                    getProviderInfoHolder(AGConnectDefaultUser.this).addProviderInfo(response.getProviderUserInfo());

                    // 3. 持久化数据
                    UserStore.saveUser(AGConnectDefaultUser.this);
                    // As with unlink, the result carries the store's current user after saving.
                    final SignInResult result = new SignInResultImpl(UserStore.getCurrentUser());
                    taskCompletionSource.setResult(result);
                } else {
                    final AGCAuthException e = new AGCAuthException(response);
                    taskCompletionSource.setException(e);
                }
            }
        });

        // failure listener
        task.addOnFailureListener(TaskExecutors.immediate(), new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                taskCompletionSource.setException(e);
            }
        });
    }

    /**
     * A key missing from the map sets its field to null, overwriting the old value; uid is left
     * unchanged and anonymous is cleared, so unlink is allowed afterwards.
     */
    private void setUserInfo(Map<String, String> userInfo) {
        anonymous = false;
        displayName = userInfo.get("displayName");
        photoUrl = userInfo.get("photoUrl");
        email = userInfo.get("email");
        phoneNumber = userInfo.get("phoneNumber");
        providerId = userInfo.get("provider");
    }

    /**
     * Static entry points let the listeners and other classes in the package reach private
     * members.
     */
    public static void applyUserInfo(AGConnectDefaultUser user, Map<String, String> userInfo) {
        user.setUserInfo(userInfo);
    }

    public static ProviderInfoHolder getProviderInfoHolder(AGConnectDefaultUser user) {
        return user.providerInfoHolder;
    }

    public static boolean checkAnonymous(AGConnectDefaultUser user) {
        return user.anonymous;
    }

    /**
     * Each static setter stores the value on the given user and returns it; unlike the update
     * methods, none calls UserStore.saveUser.
     */
    public static String setEmail(AGConnectDefaultUser user, String email) {
        user.email = email;
        return user.email;
    }

    public static String setDisplayName(AGConnectDefaultUser user, String displayName) {
        user.displayName = displayName;
        return user.displayName;
    }

    public static String setPhotoUrl(AGConnectDefaultUser user, String photoUrl) {
        user.photoUrl = photoUrl;
        return user.photoUrl;
    }

    public static String setPhoneNumber(AGConnectDefaultUser user, String phoneNumber) {
        user.phoneNumber = phoneNumber;
        return user.phoneNumber;
    }

    public static String setUid(AGConnectDefaultUser user, String uid) {
        user.uid = uid;
        return user.uid;
    }

    public static String setProviderId(AGConnectDefaultUser user, String providerId) {
        user.providerId = providerId;
        return user.providerId;
    }

    public static boolean setAnonymous(AGConnectDefaultUser user, boolean anonymous) {
        user.anonymous = anonymous;
        return user.anonymous;
    }

    public static SecureTokenService setTokenService(AGConnectDefaultUser user, SecureTokenService tokenService) {
        user.tokenService = tokenService;
        return user.tokenService;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(anonymous ? 1 : 0);
        dest.writeString(uid);
        dest.writeString(displayName);
        dest.writeString(photoUrl);
        dest.writeString(email);
        dest.writeString(phoneNumber);
        dest.writeString(providerId);

        // A null Bundle is written when there is no list, which the reader treats as "no
        // providers".
        Bundle bd = null;
        if (providerInfoHolder.getProviderInfo() != null) {
            bd = new Bundle();
            // The list is copied into an ArrayList because the reader casts the stored value back
            // to ArrayList.
            bd.putSerializable("ProviderInfo", new ArrayList<>(providerInfoHolder.getProviderInfo()));
        }
        dest.writeBundle(bd);

        // Written with the same flags and read back with SecureTokenService's class loader.
        dest.writeParcelable(tokenService, flags);
    }
}
