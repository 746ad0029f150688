package unnamed;

/**
 * Another name for PreferenceStore (same preference file).
 */
public class SharedPrefsManager extends PreferenceStore {
    private static final SharedPrefsManager INSTANCE = new SharedPrefsManager();

    public static SharedPrefsManager getInstance() {
        return INSTANCE;
    }
}
