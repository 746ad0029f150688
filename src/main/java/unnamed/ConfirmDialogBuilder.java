/*
 * Collects a confirm dialog's title, message, button texts and positive listener through chained
 * setters, then build turns them into an AlertDialog. The fields are only read in build, so the
 * setters may be called in any order before it, and a later call to the same setter replaces the
 * earlier value.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.yn.www.R;

/**
 * Builds a confirm dialog (title, message, a negative button that just closes it, and a positive
 * button with its listener). Unset button texts default to "confirm" and "no_okBtn".
 */
public class ConfirmDialogBuilder {
    private final Context context;
    private String title;
    private String message;
    private String negativeText;
    private String positiveText;
    /**
     * May stay null; the positive button then only closes the dialog, like the negative one.
     */
    private DialogInterface.OnClickListener positiveListener;

    /**
     * Private, so instances come only from create.
     */
    private ConfirmDialogBuilder(Context context) {
        this.context = context;
    }

    public static ConfirmDialogBuilder create(Context context) {
        return new ConfirmDialogBuilder(context);
    }

    public ConfirmDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ConfirmDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public ConfirmDialogBuilder setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public ConfirmDialogBuilder setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    /**
     * Writes the same field as setOnPositiveListener, so whichever of the two is called last wins.
     */
    public ConfirmDialogBuilder setConfirmListener(DialogInterface.OnClickListener listener) {
        return setOnPositiveListener(listener);
    }

    public ConfirmDialogBuilder setOnPositiveListener(DialogInterface.OnClickListener listener) {
        this.positiveListener = listener;
        return this;
    }

    /**
     * What cn.telbevex.dialog.core.DialogFragment reads: a cancelable dialog with no state, cancel or
     * dismiss listener of its own.
     */
    public boolean isCancelable() {
        return true;
    }

    public DialogStateListener getDialogStateListener() {
        return null;
    }

    public DialogInterface.OnCancelListener getOnCancelListener() {
        return null;
    }

    public DialogInterface.OnDismissListener getOnDismissListener() {
        return null;
    }

    public Dialog build() {
        // Each call makes a new AlertDialog.Builder from the current fields, so one builder can
        // build several dialogs. The fallback texts are looked up from the context here, not in
        // the setters.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(negativeText != null ? negativeText : context.getString(R.string.no_okBtn), null)
                .setPositiveButton(positiveText != null ? positiveText : context.getString(R.string.confirm), positiveListener)
                .create();
    }
}
