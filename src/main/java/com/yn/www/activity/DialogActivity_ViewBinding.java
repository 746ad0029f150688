/*
 * Binds the seven views that DialogActivity declares with @BindView to its fields by id, and sets
 * them back to null on unbind. Each lookup passes the field name and the class the field is
 * declared with, so aboutUsTv is fetched as a RelativeLayout and choseL and languageFl as
 * FrameLayouts. languageTv and deviceTv are public on the activity because listener classes
 * outside it update their text.
 */
package com.yn.www.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.yn.www.R;

import unnamed.ViewBindingHelper;

public class DialogActivity_ViewBinding implements Unbinder {
    private DialogActivity target;

    @UiThread
    public DialogActivity_ViewBinding(DialogActivity target, View source) {
        this.target = target;

        target.choseL = ViewBindingHelper.findRequiredViewAsType(source, R.id.choseL, "field 'choseL'", FrameLayout.class);
        target.languageTv = ViewBindingHelper.findRequiredViewAsType(source, R.id.languageTv, "field 'languageTv'", TextView.class);
        target.languageFl = ViewBindingHelper.findRequiredViewAsType(source, R.id.languageFl, "field 'languageFl'", FrameLayout.class);
        target.versionTv = ViewBindingHelper.findRequiredViewAsType(source, R.id.versionTv, "field 'versionTv'", TextView.class);
        target.aboutUsTv = ViewBindingHelper.findRequiredViewAsType(source, R.id.aboutUsTv, "field 'aboutUsTv'", RelativeLayout.class);
        target.deviceTv = ViewBindingHelper.findRequiredViewAsType(source, R.id.deviceTv, "field 'deviceTv'", TextView.class);
        target.bottomView = ViewBindingHelper.findRequiredViewAsType(source, R.id.bottomView, "field 'bottomView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        DialogActivity target = this.target;
        // unbind is allowed once; calling it again throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so a repeated call stops at the check above.
        this.target = null;

        target.choseL = null;
        target.languageTv = null;
        target.languageFl = null;
        target.versionTv = null;
        target.aboutUsTv = null;
        target.deviceTv = null;
        target.bottomView = null;
    }
}
