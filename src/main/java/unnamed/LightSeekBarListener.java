/*
 * Stores the light bar's progress unscaled as the effect's light value in the settings page's
 * effect model. It also shows the value with a percent sign, e.g. 60 as "60%".
 */
package unnamed;

import android.widget.SeekBar;

import com.yn.www.fragment.tabarrange.ArrangeSettingFragment;

/**
 * Light (intensity) bar of the settings page, in percent.
 */
public class LightSeekBarListener extends ArrangeSeekBarListener {
    private final ArrangeSettingFragment fragment;

    public LightSeekBarListener(ArrangeSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        fragment.effectSetModel.setEffect_light(progress);
        ArrangeSettingFragment.getLightText(fragment).setText(progress + "%");
    }
}
