package unnamed;

import android.app.Activity;

import java.util.Locale;

/**
 * Applies a stored language at start-up (-1 = not chosen = Chinese, see LanguageHelper). The app's
 * resources take it; the screen is restarted into target only when it shows another language.
 */
public final class LanguageUtils {

    private LanguageUtils() {
    }

    public static void selectLanguage(Activity activity, int language, Class<?> target) {
        Locale locale = LanguageHelper.toLocale(language);
        LanguageHelper.updateResources(activity.getApplicationContext(), locale);
        Locale shown = activity.getResources().getConfiguration().getLocales().get(0);
        if (!shown.getLanguage().equals(locale.getLanguage())) {
            LanguageHelper.restart(activity, target);
        }
    }
}
