package unnamed;

import android.view.View;

import com.yn.www.app.AppApplication;
import com.yn.www.fragment.effects.SpecialEffectsFragment;

/**
 * The switch icon of the effects tab: flips the on/off state of the selected effect and sends it.
 * The state only flips when applyCheckedState will act on it, so the icon and the flag stay in step.
 */
public class ToggleClickListener implements View.OnClickListener {
    private final SpecialEffectsFragment fragment;

    public ToggleClickListener(SpecialEffectsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (AppSettings.enabled && AppApplication.isConnected() && fragment.selectedEffect != null) {
            fragment.isChecked = !fragment.isChecked;
        }
        SpecialEffectsFragment.accessApplyCheckedState(fragment);
    }
}
