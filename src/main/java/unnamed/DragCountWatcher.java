package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.yn.www.fragment.tabarrange.ArrangeSettingFragment;

/**
 * Drag (trail) count edit of the settings page: a number is kept on the effect; isEffectValid checks the range.
 */
public class DragCountWatcher implements TextWatcher {
    private final ArrangeSettingFragment fragment;

    public DragCountWatcher(ArrangeSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        if (HslConverter.isNumeric(text) && text.length() <= 9) {
            fragment.effectSetModel.setLed_num_drag(Integer.parseInt(text));
        }
    }
}
