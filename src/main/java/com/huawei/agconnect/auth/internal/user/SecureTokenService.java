/*
 * Holds the access token, the refresh token, the token lifetime in seconds and the absolute expiry
 * time in milliseconds, and hands out a usable access token on request. fetchToken returns the
 * cached token right away while it is more than five minutes from expiry. Otherwise, or when
 * forced, it refreshes on a background thread, sending a RefreshTokenRequest and blocking up to
 * five seconds for the reply. A refreshed token that differs from the cached one is stored and
 * announced through UserStore as TOKEN_UPDATED. The four fields are parceled in one order shared
 * by writeToParcel and the parcel constructor.
 */
package com.huawei.agconnect.auth.internal.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.agconnect.auth.AGCAuthException;
import com.huawei.agconnect.auth.internal.TokenResult;
import com.huawei.agconnect.auth.internal.server.RequestSender;
import com.huawei.agconnect.auth.internal.server.entity.TokenInfo;
import com.huawei.agconnect.auth.internal.server.request.RefreshTokenRequest;
import com.huawei.agconnect.auth.internal.server.response.RefreshTokenResponse;
import com.huawei.agconnect.auth.internal.storage.UserStore;
import com.huawei.agconnect.auth.internal.util.BackgroundExecutor;
import com.huawei.agconnect.common.api.Logger;
import com.huawei.agconnect.core.service.auth.Token;
import com.huawei.agconnect.core.service.auth.TokenSnapshot;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hmf.tasks.TaskExecutors;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class SecureTokenService implements Parcelable {
    public String refreshToken;

    public String accessToken;

    /**
     * Set to the device clock plus validPeriod * 1000; with validPeriod 3600 it lies one hour
     * after the moment it was set.
     */
    public long expiryTime; // ms

    public long validPeriod; // s

    /**
     * Static accessors used by the refresh Runnable to read and write this service's fields.
     */
    public static long setValidPeriod(SecureTokenService tokenService, long validPeriod) {
        tokenService.validPeriod = validPeriod;
        return tokenService.validPeriod;
    }

    public static String setAccessToken(SecureTokenService tokenService, String accessToken) {
        tokenService.accessToken = accessToken;
        return tokenService.accessToken;
    }

    public static boolean isTokenValid(SecureTokenService tokenService) {
        return tokenService.isValid();
    }

    public static long getValidPeriod(SecureTokenService tokenService) {
        return tokenService.validPeriod;
    }

    public static long setExpiryTime(SecureTokenService tokenService, long expiryTime) {
        tokenService.expiryTime = expiryTime;
        return tokenService.expiryTime;
    }

    public static String getAccessToken(SecureTokenService tokenService) {
        return tokenService.accessToken;
    }

    /**
     * 5 * 60 * 1000 = 300000 ms, so a token counts as expired five minutes before expiryTime.
     */
    private static final int TOKEN_EXPIRY_MARGIN_IN_MS = 5 * 60 * 1000;

    /**
     * For example, with expiryTime four minutes from now, the remaining time is 240000 - 300000 =
     * -60000 ms, so the token is invalid and a refresh is triggered.
     */
    private boolean isValid() {
        return (accessToken != null) && (getRemainingTime() > 0);
    }

    private long getRemainingTime() {
        return expiryTime - System.currentTimeMillis() - TOKEN_EXPIRY_MARGIN_IN_MS;
    }

    public static final Creator<SecureTokenService> CREATOR = new Creator<SecureTokenService>() {
        @Override
        public SecureTokenService createFromParcel(Parcel source) {
            return new SecureTokenService(source);
        }

        @Override
        public SecureTokenService[] newArray(int size) {
            return new SecureTokenService[size];
        }
    };

    /**
     * Same order as writeToParcel: access token, period, refresh token, expiry.
     */
    private SecureTokenService(Parcel source) {
        accessToken = source.readString();
        validPeriod = source.readLong();
        refreshToken = source.readString();
        expiryTime = source.readLong();
    }

    /**
     * Both TokenInfo arguments must be non-null; expiry is measured from the device clock at
     * construction.
     */
    public SecureTokenService(TokenInfo accessToken, TokenInfo refreshToken) {
        this.accessToken = accessToken.getToken();
        this.validPeriod = accessToken.getValidPeriod();
        this.refreshToken = refreshToken.getToken();
        this.expiryTime = System.currentTimeMillis() + accessToken.getValidPeriod() * 1000L;
    }

    public SecureTokenService() {}

    public String getAccessToken(){
        return accessToken;
    }

    /**
     * The source is completed either at once on the caller's thread when the cached token is valid
     * and no refresh is forced, or later on a BackgroundExecutor thread.
     */
    public void fetchToken(final boolean forceFetch, final TaskCompletionSource<Token> taskCompletionSource) {
        if (forceFetch || !isValid()) {
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // Validity is checked again on the background thread, because the fields may
                    // have changed since the task was queued.
                    if (forceFetch || !isTokenValid(SecureTokenService.this)) {
                        // valid token not exist
                        if (getAccessToken(SecureTokenService.this) == null || getRefreshToken() == null) {
                            final AGCAuthException exception = new AGCAuthException("Token Null", 1);
                            taskCompletionSource.setException(exception);
                            return;
                        }
                        // The latch turns the asynchronous send into a bounded blocking wait on
                        // this background thread.
                        final CountDownLatch countDownLatch = new CountDownLatch(1);
                        final RefreshTokenRequest tokenRequest = new RefreshTokenRequest();
                        tokenRequest.setRefreshToken(getRefreshToken());
                        final Task<RefreshTokenResponse> task = RequestSender.send(tokenRequest);

                        task.addOnCompleteListener(TaskExecutors.immediate(), new OnCompleteListener<RefreshTokenResponse>() {
                            @Override
                            public void onComplete(Task<RefreshTokenResponse> task) {
                                countDownLatch.countDown();
                            }
                        });

                        try {
                            // Waits at most 5 seconds. A timeout or interrupt is logged, and the
                            // result is then read from task as it stands; an unfinished task fails.
                            if (!countDownLatch.await(5, TimeUnit.SECONDS)) {
                                Logger.e("AGConnectAuth", "await failed");
                            }
                        } catch (InterruptedException e) {
                            Logger.e("AGConnectAuth", e.getMessage());
                        }

                        if (task.isSuccessful()) {
                            final RefreshTokenResponse response = task.getResult();
                            if (response.isSuccess()) {
                                final TokenInfo accessTokenResp = response.getAccessToken();
                                if (accessTokenResp != null) {
                                    // An unchanged token and period leave expiryTime untouched and
                                    // send no notification.
                                    if (!accessTokenResp.getToken().equals(getAccessToken(SecureTokenService.this))
                                        || accessTokenResp.getValidPeriod() != getValidPeriod(SecureTokenService.this)) {
                                        setAccessToken(SecureTokenService.this, accessTokenResp.getToken());
                                        setValidPeriod(SecureTokenService.this, accessTokenResp.getValidPeriod());
                                        // For example, a period of 3600 s sets expiry to now +
                                        // 3600000 ms.
                                        setExpiryTime(SecureTokenService.this, System.currentTimeMillis() + getValidPeriod(SecureTokenService.this) * 1000L);
                                        // The notification names UserStore's current user, not a
                                        // user tied to this service.
                                        UserStore.notifyTokenState(UserStore.getCurrentUser(), TokenSnapshot.State.TOKEN_UPDATED);
                                    }
                                }

                                // The result carries the cached token, so a successful response
                                // without an access token returns the old one.
                                final TokenResult tokenResult = new TokenResult(getValidPeriod(SecureTokenService.this), 0L, 0L, getAccessToken(SecureTokenService.this));
                                taskCompletionSource.setResult(tokenResult);
                            } else {
                                final AGCAuthException exception = new AGCAuthException(response);
                                taskCompletionSource.setException(exception);
                            }

                        } else {
                            // A task still unfinished after the wait has no exception, so it fails
                            // with "refresh token timeout" and code 1.
                            taskCompletionSource.setException(task.getException() != null ? task.getException() : new AGCAuthException("refresh token timeout", 1));
                        }

                    } else {
                        final TokenResult tokenResult = new TokenResult(getValidPeriod(SecureTokenService.this), 0L, 0L, getAccessToken(SecureTokenService.this));
                        taskCompletionSource.setResult(tokenResult);
                    }
                }
            });
        } else {
            // Fast path: the cached token is valid and no refresh was forced.
            final TokenResult tokenResult = new TokenResult(validPeriod, 0L, 0L, accessToken);
            taskCompletionSource.setResult(tokenResult);
        }
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the read order of the parcel constructor.
        dest.writeString(this.accessToken);
        dest.writeLong(this.validPeriod);
        dest.writeString(this.refreshToken);
        dest.writeLong(this.expiryTime);
    }
}
