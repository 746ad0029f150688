package unnamed;

import android.view.View;

import com.yn.www.R;
import com.yn.www.fragment.tabarrange.ArrangeSettingFragment;

/**
 * Effect grid of the settings page: effect_value is the position plus 1, and the drag controls show
 * for effect 5 only. The LED grid is left as it is, so LED edits confirmed but not saved stay.
 */
public class EffectSelectListener implements LedEffectSelectListener {
    private final ArrangeSettingFragment fragment;

    public EffectSelectListener(ArrangeSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEffectSelected(int position) {
        fragment.effectSetModel.setEffect_value(position + 1);
        int visibility = position + 1 == 5 ? View.VISIBLE : View.GONE;
        for (int id : new int[]{R.id.tv_drag, R.id.et_drag, R.id.btn_drag_on, R.id.btn_drag_off}) {
            fragment.getView().findViewById(id).setVisibility(visibility);
        }
    }
}
