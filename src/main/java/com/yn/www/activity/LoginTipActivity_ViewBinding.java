/*
 * Binds the content text and the two buttons of LoginTipActivity. Unlike a plain field binding, it
 * also keeps each button's view so it can attach a click listener class that is given this binding
 * and the target. On unbind it removes those listeners and drops the views, so the buttons stop
 * referring back to the binding and the activity.
 */
package com.yn.www.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.yn.www.R;

import unnamed.LoginTipRejectClickListener;
import unnamed.LoginTipAgreeClickListener;
import unnamed.ViewBindingHelper;

public class LoginTipActivity_ViewBinding implements Unbinder {
    private LoginTipActivity target;

    /**
     * Kept only so that unbind can detach the click listener it attached.
     */
    private View rejectBtnView;
    private View agreeBtnView;

    @UiThread
    public LoginTipActivity_ViewBinding(LoginTipActivity target, View source) {
        this.target = target;

        target.loginTipContentTxt = ViewBindingHelper.findRequiredViewAsType(source, R.id.loginTip_contentTxt, "field 'loginTipContentTxt'", TextView.class);
        // The lookup message names both the field and the onViewClicked method, because the same
        // view fills the field and receives clicks.
        View rejectView = ViewBindingHelper.findRequiredView(source, R.id.loginTip_rejectBtn, "field 'loginTipRejectBtn' and method 'onViewClicked'");
        // The view found above is cast to Button for the field instead of being looked up a second
        // time.
        target.loginTipRejectBtn = ViewBindingHelper.castView(rejectView, R.id.loginTip_rejectBtn, "field 'loginTipRejectBtn'", Button.class);
        rejectBtnView = rejectView;
        rejectBtnView.setOnClickListener(new LoginTipRejectClickListener(
                this, target));

        View agreeView = ViewBindingHelper.findRequiredView(source, R.id.loginTip_agreeBtn, "field 'loginTipAgreeBtn' and method 'onViewClicked'");
        target.loginTipAgreeBtn = ViewBindingHelper.castView(agreeView, R.id.loginTip_agreeBtn, "field 'loginTipAgreeBtn'", Button.class);
        agreeBtnView = agreeView;
        agreeBtnView.setOnClickListener(new LoginTipAgreeClickListener(
                this, target));
    }

    @Override
    public void unbind() {
        LoginTipActivity target = this.target;
        // A second unbind throws IllegalStateException, which also keeps it from detaching the
        // listeners twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loginTipContentTxt = null;
        target.loginTipRejectBtn = null;
        target.loginTipAgreeBtn = null;

        // Detaching the listener stops the button from dispatching clicks to a target whose fields
        // are now null.
        rejectBtnView.setOnClickListener(null);
        rejectBtnView = null;
        agreeBtnView.setOnClickListener(null);
        agreeBtnView = null;
    }
}
