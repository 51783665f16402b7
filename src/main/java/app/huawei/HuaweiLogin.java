/*
 * Signs the user in with an HMS account, requesting an ID token, and reports the result to a
 * LoginListener. silentSignInWithDialog tries a silent sign-in first; if that fails, it launches
 * the account sign-in activity, and the answer comes back through onActivityResult, matched by
 * REQUEST_CODE. Both routes end in reportLoginResult, which packs the account fields into a
 * JSONObject for onLoginResult. silentSignIn2 only tests whether silent sign-in works and reports
 * a bare boolean.
 */
package app.huawei;

import android.content.Intent;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

import app.sdk.huawei.core.LoginBase;
import app.sdk.huawei.core.LoginListener;

import org.json.JSONException;
import org.json.JSONObject;

public class HuaweiLogin extends LoginBase {
    public static String LOG_TAG = "AccountHuawei";
    /**
     * Any activity result carrying 8000 is taken as this sign-in's result, so other requests from
     * the same activity must use different codes.
     */
    public static int REQUEST_CODE = 8000;

    public HuaweiLogin(AppCompatActivity act, LoginListener listener) {
        super("huawei", act, listener);
    }

    @Override
    public void silentSignInWithDialog() {
        HuaweiIdAuthParams authParams = new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
                .setIdToken()
                .createParams();
        HuaweiIdAuthService authService = HuaweiIdAuthManager.getService(activity, authParams);
        // Each call builds a fresh auth service and starts its own task; the listeners below are
        // invoked when the task completes.
        Task<AuthHuaweiId> task = authService.silentSignIn();
        task.addOnSuccessListener(new OnSuccessListener<AuthHuaweiId>() {
            @Override
            public void onSuccess(AuthHuaweiId account) {
                // 登陆成功，获取用户的帐号信息。
                AuthHuaweiId huaweiAccount = task.getResult();
                reportLoginResult(true, huaweiAccount, null);
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.d(LOG_TAG, "login: open dialog");
                // Nothing is reported at this point; the outcome reaches the listener only once
                // the sign-in activity returns through onActivityResult.
                activity.startActivityForResult(authService.getSignInIntent(), REQUEST_CODE);
            }
        });
    }

    @Override
    public void silentSignIn2() {
        HuaweiIdAuthParams authParams = new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
                .setIdToken()
                .createParams();
        HuaweiIdAuthService authService = HuaweiIdAuthManager.getService(activity, authParams);
        Task<AuthHuaweiId> task = authService.silentSignIn();
        task.addOnSuccessListener(new OnSuccessListener<AuthHuaweiId>() {
            @Override
            public void onSuccess(AuthHuaweiId account) {
                // Only the boolean is passed on; no account fields reach the listener from this
                // path.
                listener.onSilentSignInResult(true);
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                listener.onSilentSignInResult(false);
            }
        });
    }

    // 处理您的业务逻辑。
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with other request codes are ignored, with no listener call.
        if (requestCode == REQUEST_CODE) {
            Task<AuthHuaweiId> authHuaweiIdTask = HuaweiIdAuthManager.parseAuthResultFromIntent(data);
            if (authHuaweiIdTask.isSuccessful()) {
                // 华为帐号授权成功。
                AuthHuaweiId huaweiAccount = authHuaweiIdTask.getResult();
                reportLoginResult(true, huaweiAccount, null);
            } else {
                // 华为帐号授权失败。
                JSONObject arg = new JSONObject();
                try {
                    arg.put("succ", false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                reportLoginResult(false, null, arg);
            }
        }
    }

    private void reportLoginResult(boolean succ, AuthHuaweiId huaweiAccount, JSONObject extra) {
        JSONObject arg = new JSONObject();
        if (succ) {
            Log.d(LOG_TAG, "login: succ!");
            String unionId = huaweiAccount.getUnionId();
            String openId = huaweiAccount.getOpenId();
            String idToken = huaweiAccount.getIdToken();
            String head = huaweiAccount.getAvatarUriString();
            String nick = huaweiAccount.getDisplayName();
            try {
                arg.put("msg", "succ");
                arg.put("unionid", unionId);
                // The open id is prefixed, so an open id of abc is reported as huawei:abc.
                arg.put("openid", "huawei:" + openId);
                arg.put("idtoken", idToken);
                // org.json removes a key when put is given a null value, so a missing avatar,
                // token or name leaves that key out of the object rather than storing null.
                arg.put("head", head);
                arg.put("nick", nick);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.listener.onLoginResult(true, arg);
        } else {
            Log.d(LOG_TAG, "login: fail!");
            try {
                arg.put("msg", "fail");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // On failure the object holds only msg, set to fail.
            this.listener.onLoginResult(false, arg);
        }
    }
}
