package unnamed;

import com.yn.www.fragment.tonal.TonalFragment;
import com.yn.www.view.ColorPickerView;

/**
 * TonalFragment's colour wheel (ignored while the camera has it locked): a move tints the preview
 * and the bar; lifting the finger fills the bars and rebuilds and saves the tonal code, which
 * TonalInitTask sends.
 */
public class TonalColorPickerListener implements ColorPickerView.OnColorPickerChangeListener {
    private final TonalFragment fragment;

    public TonalColorPickerListener(TonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onColorChanged(ColorPickerView picker, int color) {
        if (TonalFragment.getPickerLocked(fragment)) {
            return;
        }
        TonalFragment.setCurrentColor(fragment, color);
        TonalFragment.getColorPreview(fragment).setColorFilter(color);
        TonalFragment.getColorBar(fragment).setBackgroundColor(color);
        TonalFragment.setColorChanged(fragment, true);
    }

    @Override
    public void onStopTrackingTouch(ColorPickerView picker) {
        if (TonalFragment.getPickerLocked(fragment) || !TonalFragment.isColorChanged(fragment)) {
            return;
        }
        TonalFragment.callUpdateUi(fragment);
        TonalFragment.setColorChanged(fragment, false);
    }
}
