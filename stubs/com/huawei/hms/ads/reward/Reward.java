// Stand-in for the HMS Ads SDK (not served here): the reward of a watched reward ad.
package com.huawei.hms.ads.reward;

public class Reward {
}
