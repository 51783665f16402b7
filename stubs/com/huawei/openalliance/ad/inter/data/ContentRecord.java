// Stand-in for the HMS Ads SDK (not served here): a type only, which nothing here builds.
package com.huawei.openalliance.ad.inter.data;

public class ContentRecord {
}
