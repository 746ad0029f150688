package unnamed;

import android.app.Dialog;

/**
 * Creates the dialog a DialogFragment shows.
 */
public interface DialogHolder {
    Dialog createDialog();
}
