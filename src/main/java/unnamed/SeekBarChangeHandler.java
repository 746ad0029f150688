/*
 * Puts each bar's progress into the matching fragment field and its label, picking the bar by id;
 * sendColorCommand runs only when a touch ends, not on every step.
 */
package unnamed;

import android.widget.SeekBar;

import com.yn.www.R;
import com.yn.www.fragment.tonal.TonalFragment1;

/**
 * TonalFragment1's six bars, told apart by id: each keeps its value and label; lifting the finger
 * sends the colour.
 */
public class SeekBarChangeHandler implements SeekBar.OnSeekBarChangeListener {
    private final TonalFragment1 fragment;

    public SeekBarChangeHandler(TonalFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // A bar with none of the six ids falls through every branch and changes nothing.
        int id = seekBar.getId();
        if (id == R.id.seek_lightness) {
            // fromUser is not checked, so setProgress called from code also updates the fragment's
            // values and labels.
            fragment.lightness = progress;
            fragment.lightnessText.setText(progress + "%");
        } else if (id == R.id.seek_red) {
            fragment.red = progress;
            TonalFragment1.getRedText(fragment).setText("" + progress);
        } else if (id == R.id.seek_green) {
            fragment.green = progress;
            TonalFragment1.getGreenText(fragment).setText("" + progress);
        } else if (id == R.id.seek_blue) {
            fragment.blue = progress;
            TonalFragment1.getBlueText(fragment).setText("" + progress);
        } else if (id == R.id.seek_hue) {
            fragment.hue = progress;
            TonalFragment1.getHueText(fragment).setText(progress + "°");
        } else if (id == R.id.seek_saturation) {
            fragment.saturation = progress;
            TonalFragment1.getSaturationText(fragment).setText(progress + "%");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Sends whatever values the fields hold at that moment, including changes made earlier on
        // the other bars.
        fragment.sendColorCommand();
    }
}
