/*
 * Binds the seven views that AddFieldDepotActivity declares with @BindView to its fields by id,
 * and sets them all back to null on unbind. Each lookup names the field and its expected class,
 * and the class matches the declared field type. backImg is therefore looked up as a TextView and
 * allImg as an ImageView.
 */
package com.yn.www.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.yn.www.R;

import unnamed.ViewBindingHelper;

public class AddFieldDepotActivity_ViewBinding implements Unbinder {
    private AddFieldDepotActivity target;

    @UiThread
    public AddFieldDepotActivity_ViewBinding(AddFieldDepotActivity target, View source) {
        this.target = target;

        target.recyclerView = ViewBindingHelper.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.nameTv = ViewBindingHelper.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
        target.backImg = ViewBindingHelper.findRequiredViewAsType(source, R.id.backImg, "field 'backImg'", TextView.class);
        target.deleteImg = ViewBindingHelper.findRequiredViewAsType(source, R.id.deleteImg, "field 'deleteImg'", ImageView.class);
        target.allImg = ViewBindingHelper.findRequiredViewAsType(source, R.id.allImg, "field 'allImg'", ImageView.class);
        target.choseAllCb = ViewBindingHelper.findRequiredViewAsType(source, R.id.choseAllCb, "field 'choseAllCb'", CheckBox.class);
        target.imgPay = ViewBindingHelper.findRequiredViewAsType(source, R.id.imgPay, "field 'imgPay'", ImageView.class);
    }

    @Override
    public void unbind() {
        AddFieldDepotActivity target = this.target;
        // A binding can be cleared only once; a second unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared first, so any later call fails at the check above instead of touching
        // the activity.
        this.target = null;

        target.recyclerView = null;
        target.nameTv = null;
        target.backImg = null;
        target.deleteImg = null;
        target.allImg = null;
        target.choseAllCb = null;
        target.imgPay = null;
    }
}
