package unnamed;

/**
 * Another name for PreferenceStore (same preference file).
 */
public class LaunchPrefs extends PreferenceStore {
    private static final LaunchPrefs INSTANCE = new LaunchPrefs();

    public static LaunchPrefs getInstance() {
        return INSTANCE;
    }
}
