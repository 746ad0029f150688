/*
 * Binds CameraView's three views by id from source and wires the button's clicks to a
 * CameraViewClickListener. unbind nulls those fields and removes the listener, and a second call
 * throws IllegalStateException.
 */
package com.yn.www.view;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.yn.www.R;

import unnamed.CameraViewClickListener;
import unnamed.ViewBindingHelper;

public class CameraView_ViewBinding implements Unbinder {
  private CameraView target;

  private View getImgView;

  @UiThread
  public CameraView_ViewBinding(CameraView target, View source) {
    this.target = target;

    View view;
    target.surfaceView = ViewBindingHelper.findRequiredViewAsType(source, R.id.preview_view, "field 'surfaceView'", SurfaceView.class);
    target.wheelImg = ViewBindingHelper.findRequiredViewAsType(source, R.id.wheel_green, "field 'wheelImg'", ImageView.class);
    view = ViewBindingHelper.findRequiredView(source, R.id.getImg, "field 'getImg' and method 'onViewClicked'");
    target.getImg = ViewBindingHelper.castView(view, R.id.getImg, "field 'getImg'", Button.class);
    // Kept so unbind can remove the click listener.
    getImgView = view;
    getImgView.setOnClickListener(new CameraViewClickListener(this, target));
  }

  @Override
  public void unbind() {
    CameraView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any repeated unbind hits the check above.
    this.target = null;

    target.surfaceView = null;
    target.wheelImg = null;
    target.getImg = null;

    getImgView.setOnClickListener(null);
    getImgView = null;
  }
}
