package unnamed;

/**
 * Another name for PreferenceStore (same preference file).
 */
public class PreferenceHelper extends PreferenceStore {
    private static final PreferenceHelper INSTANCE = new PreferenceHelper();

    public static PreferenceHelper getInstance() {
        return INSTANCE;
    }
}
