package unnamed;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.yn.www.fragment.tonal.TonalFragment;

/**
 * TonalFragment's RGB/HSL switch: the rows of the chosen mode take the place (and the shown or
 * hidden state) of the other mode's rows, and a colour already picked is shown and coded again in
 * the new mode.
 */
public class TonalCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final TonalFragment fragment;

    public TonalCheckListener(TonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        TonalFragment.setHslMode(fragment, isChecked);
        RelativeLayout[] rgbRows = {TonalFragment.getRgbRedRow(fragment), TonalFragment.getRgbGreenRow(fragment),
                TonalFragment.getRgbBlueRow(fragment)};
        RelativeLayout[] hslRows = {TonalFragment.getTempRow(fragment), TonalFragment.getHueRow(fragment),
                TonalFragment.getSaturationRow(fragment), TonalFragment.getLightRow(fragment)};
        RelativeLayout[] shown = isChecked ? hslRows : rgbRows;
        RelativeLayout[] hidden = isChecked ? rgbRows : hslRows;
        int visibility = hidden[0].getVisibility();
        for (RelativeLayout row : hidden) {
            row.setVisibility(View.INVISIBLE);
        }
        for (RelativeLayout row : shown) {
            row.setVisibility(visibility);
        }
        if (!TonalFragment.getPickerLocked(fragment) && TonalFragment.getCurrentColor(fragment) != 0) {
            TonalFragment.callUpdateUi(fragment);
        }
    }
}
