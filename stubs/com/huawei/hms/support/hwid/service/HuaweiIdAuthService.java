// Stand-in for the HMS account SDK (not served here): silent sign-in answers with the account the
// sign-in page signed in (HuaweiIdAuthManager.parseAuthResultFromIntent), without its ID token
// unless the parameters ask for it, and fails when none is signed in.
package com.huawei.hms.support.hwid.service;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

public class HuaweiIdAuthService {
    public static final String ACTION_SIGN_IN = "com.huawei.hms.support.hwid.SIGN_IN";

    private final HuaweiIdAuthParams params;

    public HuaweiIdAuthService(HuaweiIdAuthParams params) {
        this.params = params;
    }

    public Task<AuthHuaweiId> silentSignIn() {
        // The account is read from a static field and the task is already complete on return,
        // whereas the SDK asks HMS Core and completes the task later.
        final AuthHuaweiId account = HuaweiIdAuthManager.signedInAccount;
        final TaskCompletionSource<AuthHuaweiId> source = new TaskCompletionSource<>();
        if (account == null) {
            source.setException(new Exception("no account signed in"));
        } else {
            source.setResult(new AuthHuaweiId(account.getUnionId(), account.getOpenId(),
                    params.idToken ? account.getIdToken() : null,
                    account.getAvatarUriString(), account.getDisplayName()));
        }
        return source.getTask();
    }

    /** The sign-in page; its result Intent carries the account as extras (see README). */
    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }
}
