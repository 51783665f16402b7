// Stand-in for the AGConnect auth SDK (not served here): the language tag a request carries.
package com.huawei.agconnect.auth.internal.util;

import java.util.Locale;

public final class LocaleUtil {
    /** The given locale's language tag, or the default locale's when none is given. */
    public static String getLang(Locale locale) {
        return (locale == null ? Locale.getDefault() : locale).toLanguageTag();
    }
}
