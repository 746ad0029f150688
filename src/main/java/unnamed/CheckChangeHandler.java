package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import com.yn.www.fragment.tonal.TonalFragment1;

/**
 * TonalFragment1's RGB/HSL switch: shows the red, green and blue rows (d, e, f) or the hue and
 * saturation rows (b, c), then refreshes the bars from the colour and sends it.
 */
public class CheckChangeHandler implements CompoundButton.OnCheckedChangeListener {
    private final TonalFragment1 fragment;

    public CheckChangeHandler(TonalFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        TonalFragment1.setHslMode(fragment, isChecked);
        int rgb = isChecked ? View.GONE : View.VISIBLE;
        int hsl = isChecked ? View.VISIBLE : View.GONE;
        TonalFragment1.getHueRow(fragment).setVisibility(hsl);
        TonalFragment1.getSaturationRow(fragment).setVisibility(hsl);
        TonalFragment1.getRedRow(fragment).setVisibility(rgb);
        TonalFragment1.getGreenRow(fragment).setVisibility(rgb);
        TonalFragment1.getBlueRow(fragment).setVisibility(rgb);
        TonalFragment1.updateSliders(fragment);
    }
}
