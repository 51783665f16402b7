// Stand-in for the AGConnect auth SDK (not served here): an email and its password, linked as provider 12.
package com.huawei.agconnect.auth.internal.credential;

import com.huawei.agconnect.auth.AGConnectAuthCredential;
import com.huawei.agconnect.auth.internal.server.request.LinkRequest;

public class EmailAuthCredential extends AGConnectAuthCredential {
    public static final int PROVIDER = 12;

    private final String email;
    private final String password;

    public EmailAuthCredential(String email, String password) {
        this.email = email;
        this.password = password;
    }

    public void prepareLinkRequest(LinkRequest request) {
        request.setProvider(PROVIDER);
        request.setPassword(password);
        request.getUserInfo().put("email", email);
    }
}
