// Stand-in for the AGConnect auth server (not served here), in memory. Each request is answered
// at once through a finished task. A request without its token (access token, or refresh token
// for a refresh) gets a failed response; otherwise it succeeds. Profile updates are remembered
// and returned by the user-extra request; a link answers the provider's entry; a refresh issues a
// new access token valid for 3600 s.
package com.huawei.agconnect.auth.internal.server;

import com.huawei.agconnect.auth.internal.server.entity.TokenInfo;
import com.huawei.agconnect.auth.internal.server.request.LinkRequest;
import com.huawei.agconnect.auth.internal.server.request.RefreshTokenRequest;
import com.huawei.agconnect.auth.internal.server.request.UnlinkRequest;
import com.huawei.agconnect.auth.internal.server.request.UpdateEmailRequest;
import com.huawei.agconnect.auth.internal.server.request.UpdatePasswordRequest;
import com.huawei.agconnect.auth.internal.server.request.UpdateProfileRequest;
import com.huawei.agconnect.auth.internal.server.request.UserExtraRequest;
import com.huawei.agconnect.auth.internal.server.response.BaseResponse;
import com.huawei.agconnect.auth.internal.server.response.LinkResponse;
import com.huawei.agconnect.auth.internal.server.response.RefreshTokenResponse;
import com.huawei.agconnect.auth.internal.server.response.UnlinkResponse;
import com.huawei.agconnect.auth.internal.server.response.UpdateResponse;
import com.huawei.agconnect.auth.internal.server.response.UserExtraResponse;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class RequestSender {
    /** Code of a response to a request without its token. */
    public static final int TOKEN_MISSING = 401;

    private static String displayName;
    private static String photoUrl;

    public static synchronized Task<UserExtraResponse> send(UserExtraRequest request) {
        return answer(request.getAccessToken(), new UserExtraResponse(displayName, photoUrl));
    }

    public static synchronized Task<UpdateResponse> send(UpdateProfileRequest request) {
        if (request.getAccessToken() != null) {
            if (request.getDisplayName() != null) {
                displayName = request.getDisplayName();
            }
            if (request.getPhotoUrl() != null) {
                photoUrl = request.getPhotoUrl();
            }
        }
        return answer(request.getAccessToken(), new UpdateResponse());
    }

    public static Task<UpdateResponse> send(UpdateEmailRequest request) {
        return answer(request.getAccessToken(), new UpdateResponse());
    }

    public static Task<UpdateResponse> send(UpdatePasswordRequest request) {
        return answer(request.getAccessToken(), new UpdateResponse());
    }

    public static Task<UnlinkResponse> send(UnlinkRequest request) {
        return answer(request.getAccessToken(), new UnlinkResponse());
    }

    public static Task<LinkResponse> send(LinkRequest request) {
        final Map<String, String> entry = new HashMap<>(request.getUserInfo());
        entry.put("provider", String.valueOf(request.getProvider()));
        return answer(request.getAccessToken(), new LinkResponse(entry));
    }

    public static Task<RefreshTokenResponse> send(RefreshTokenRequest request) {
        final TokenInfo accessToken = new TokenInfo(UUID.randomUUID().toString(), 3600);
        return answer(request.getRefreshToken(), new RefreshTokenResponse(accessToken));
    }

    private static <R extends BaseResponse> Task<R> answer(String token, R response) {
        if (token == null) {
            response.reject(TOKEN_MISSING, "token missing");
        }
        final TaskCompletionSource<R> source = new TaskCompletionSource<>();
        source.setResult(response);
        return source.getTask();
    }
}
