// Stand-in for the AGConnect auth SDK (not served here).
package com.huawei.agconnect.auth.internal.server.response;

public class UpdateResponse extends BaseResponse {
}
