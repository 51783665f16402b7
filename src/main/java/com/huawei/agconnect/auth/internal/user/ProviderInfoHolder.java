/*
 * Keeps the list of linked-provider maps for a user, each identified by its "provider" entry, so
 * that link and unlink can add or remove entries. Adding replaces any entry with the same provider
 * value and creates the list on first use.
 */
package com.huawei.agconnect.auth.internal.user;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 保存用户已关联的 provider 信息
 */
public class ProviderInfoHolder {
    public List<Map<String, String>> providerInfo;

    // 根据 provider 找到 信息
    private Map<String, String> findProviderInfo(String provider) {
        if (provider == null) {
            return null;
        }

        if (providerInfo != null) {
            for (Map<String, String> info : providerInfo) {
                if (provider.equals(info.get("provider"))) {
                    return info;
                }
            }
        }

        return null;
    }

    public List<Map<String, String>> getProviderInfo() {
        return providerInfo;
    }

    public void removeProviderInfo(String provider) {
        final Map<String, String> info = findProviderInfo(provider);
        if (providerInfo != null && info != null) {
            // Removes only the first matching entry.
            providerInfo.remove(info);
        }
    }

    public void setProviderInfo(List<Map<String, String>> providerInfo) {
        this.providerInfo = providerInfo;
    }

    /**
     * A map without a "provider" key is appended without removing anything, so several such maps
     * can build up.
     */
    public void addProviderInfo(Map<String, String> providerUserInfo) {
        final String provider = providerUserInfo.get("provider");
        if (provider != null) {
            removeProviderInfo(provider);
        }
        if (providerInfo == null) {
            providerInfo = new ArrayList<>();
        }
        providerInfo.add(providerUserInfo);
    }
}
