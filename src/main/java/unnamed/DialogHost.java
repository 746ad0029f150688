package unnamed;

import android.os.Bundle;

/**
 * An activity or fragment that builds the dialogs cn.telbevex.dialog.core.DialogFragment shows.
 */
public interface DialogHost {
    DialogHolder createDialogHolder(int id, Bundle args);
}
