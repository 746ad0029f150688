package unnamed;

/**
 * Holds the configuration AppApplication sets up first thing in onCreate.
 */
public final class GlobalConfig {
    private static String preferenceName = AppConstants.CONFIG;

    private GlobalConfig() {
    }

    public static void setup(String config) {
        preferenceName = config;
    }

    public static String getPreferenceName() {
        return preferenceName;
    }
}
