/*
 * Each bar writes its own field and label. For user moves only, the listener then builds a colour
 * from the three RGB fields or the three HSL fields, stores it as the current colour and sets the
 * changed flag. onStopTrackingTouch saves the code once per drag and clears the flag.
 */
package unnamed;

import android.graphics.Color;
import android.widget.SeekBar;

import androidx.core.graphics.ColorUtils;

import com.yn.www.R;
import com.yn.www.fragment.tonal.TonalFragment;

/**
 * TonalFragment's seven bars, told apart by id: each keeps its value and label. A move by the
 * user retints the preview; when the finger lifts the tonal code is rebuilt and saved (and then
 * sent by TonalInitTask). Moves made by updateUi only update the values.
 */
public class TonalSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final TonalFragment fragment;

    public TonalSeekBarListener(TonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int id = seekBar.getId();
        // Set only by the three RGB bars; it decides which colour model builds the colour below.
        boolean rgb = false;
        if (id == R.id.red_seek_bar) {
            fragment.red = progress;
            TonalFragment.getRedValue(fragment).setText("" + progress);
            rgb = true;
        } else if (id == R.id.green_seek_bar) {
            fragment.green = progress;
            TonalFragment.getGreenValue(fragment).setText("" + progress);
            rgb = true;
        } else if (id == R.id.blue_seek_bar) {
            fragment.blue = progress;
            TonalFragment.getBlueValue(fragment).setText("" + progress);
            rgb = true;
        } else if (id == R.id.hue_seek_bar) {
            fragment.hue = progress;
            TonalFragment.getHueTextView(fragment).setText(progress + "°");
        } else if (id == R.id.saturation_seek_bar) {
            fragment.saturation = progress;
            TonalFragment.getSaturationText(fragment).setText(progress + "%");
        } else if (id == R.id.brightness_seek_bar) {
            fragment.lightness = progress;
            TonalFragment.getLightText(fragment).setText(progress + "%");
        } else if (id == R.id.lightness_seek_bar) {
            fragment.lightness = progress;
            fragment.lightLabel.setText(progress + "%");
        }
        if (!fromUser) {
            return;
        }
        // Saturation and lightness are percentages scaled to 0..1, and hue is passed in degrees:
        // hue 120, saturation 100, lightness 50 become 120, 1.0, 0.5, which is pure green.
        int color = rgb ? Color.rgb(fragment.red, fragment.green, fragment.blue)
                : ColorUtils.HSLToColor(new float[]{fragment.hue, fragment.saturation / 100f, fragment.lightness / 100f});
        TonalFragment.setCurrentColor(fragment, color);
        TonalFragment.getColorPreview(fragment).setColorFilter(color);
        TonalFragment.setColorChanged(fragment, true);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Lifting a bar the user did not move leaves the flag clear, so nothing is saved.
        if (TonalFragment.isColorChanged(fragment)) {
            fragment.saveTonalCode();
            TonalFragment.setColorChanged(fragment, false);
        }
    }
}
