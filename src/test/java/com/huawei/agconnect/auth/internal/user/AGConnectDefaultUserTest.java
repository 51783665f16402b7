/*
 * Exercises AGConnectDefaultUser through its builder and task-returning methods. The tests cover
 * which builder value wins, token caching and refresh, profile updates and their persistence,
 * provider linking and unlinking, the error codes for empty or missing input, and parcel round
 * trips. Each asynchronous call is awaited on a latch before its result or error code is read, so
 * assertions never race the task.
 */
package com.huawei.agconnect.auth.internal.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.huawei.agconnect.auth.AGCAuthException;
import com.huawei.agconnect.auth.ProfileRequest;
import com.huawei.agconnect.auth.internal.credential.EmailAuthCredential;
import com.huawei.agconnect.auth.internal.credential.ProviderAuthCredential;
import com.huawei.agconnect.auth.internal.server.RequestSender;
import com.huawei.agconnect.auth.internal.server.entity.TokenInfo;
import com.huawei.agconnect.auth.internal.server.entity.UserInfo;
import com.huawei.agconnect.auth.internal.storage.UserStore;
import com.huawei.agconnect.core.service.auth.Token;
import com.huawei.agconnect.core.service.auth.TokenSnapshot;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hmf.tasks.TaskExecutors;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AGConnectDefaultUserTest {
    private static AGConnectDefaultUser user(boolean anonymous) {
        // The usual fixture: uid u1, an email, the access token "access" and the refresh token
        // "refresh"; anonymous is the only part that varies.
        return new AGConnectDefaultUser.Builder().setUid("u1").setEmail("a@b.c").setAnonymous(anonymous)
                .setAccessToken(new TokenInfo("access", 3600)).setRefreshToken(new TokenInfo("refresh", 0))
                .build();
    }

    private static <T> Task<T> await(Task<T> task) throws InterruptedException {
        // The listener runs on the immediate executor, so it counts down on whichever thread
        // completes the task.
        final CountDownLatch done = new CountDownLatch(1);
        task.addOnCompleteListener(TaskExecutors.immediate(), finished -> done.countDown());
        // A task not done within 5 seconds fails the test instead of hanging it.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        return task;
    }

    private static Task<Token> fetchToken(AGConnectDefaultUser user, boolean force) throws InterruptedException {
        final TaskCompletionSource<Token> source = new TaskCompletionSource<>();
        // fetchToken completes the given source rather than returning a task, so the source's task
        // is awaited.
        user.fetchToken(force, source);
        return await(source.getTask());
    }

    private static int errorCode(Task<?> task) throws InterruptedException {
        // The cast means any exception other than AGCAuthException fails the test with
        // ClassCastException.
        return ((AGCAuthException) await(task).getException()).getCode();
    }

    @Test
    public void builderAppliesItsPrecedence() {
        UserInfo info = new UserInfo("info-uid", "Ann", "pic", "info@x", "123", 3);
        AGConnectDefaultUser user = new AGConnectDefaultUser.Builder().setUid("given").setEmail("given@x")
                .setProvider(12).setUserInfo(info).setAccessToken(new TokenInfo("access", 3600)).build();
        // The UserInfo's uid overrides the uid given to the builder, but the given email and
        // provider 12 win over the info's.
        assertEquals("info-uid", user.getUid());
        assertEquals("given@x", user.getEmail());
        assertEquals("12", user.getProviderId());
        // With a UserInfo set, the access token passed to the builder is not kept.
        assertNull(user.getAccessToken());

        user = new AGConnectDefaultUser.Builder().setUserInfo(info).build();
        // With nothing given, the email and provider id come from the UserInfo; the provider id is
        // returned as the string "3".
        assertEquals("info@x", user.getEmail());
        assertEquals("3", user.getProviderId());
    }

    @Test
    public void tokenIsCachedWhileValidAndRefreshedWhenForcedOrExpired() throws InterruptedException {
        AGConnectDefaultUser user = user(false);
        // An unforced fetch returns the stored token while it is still valid.
        assertEquals("access", fetchToken(user, false).getResult().getTokenString());

        String forced = fetchToken(user, true).getResult().getTokenString();
        assertNotEquals("access", forced);
        // A forced fetch replaces the stored access token and marks the store's state
        // TOKEN_UPDATED.
        assertEquals(forced, user.getAccessToken());
        assertEquals(TokenSnapshot.State.TOKEN_UPDATED, UserStore.getTokenState());

        // Setting the expiry to now makes the next unforced fetch refresh the token too.
        SecureTokenService.setExpiryTime(user.tokenService, System.currentTimeMillis());
        assertNotEquals(forced, fetchToken(user, false).getResult().getTokenString());
    }

    @Test
    public void tokenFetchWithoutTokensFails() throws InterruptedException {
        Task<Token> task = fetchToken(new AGConnectDefaultUser.Builder().setUid("u1").build(), false);
        // A user with no tokens fails with "Token Null" and code 1.
        assertEquals("Token Null", task.getException().getMessage());
        assertEquals(1, errorCode(task));
    }

    @Test
    public void profileUpdateIsKeptAndReturnedAsUserExtra() throws InterruptedException {
        AGConnectDefaultUser user = user(false);
        assertTrue(await(user.updateProfile(new ProfileRequest("Ann", "pic"))).isSuccessful());
        assertEquals("Ann", user.getDisplayName());
        await(user.updateProfile(new ProfileRequest(null, "pic2")));
        // A null display name leaves the earlier name in place, while the photo is still replaced.
        assertEquals("Ann", user.getDisplayName());
        assertEquals("pic2", user.getPhotoUrl());

        AGConnectDefaultUser other = user(false);
        // A separate user with the same uid reads back the profile stored by the earlier update,
        // and reading it makes that user the store's current user.
        assertTrue(await(other.getUserExtra()).isSuccessful());
        assertEquals("Ann", other.getDisplayName());
        assertEquals("pic2", other.getPhotoUrl());
        assertSame(other, UserStore.getCurrentUser());
    }

    @Test
    public void requestWithoutAccessTokenIsRefusedByTheServer() throws InterruptedException {
        AGConnectDefaultUser user = new AGConnectDefaultUser.Builder().setUid("u1").build();
        // Without an access token the request fails with TOKEN_MISSING and the profile is left
        // untouched.
        assertEquals(RequestSender.TOKEN_MISSING, errorCode(user.updateProfile(new ProfileRequest("Bob", null))));
        assertNull(user.getDisplayName());
    }

    @Test
    public void linkKeepsOneEntryPerProviderAndAnonymousTakesTheProfile() throws InterruptedException {
        AGConnectDefaultUser user = user(true);
        await(user.link(new ProviderAuthCredential(7, Map.of("displayName", "P"))));
        // Linking turns an anonymous user into a regular one, taking the credential's display name
        // and provider id.
        assertFalse(user.isAnonymous());
        assertEquals("P", user.getDisplayName());
        assertEquals("7", user.getProviderId());

        await(user.link(new ProviderAuthCredential(7, Map.of("displayName", "Q"))));
        await(user.link(new EmailAuthCredential("e@x", "pw")));
        // Relinking provider 7 replaces its entry, but the name stays P because the user is no
        // longer anonymous.
        assertEquals("P", user.getDisplayName());
        // Each entry carries its provider as a string, and an email credential is recorded as
        // provider 12.
        assertEquals(List.of(Map.of("displayName", "Q", "provider", "7"), Map.of("email", "e@x", "provider", "12")),
                user.getProviderInfo());
    }

    @Test
    public void unlinkRemovesTheEntryAndEmailUnlessAnonymous() throws InterruptedException {
        AGConnectDefaultUser user = user(false);
        await(user.link(new ProviderAuthCredential(7, Map.of())));
        await(user.link(new EmailAuthCredential("e@x", "pw")));
        // Unlinking provider 12 removes both its entry and the user's email.
        assertTrue(await(user.unlink(12)).isSuccessful());
        assertNull(user.getEmail());
        assertEquals(List.of(Map.of("provider", "7")), user.getProviderInfo());

        // An anonymous user cannot unlink, and gets code 4.
        assertEquals(4, errorCode(user(true).unlink(7)));
    }

    @Test
    public void emailAndPasswordUpdatesRejectEmptyValues() throws InterruptedException {
        AGConnectDefaultUser user = user(false);
        // An empty email and a missing verify code fail with these two codes, and the email is not
        // changed.
        assertEquals(203817223, errorCode(user.updateEmail("", "code")));
        assertEquals(203818068, errorCode(user.updateEmail("new@x", null)));
        assertEquals("a@b.c", user.getEmail());
        assertTrue(await(user.updateEmail("new@x", "code")).isSuccessful());
        assertEquals("new@x", user.getEmail());

        // An empty password fails with the same code as a missing verify code.
        assertEquals(203818068, errorCode(user.updatePassword("", "code", 12)));
        assertTrue(await(user.updatePassword("secret", "code", 12)).isSuccessful());
    }

    @Test
    public void parcelKeepsFieldsProvidersAndTokens() throws InterruptedException {
        AGConnectDefaultUser user = user(false);
        await(user.link(new EmailAuthCredential("e@x", "pw")));
        Parcel parcel = Parcel.obtain();
        user.writeToParcel(parcel, 0);
        // The position must go back to 0 so that reading starts where writing began.
        parcel.setDataPosition(0);
        AGConnectDefaultUser read = AGConnectDefaultUser.CREATOR.createFromParcel(parcel);
        assertEquals("u1", read.getUid());
        assertEquals("a@b.c", read.getEmail());
        assertEquals(user.getProviderInfo(), read.getProviderInfo());
        assertEquals("access", read.getAccessToken());
        assertEquals("refresh", read.getRefreshToken());
        // The round trip also keeps the token expiry, not just the token strings.
        assertEquals(user.tokenService.expiryTime, read.tokenService.expiryTime);
    }
}
