/*
 * Reacts to every brightness change, whether from the user or from code, because fromUser is
 * ignored. It shows the percent label, lets applyLiangDu split the value into warm and cold, then
 * rebuilds the temperature code.
 */
package unnamed;

import android.widget.SeekBar;

import com.yn.www.fragment.temperature.Item1Fragment;

/**
 * Item1's brightness bar, also when moved in code: label, warm/cold split, code rebuilt.
 */
public class LiangDuSeekListener implements SeekBar.OnSeekBarChangeListener {
    private final Item1Fragment fragment;

    public LiangDuSeekListener(Item1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Item1Fragment.getLiangDuText(fragment).setText(progress + "%");
        fragment.applyLiangDu(progress);
        // This runs after applyLiangDu, so the rebuilt code reflects the split just made.
        fragment.updateTemperatureCode();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
