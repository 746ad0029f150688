/*
 * Writes every speed bar change, whether it comes from the user or from code, onto the settings
 * page's effect model and shows the number in the speed label.
 */
package unnamed;

import android.widget.SeekBar;

import com.yn.www.fragment.tabarrange.ArrangeSettingFragment;

/**
 * Speed bar of the settings page.
 */
public class SpeedSeekBarListener extends ArrangeSeekBarListener {
    private final ArrangeSettingFragment fragment;

    public SpeedSeekBarListener(ArrangeSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        fragment.effectSetModel.setSpeed(progress);
        ArrangeSettingFragment.getSpeedText(fragment).setText(String.valueOf(progress));
    }
}
