// Stand-in for the AGConnect auth SDK (not served here): keeps the current user in memory and the
// last token state told about it.
package com.huawei.agconnect.auth.internal.storage;

import com.huawei.agconnect.auth.AGConnectUser;
import com.huawei.agconnect.core.service.auth.TokenSnapshot;

public final class UserStore {
    private static AGConnectUser currentUser;
    private static TokenSnapshot.State tokenState;

    public static synchronized void saveUser(AGConnectUser user) {
        currentUser = user;
    }

    public static synchronized AGConnectUser getCurrentUser() {
        return currentUser;
    }

    public static synchronized void notifyTokenState(AGConnectUser user, TokenSnapshot.State state) {
        tokenState = state;
    }

    public static synchronized TokenSnapshot.State getTokenState() {
        return tokenState;
    }
}
