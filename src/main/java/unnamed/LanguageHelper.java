package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The app language. The stored "language" value is 0 for Chinese and 1 for English (the order of
 * DialogActivity's menu); -1 or absent means Chinese, as DialogActivity and AppApplication read it.
 */
public final class LanguageHelper {
    static final String KEY_LANGUAGE = "language";

    private LanguageHelper() {
    }

    /**
     * "en" selects English, "ch" Simplified Chinese.
     */
    public static void setLanguage(Context context, String code) {
        updateResources(context, "en".equals(code) ? Locale.ENGLISH : Locale.SIMPLIFIED_CHINESE);
    }

    /**
     * Stores the picked language, applies it and restarts the app into target.
     */
    public static void changeLanguage(Activity activity, int language, Class<?> target) {
        PreferenceStore.getInstance().putInt(KEY_LANGUAGE, language);
        updateResources(activity.getApplicationContext(), toLocale(language));
        restart(activity, target);
    }

    /**
     * For MVPBaseActivity.attachBaseContext: the activity's context in the stored language.
     */
    public static Context wrap(Context base) {
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(storedLocale());
        return base.createConfigurationContext(config);
    }

    static Locale toLocale(int language) {
        return language == 1 ? Locale.ENGLISH : Locale.SIMPLIFIED_CHINESE;
    }

    static Locale storedLocale() {
        return toLocale(PreferenceStore.getInstance().getInt(KEY_LANGUAGE, -1));
    }

    static void updateResources(Context context, Locale locale) {
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    static void restart(Activity activity, Class<?> target) {
        Intent intent = new Intent(activity, target);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
