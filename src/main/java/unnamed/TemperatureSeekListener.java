package unnamed;

import android.widget.SeekBar;

import com.yn.www.fragment.temperature.Item1Fragment;

/**
 * Item1's warm (up, y2) and cold (down, y1) bars. A move by the user derives Kelvin and brightness
 * from the two values, shows them and rebuilds the code; moves made in code only update the value.
 */
public class TemperatureSeekListener implements SeekBar.OnSeekBarChangeListener {
    private final Item1Fragment fragment;

    public TemperatureSeekListener(Item1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == Item1Fragment.getUpSeekBar(fragment)) {
            fragment.y2 = progress;
            Item1Fragment.getUpPercentText(fragment).setText(progress + "%");
        } else {
            fragment.y1 = progress;
            Item1Fragment.getDownPercentText(fragment).setText(progress + "%");
        }
        if (!fromUser) {
            return;
        }
        // y2 grows with the Kelvin (see applyLiangDu), so it weighs the upper bound.
        String label = fragment.computeTemperatureCode(fragment.y1, fragment.y2,
                Item1Fragment.getMinSeWen(fragment), Item1Fragment.getMaxSeWen(fragment));
        Item1Fragment.getSeWenText(fragment).setText(label);
        // The bars already hold the split, so the derived brightness is shown without
        // redistributing it.
        SeekBar liangDuBar = Item1Fragment.getLiangDuSeekBar(fragment);
        liangDuBar.setOnSeekBarChangeListener(null);
        liangDuBar.setProgress(fragment.liangDu);
        liangDuBar.setOnSeekBarChangeListener(fragment.liangDuListener);
        Item1Fragment.getLiangDuText(fragment).setText(fragment.liangDu + "%");
        fragment.updateTemperatureCode();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
