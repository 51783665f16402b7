// Stand-in for the AGConnect auth SDK (not served here): the result of getUserExtra.
package com.huawei.agconnect.auth;

public class AGConnectUserExtra {
}
