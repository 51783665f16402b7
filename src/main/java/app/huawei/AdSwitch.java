/*
 * Reports, per ad type, whether ads of that type are allowed.
 */
package app.huawei;

public interface AdSwitch {
    public boolean isAdEnabled(String adType);
}
