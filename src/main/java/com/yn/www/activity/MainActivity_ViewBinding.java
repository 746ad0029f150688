/*
 * Connects MainActivity's view fields to views in a given root. The constructor looks up each
 * field by its resource id and stores it on the target, and unbind later sets those same fields to
 * null. Call unbind once, after the constructor, and not again.
 */
package com.yn.www.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.yn.www.R;
import com.yn.www.view.CameraView;
import com.zdm.tablayout.TabLayout;

import unnamed.ViewBindingHelper;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.ivBack = ViewBindingHelper.findView(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.imgSwitch = ViewBindingHelper.findView(source, R.id.img_switch, "field 'imgSwitch'", ImageView.class);
    target.tabLayout = ViewBindingHelper.findView(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.chTv = ViewBindingHelper.findView(source, R.id.tv_channel, "field 'chTv'", TextView.class);
    target.changChImg = ViewBindingHelper.findView(source, R.id.fl_bottom_include, "field 'changChImg'", ImageView.class);
    target.cameraView = ViewBindingHelper.findView(source, R.id.cameraView, "field 'cameraView'", CameraView.class);
    target.chLy = ViewBindingHelper.findView(source, R.id.ly_channel, "field 'chLy'", LinearLayout.class);
    target.rlTopLayout = ViewBindingHelper.findView(source, R.id.rl_top_layout, "field 'rlTopLayout'", RelativeLayout.class);
    target.cb1 = ViewBindingHelper.findView(source, R.id.cb_1, "field 'cb1'", TextView.class);
    target.cb2 = ViewBindingHelper.findView(source, R.id.cb_2, "field 'cb2'", TextView.class);
    target.cb3 = ViewBindingHelper.findView(source, R.id.cb_3, "field 'cb3'", TextView.class);
    target.cb4 = ViewBindingHelper.findView(source, R.id.cb_4, "field 'cb4'", TextView.class);
    target.seDiaoLy = ViewBindingHelper.findView(source, R.id.ly_sediao, "field 'seDiaoLy'", LinearLayout.class);
    // No class argument is passed here, matching the plain View type of the line field.
    target.line = ViewBindingHelper.findView(source, R.id.line, "field 'line'");
    target.sediaoImg = ViewBindingHelper.findView(source, R.id.img_sediao, "field 'sediaoImg'", ImageView.class);
    target.sewenTv = ViewBindingHelper.findView(source, R.id.tv_se_wen, "field 'sewenTv'", TextView.class);
    target.wifiImgView = ViewBindingHelper.findView(source, R.id.img_wifi, "field 'wifiImgView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call finds target already null and throws, so unbinding twice fails instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are cleared.
    this.target = null;

    target.ivBack = null;
    target.imgSwitch = null;
    target.tabLayout = null;
    target.chTv = null;
    target.changChImg = null;
    target.cameraView = null;
    target.chLy = null;
    target.rlTopLayout = null;
    target.cb1 = null;
    target.cb2 = null;
    target.cb3 = null;
    target.cb4 = null;
    target.seDiaoLy = null;
    target.line = null;
    target.sediaoImg = null;
    target.sewenTv = null;
    target.wifiImgView = null;
  }
}
