package unnamed;

/**
 * App-wide constants.
 */
public final class AppConstants {
    /**
     * Name of the app's own preference file (PreferenceStore and its other names).
     */
    public static final String CONFIG = "yn_config";

    private AppConstants() {
    }
}
