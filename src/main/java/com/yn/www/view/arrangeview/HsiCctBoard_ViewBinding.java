/*
 * Connects each view field of HsiCctBoard to its child view in the inflated layout and later
 * disconnects them. The constructor keeps the target and assigns every bound field by looking the
 * view up under source, giving the layout id, a field description and the expected class. unbind
 * clears the stored target and then nulls the same fields, so the board's methods and listeners
 * must not touch them afterwards. A binding can be cleared only once. The ids and types mirror the
 * @BindView annotations on HsiCctBoard, so a bound field added or renamed there must also change
 * here.
 */
package com.yn.www.view.arrangeview;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.yn.www.R;

import unnamed.ViewBindingHelper;

public class HsiCctBoard_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
     */
    private HsiCctBoard target;

    @UiThread
    public HsiCctBoard_ViewBinding(HsiCctBoard target, View source) {
        this.target = target;

        // HsiCctBoard calls ButterKnife.bind(this), so source is the board itself and the ids are
        // searched among the children inflated from layout_hsi_cct.
        target.topTitleTxt = ViewBindingHelper.findRequiredViewAsType(source, R.id.board_top_title, "field 'topTitleTxt'", TextView.class);
        target.chTitleTxt = ViewBindingHelper.findRequiredViewAsType(source, R.id.ch_title_txt, "field 'chTitleTxt'", TextView.class);
        target.closeBtn = ViewBindingHelper.findRequiredViewAsType(source, R.id.close_hsi_btn, "field 'closeBtn'", Button.class);
        target.hsiBoard = ViewBindingHelper.findRequiredViewAsType(source, R.id.hsi_board_layout, "field 'hsiBoard'", RelativeLayout.class);
        target.cctBoard = ViewBindingHelper.findRequiredViewAsType(source, R.id.cct_board_layout, "field 'cctBoard'", RelativeLayout.class);
        // The channel label and input are still bound here even though HsiCctBoard hides them.
        target.chEditview = ViewBindingHelper.findRequiredViewAsType(source, R.id.ch_edittext, "field 'chEditview'", EditText.class);
        target.hsiBtn = ViewBindingHelper.findRequiredViewAsType(source, R.id.hsi_btn, "field 'hsiBtn'", Button.class);
        target.hueValueTxt = ViewBindingHelper.findRequiredViewAsType(source, R.id.hsi_hue_value_text, "field 'hueValueTxt'", TextView.class);
        target.satValueTxt = ViewBindingHelper.findRequiredViewAsType(source, R.id.hsi_sat_value_text, "field 'satValueTxt'", TextView.class);
        target.hsiIntValueTxt = ViewBindingHelper.findRequiredViewAsType(source, R.id.hsi_int_value_text, "field 'hsiIntValueTxt'", TextView.class);

        // CCT sub-panel views, looked up the same way as the HSI ones.
        target.cctBtn = ViewBindingHelper.findRequiredViewAsType(source, R.id.cct_btn, "field 'cctBtn'", Button.class);
        target.cctValueTxt = ViewBindingHelper.findRequiredViewAsType(source, R.id.cct_value_text, "field 'cctValueTxt'", TextView.class);
        target.gmValueTxt = ViewBindingHelper.findRequiredViewAsType(source, R.id.gm_value_txt, "field 'gmValueTxt'", TextView.class);
        target.cctIntValueTxt = ViewBindingHelper.findRequiredViewAsType(source, R.id.cct_int_txet, "field 'cctIntValueTxt'", TextView.class);

        target.confirmBtn = ViewBindingHelper.findRequiredViewAsType(source, R.id.hsi_cct_confirm_btn, "field 'confirmBtn'", Button.class);

        // The seek bar ids must name SeekBar views, matching the class passed here.
        target.hueBar = ViewBindingHelper.findRequiredViewAsType(source, R.id.hsi_hue_seekbar, "field 'hueBar'", SeekBar.class);
        target.satBar = ViewBindingHelper.findRequiredViewAsType(source, R.id.hsi_sat_seekbar, "field 'satBar'", SeekBar.class);
        target.hsiIntBar = ViewBindingHelper.findRequiredViewAsType(source, R.id.hsi_int_seekbar, "field 'hsiIntBar'", SeekBar.class);

        target.cctBar = ViewBindingHelper.findRequiredViewAsType(source, R.id.cct_seekbar, "field 'cctBar'", SeekBar.class);
        target.gmBar = ViewBindingHelper.findRequiredViewAsType(source, R.id.gm_seekbar, "field 'gmBar'", SeekBar.class);
        target.cctIntBar = ViewBindingHelper.findRequiredViewAsType(source, R.id.cct_int_seekbar, "field 'cctIntBar'", SeekBar.class);
    }

    @Override
    public void unbind() {
        // The local copy keeps the target reachable while this.target is nulled before the fields
        // are cleared.
        HsiCctBoard target = this.target;
        // Calling unbind twice on the same binding fails here instead of clearing anything.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is nulled here, so a field added there needs a
        // matching line in this method.
        target.topTitleTxt = null;
        target.chTitleTxt = null;
        target.closeBtn = null;
        target.hsiBoard = null;
        target.cctBoard = null;
        target.chEditview = null;
        target.hsiBtn = null;
        target.hueValueTxt = null;
        target.satValueTxt = null;
        target.hsiIntValueTxt = null;

        target.cctBtn = null;
        target.cctValueTxt = null;
        target.gmValueTxt = null;
        target.cctIntValueTxt = null;

        target.confirmBtn = null;

        target.hueBar = null;
        target.satBar = null;
        target.hsiIntBar = null;

        target.cctBar = null;
        target.gmBar = null;
        target.cctIntBar = null;
    }
}
