// Stand-in for the HMS Ads SDK (not served here): the parameters of an ad request.
package com.huawei.hms.ads;

public class AdParam {
    /** Error code of a load whose ad id is empty. */
    public static final int ERROR_INVALID_REQUEST = 1;

    public static class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }
}
