/*
 * Binds the five views that AboutUsActivity declares with @BindView to its fields by id, and
 * clears them again on unbind. Each lookup passes the field name and the expected view class to
 * the helper.
 */
package com.yn.www.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.yn.www.R;

import unnamed.ViewBindingHelper;

public class AboutUsActivity_ViewBinding implements Unbinder {
    private AboutUsActivity target;

    @UiThread
    public AboutUsActivity_ViewBinding(AboutUsActivity target, View source) {
        this.target = target;

        target.titleTv = ViewBindingHelper.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.policyRl = ViewBindingHelper.findRequiredViewAsType(source, R.id.policy_rl, "field 'policyRl'", RelativeLayout.class);
        target.versionTv = ViewBindingHelper.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTv'", TextView.class);
        target.serviceTv = ViewBindingHelper.findRequiredViewAsType(source, R.id.service_tv, "field 'serviceTv'", TextView.class);
        target.privateTv = ViewBindingHelper.findRequiredViewAsType(source, R.id.privatePolicy_tv, "field 'privateTv'", TextView.class);
    }

    @Override
    public void unbind() {
        AboutUsActivity target = this.target;
        // unbind may run only once for each binding; a second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields are nulled, so a repeated call reaches the check
        // above instead of nulling the fields again.
        this.target = null;

        target.titleTv = null;
        target.policyRl = null;
        target.versionTv = null;
        target.serviceTv = null;
        target.privateTv = null;
    }
}
