// Stand-in for the HMS account SDK (not served here): reads the sign-in page's result, whose
// extras "unionId", "openId", "idToken", "avatarUri" and "displayName" are the account. A result
// without "openId" (cancelled) fails and leaves no account signed in.
package com.huawei.hms.support.hwid;

import android.content.Context;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

public final class HuaweiIdAuthManager {
    /** The account that the last sign-in page result signed in, or null. */
    public static volatile AuthHuaweiId signedInAccount;

    public static HuaweiIdAuthService getService(Context context, HuaweiIdAuthParams params) {
        return new HuaweiIdAuthService(params);
    }

    public static Task<AuthHuaweiId> parseAuthResultFromIntent(Intent data) {
        final String openId = data == null ? null : data.getStringExtra("openId");
        final AuthHuaweiId account = openId == null ? null : new AuthHuaweiId(data.getStringExtra("unionId"), openId,
                data.getStringExtra("idToken"), data.getStringExtra("avatarUri"), data.getStringExtra("displayName"));
        signedInAccount = account;
        final TaskCompletionSource<AuthHuaweiId> source = new TaskCompletionSource<>();
        if (account == null) {
            // Fails with a plain Exception, where the HMS account SDK fails with an ApiException
            // that carries a status code.
            source.setException(new Exception("sign-in cancelled"));
        } else {
            source.setResult(account);
        }
        return source.getTask();
    }
}
