package unnamed;

import com.yn.www.fragment.tonal.TonalFragment1;
import com.yn.www.view.ColorPickerView;

/**
 * TonalFragment1's colour wheel: keeps the colour under the thumb until the apply button uses it.
 */
public class ColorPickerHandler implements ColorPickerView.OnColorPickerChangeListener {
    private final TonalFragment1 fragment;

    public ColorPickerHandler(TonalFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onColorChanged(ColorPickerView picker, int color) {
        TonalFragment1.setColor(fragment, color);
    }

    @Override
    public void onStopTrackingTouch(ColorPickerView picker) {
    }
}
