/*
 * wrap reads the saved language, builds a copy of the current configuration with that locale, and
 * wraps the resulting context. The way the locale is applied depends on the API level.
 */
package net.cytatia.RamyMohammed.config;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import java.util.Locale;

/**
 * Gives an activity a context whose configuration uses the language kept by SharedLanguage.
 */
public class ContextWrapper extends android.content.ContextWrapper {

    public ContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrap(Context context) {
        String lang = SharedLanguage.getSharedLanguage().getLang(context);
        Locale locale = new Locale(SharedLanguage.ENGLISH.equals(lang) ? "en" : "ar");
        // Copying the configuration keeps the base context's own configuration unchanged on API 17
        // and above.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        if (Build.VERSION.SDK_INT >= 17) {
            configuration.setLocale(locale);
            // From API 17 a new context carries the locale; older versions change the shared
            // resources in place instead.
            context = context.createConfigurationContext(configuration);
        } else {
            configuration.locale = locale;
            context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
        }
        return new ContextWrapper(context);
    }
}
