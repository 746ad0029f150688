package unnamed;

import android.widget.SeekBar;

import com.yn.www.fragment.temperature.Item2Fragment;

/**
 * Item2's brightness bar: keeps the value and its label; a move by the user sends at once
 * (applyColor sends by itself after moving the bar in code).
 */
public class ColorSeekListener implements SeekBar.OnSeekBarChangeListener {
    private final Item2Fragment fragment;

    public ColorSeekListener(Item2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Item2Fragment.setLiangDu(fragment, progress);
        Item2Fragment.getPercentText(fragment).setText(progress + "%");
        if (fromUser) {
            fragment.sendTemperature();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
