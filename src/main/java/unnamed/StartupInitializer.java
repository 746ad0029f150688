package unnamed;

import android.app.Application;

/**
 * Last step of AppApplication.onCreate: puts the app's resources into the stored language (from
 * Android O on AppApplication.applyLanguage leaves that to here and to MVPBaseActivity).
 */
public final class StartupInitializer {

    private StartupInitializer() {
    }

    public static void init(Application application) {
        LanguageHelper.updateResources(application, LanguageHelper.storedLocale());
    }
}
