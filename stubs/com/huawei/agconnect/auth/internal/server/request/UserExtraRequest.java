// Stand-in for the AGConnect auth SDK (not served here).
package com.huawei.agconnect.auth.internal.server.request;

public class UserExtraRequest extends BaseRequest {
}
