package unnamed;

import android.os.Bundle;

/**
 * Saves and restores a dialog's own state when its DialogFragment is recreated.
 */
public interface DialogStateListener {
    void onSaveInstanceState(DialogHolder holder, Bundle outState);

    void onRestoreInstanceState(DialogHolder holder, Bundle savedInstanceState);
}
