package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import com.yn.www.fragment.tonal.TonalFragment1;

/**
 * TonalFragment1's RGB/HSL switch: shows the red, green and blue rows (b, c, d) or the hue and
 * saturation rows (e, f), then refreshes the bars from the colour and sends it.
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
        TonalFragment1.getLayoutB(fragment).setVisibility(rgb);
        TonalFragment1.getLayoutC(fragment).setVisibility(rgb);
        TonalFragment1.getLayoutD(fragment).setVisibility(rgb);
        TonalFragment1.getLayoutE(fragment).setVisibility(hsl);
        TonalFragment1.getLayoutF(fragment).setVisibility(hsl);
        TonalFragment1.updateSliders(fragment);
    }
}
