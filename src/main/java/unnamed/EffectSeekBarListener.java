package unnamed;

import android.widget.SeekBar;

import com.yn.www.R;
import com.yn.www.fragment.effects.SpecialEffectsFragment;

/**
 * Serves both bars of the effects tab: the strength bar and the percent bar. A change updates the
 * value and its label; the effect is sent once the finger lifts.
 */
public class EffectSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final SpecialEffectsFragment fragment;

    public EffectSeekBarListener(SpecialEffectsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar.getId() == R.id.sk_strength) {
            SpecialEffectsFragment.setStrength(fragment, progress);
            fragment.strengthText.setText("" + progress);
        } else {
            SpecialEffectsFragment.setPercent(fragment, progress);
            fragment.percentText.setText(progress + "%");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        SpecialEffectsFragment.accessApplyEffect(fragment);
    }
}
