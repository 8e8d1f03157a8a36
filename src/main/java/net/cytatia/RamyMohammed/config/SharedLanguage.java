package net.cytatia.RamyMohammed.config;

import android.app.Activity;
import android.content.Context;

/**
 * Keeps the chosen language in the preferences file "lang" under the key "lang" ("arabic" or
 * "english"), which ContextWrapper applies to every activity.
 */
public class SharedLanguage {
    public static final String shared_pref_NAME = "lang";
    public static final String sharedLANG = "lang";
    public static final String ARABIC = "arabic";
    public static final String ENGLISH = "english";

    /**
     * Created on first call. It holds no state; every value is read from preferences each time.
     */
    private static SharedLanguage instance;

    private SharedLanguage() {
    }

    public static SharedLanguage getSharedLanguage() {
        if (instance == null) {
            instance = new SharedLanguage();
        }
        return instance;
    }

    /**
     * The saved language; Arabic until another one is chosen.
     */
    public String getLang(Context context) {
        return context.getSharedPreferences(shared_pref_NAME, Context.MODE_PRIVATE).getString(sharedLANG, ARABIC);
    }

    /**
     * lang is the name of the language to switch to (R.string.lang, "English" in Arabic). The
     * choice is kept and the screen is started again so that it shows in that language.
     */
    public void setLang(Activity activity, String lang) {
        // Any lang other than "English" (case ignored) is saved as arabic, e.g. "english" gives
        // english.
        activity.getSharedPreferences(shared_pref_NAME, Context.MODE_PRIVATE).edit()
                .putString(sharedLANG, lang.equalsIgnoreCase("English") ? ENGLISH : ARABIC).commit();
        activity.finish();
        // The same intent is reused, so the restarted screen gets the same extras.
        activity.startActivity(activity.getIntent());
    }
}
