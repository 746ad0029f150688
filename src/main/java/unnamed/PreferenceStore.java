package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.yn.www.app.AppApplication;

/**
 * The app's int preferences (e.g. "language": 0 Chinese, 1 English; "launch_code"), kept in one
 * preference file. PreferenceHelper, SharedPrefsManager and LaunchPrefs are the same store.
 */
public class PreferenceStore {
    private static final PreferenceStore INSTANCE = new PreferenceStore();

    protected PreferenceStore() {
    }

    public static PreferenceStore getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences() {
        return AppApplication.getApplication()
                .getSharedPreferences(GlobalConfig.getPreferenceName(), Context.MODE_PRIVATE);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return preferences().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }
}
