/*
 * Binds three views of a SaveLedSetView. The constructor stores the target and fills its editText,
 * cancelBtn and confirmBtn fields from views found under source through ViewBindingHelper, and
 * unbind clears them again.
 */
package com.yn.www.view.arrangeview;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import unnamed.ViewBindingHelper;

public class SaveLedSetView_ViewBinding implements Unbinder {
    private SaveLedSetView target;

    @UiThread
    public SaveLedSetView_ViewBinding(SaveLedSetView target, View source) {
        this.target = target;

        target.editText = ViewBindingHelper.findRequiredViewAsType(source, 2131296558, "field 'editText'", EditText.class);
        target.cancelBtn = ViewBindingHelper.findRequiredViewAsType(source, 2131296556, "field 'cancelBtn'", Button.class);
        target.confirmBtn = ViewBindingHelper.findRequiredViewAsType(source, 2131296557, "field 'confirmBtn'", Button.class);
    }

    @Override
    public void unbind() {
        SaveLedSetView target = this.target;
        // The first unbind nulls this.target, so any later unbind throws instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editText = null;
        target.cancelBtn = null;
        target.confirmBtn = null;
    }
}
