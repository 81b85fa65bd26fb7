/*
 * Adds Api-Version, User-Agent and Accept-Language headers to every outgoing OkHttp request. The
 * language tag comes from saved preferences when both language and country are stored, otherwise
 * from the device locale. It is read again on each request, so a preference change applies to the
 * next call.
 */
package com.tellebex.android.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Response;

public class CustomHeaderInterceptor implements Interceptor {

    private static final String KEY_API_VERSION = "Api-Version";
    private static final String KEY_USER_AGENT = "User-Agent";
    private static final String KEY_LOCALE = "Accept-Language";

    private static final String VALUE_API_VERSION = "1.1.0";
    /**
     * Built once when the class loads, so a later model or locale change is not reflected.
     * Example: "Innit/1.1.0 (com.tellebex.android; build:250; " followed by model and product.
     */
    private static final String VALUE_USER_AGENT =
            String.format(Locale.getDefault(), "Innit/%s (%s; build:%d; %s Build/%s okhttp/3.6.0",
                    CustomHeaderInterceptor.VALUE_API_VERSION, "com.tellebex.android", 250,
                    Build.MODEL, Build.PRODUCT);
    private static final String VALUE_LOCALE_TEMPLATE = "%s-%s";
    SharedPreferences prefs;

    public CustomHeaderInterceptor(Context context) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        String customLocale = prefs.getString("country_code", null);

        String customLang = prefs.getString("language_code", null);

        // Both preferences must be present; if only one is stored, both are ignored and the device
        // locale is used instead.
        boolean customLangAndCountry = (customLocale != null) && (customLang != null);

        if (!customLangAndCountry) {
            // Any device whose locale country is SE is sent sv-SE, even with another language; for
            // example, an en_SE device still gets sv-SE.
            if (Locale.getDefault().getCountry().equalsIgnoreCase("SE")) {
                customLang = "sv";
                customLocale = "SE";
                customLangAndCountry = true;
            }
        }

        // Example: stored language en and country GB give en-GB; with nothing stored, a device
        // locale of de_DE gives de-DE.
        String locale = String.format(VALUE_LOCALE_TEMPLATE, customLangAndCountry ? customLang : Locale.getDefault().getLanguage(),
                customLangAndCountry ? customLocale : Locale.getDefault().getCountry());

        okhttp3.Request.Builder headers = chain.request().newBuilder();

        // header replaces any value of the same name already on the request instead of adding a
        // second one.
        headers.header("Api-Version", VALUE_API_VERSION);
        headers.header("User-Agent", VALUE_USER_AGENT);
        headers.header("Accept-Language", locale);

        return chain.proceed(headers.build());
    }
}
