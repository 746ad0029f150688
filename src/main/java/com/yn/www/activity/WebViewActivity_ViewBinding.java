/*
 * Connects WebViewActivity's three view fields to views inside a root view and disconnects them
 * again. The constructor looks up each view by id with its expected type. unbind clears those
 * fields and the stored target.
 */
package com.yn.www.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.yn.www.R;
import com.yn.www.view.ProgressWebView;

import unnamed.ViewBindingHelper;

public class WebViewActivity_ViewBinding implements Unbinder {
    private WebViewActivity target;

    @UiThread
    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        this.target = target;

        target.titleTv = ViewBindingHelper.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.webLoadView = ViewBindingHelper.findRequiredViewAsType(source, R.id.mineTitle_ProgressWebView, "field 'webLoadView'", ProgressWebView.class);
        target.mineTopLeft = ViewBindingHelper.findRequiredViewAsType(source, R.id.mineTopLeft, "field 'mineTopLeft'", TextView.class);
    }

    @Override
    public void unbind() {
        WebViewActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.webLoadView = null;
        target.mineTopLeft = null;
    }
}
