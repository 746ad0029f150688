/*
 * Builds a dialog whose content comes from a DialogHost, which is the parent fragment if there is
 * one and otherwise the hosting activity. onCreateDialog asks that host for a DialogHolder using
 * the "id" and "args" arguments, reads the builder from the holder, and copies the builder's
 * cancelable flag onto the fragment. The save, restore, cancel and dismiss callbacks then pass the
 * event to listeners stored on that builder. Each callback first checks the builder for null, so
 * none of them forwards anything when no host was found.
 */
package cn.telbevex.dialog.core;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import unnamed.ConfirmDialogBuilder;
import unnamed.DialogStateListener;
import unnamed.DialogHolder;
import unnamed.DialogHost;
import unnamed.DialogConfigurable;

/**
 * 自定义弹窗碎片
 */
public class DialogFragment extends androidx.fragment.app.DialogFragment {

    /**
     * Set in onCreateDialog only when a host is found. Without a host both stay null and the
     * listener methods below have no builder listener to call.
     */
    private DialogHolder dialogHolder;
    private ConfirmDialogBuilder dialogBuilder;

    @Override
    @NonNull
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // try parent fragment first
        final Fragment parent = getParentFragment();
        // try parent activity
        final FragmentActivity activity = getActivity();
        // find host
        final DialogHost dialogHost;
        // When a parent fragment exists, the activity is not checked even if that parent is not a
        // DialogHost, so a non-host parent leaves no host at all.
        if (parent != null) {
            dialogHost = parent instanceof DialogHost ? (DialogHost) parent : null;
        } else {
            dialogHost = activity instanceof DialogHost ? (DialogHost) activity : null;
        }
        if (dialogHost != null) {
            // get holder
            final Bundle arguments = getArguments();
            // The arguments must have been set with an int "id" and a Bundle "args"; if
            // getArguments() returns null, this line throws a NullPointerException.
            dialogHolder = dialogHost.createDialogHolder(arguments.getInt("id"), arguments.getBundle("args"));
            // The holder must also implement DialogConfigurable, or this cast throws a
            // ClassCastException.
            dialogBuilder = ((DialogConfigurable) dialogHolder).getBuilder();
            // The builder's cancelable flag is applied before the dialog is created, so back
            // presses and outside touches follow the builder's setting.
            setCancelable(dialogBuilder.isCancelable());

            return dialogHolder.createDialog();
        }
        // With no host, the fragment falls back to the plain dialog from the superclass and every
        // listener hook below does nothing.
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // listen
        final DialogStateListener listener = getStateListener();
        if (listener != null) {
            listener.onSaveInstanceState(dialogHolder, outState);
        }
    }

    private DialogStateListener getStateListener() {
        return dialogBuilder == null ? null : dialogBuilder.getDialogStateListener();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A non-null state means the fragment is being re-created, and only then is the restore
        // listener told.
        if (savedInstanceState != null) {
            // listen
            final DialogStateListener listener = getStateListener();
            if (listener != null) {
                listener.onRestoreInstanceState(dialogHolder, savedInstanceState);
            }
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // listen
        final DialogInterface.OnCancelListener listener = dialogBuilder == null ? null : dialogBuilder.getOnCancelListener();
        if (listener != null) {
            listener.onCancel(dialog);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // listen
        final DialogInterface.OnDismissListener listener = dialogBuilder == null ? null : dialogBuilder.getOnDismissListener();
        if (listener != null) {
            listener.onDismiss(dialog);
        }
    }
}
