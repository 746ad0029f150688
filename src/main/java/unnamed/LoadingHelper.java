/*
 * Keeps at most one spinner in a static field. show first dismisses any open spinner, and hide
 * does nothing when none exists.
 */
package unnamed;

import android.app.Activity;

/**
 * The one loading spinner shown while a light connects.
 */
public final class LoadingHelper {
    private static LoadingDialog dialog;

    private LoadingHelper() {
    }

    public static void show(Activity activity) {
        hide();
        dialog = new LoadingDialog(activity);
        dialog.show();
    }

    public static void hide() {
        if (dialog != null) {
            dialog.dismiss();
            // Cleared so a later show or hide does not dismiss the same dialog again.
            dialog = null;
        }
    }
}
