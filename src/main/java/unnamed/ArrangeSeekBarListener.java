package unnamed;

import android.widget.SeekBar;

/**
 * Base of the arrange tab's seek bar listeners, which act on progress changes only.
 */
public abstract class ArrangeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
