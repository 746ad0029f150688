package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.yn.www.fragment.tabarrange.ArrangeSettingFragment;

/**
 * A count edit of the settings page: a number typed there is kept on the effect (apply);
 * isEffectValid checks the range.
 */
public abstract class CountWatcher implements TextWatcher {
    protected final ArrangeSettingFragment fragment;

    protected CountWatcher(ArrangeSettingFragment fragment) {
        this.fragment = fragment;
    }

    protected abstract void apply(int count);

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
            apply(Integer.parseInt(text));
        }
    }
}
