package unnamed;

import com.yn.www.fragment.tabarrange.ArrangeSettingFragment;

/**
 * Effect grid of the settings page: effect_value is the position plus 1; the page is redrawn, which
 * shows the drag controls for effect 5 only.
 */
public class EffectSelectListener implements LedEffectSelectListener {
    private final ArrangeSettingFragment fragment;

    public EffectSelectListener(ArrangeSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEffectSelected(int position) {
        fragment.effectSetModel.setEffect_value(position + 1);
        ArrangeSettingFragment.accessRefreshViews(fragment);
    }
}
