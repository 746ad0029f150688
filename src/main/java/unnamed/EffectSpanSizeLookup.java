package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

import com.yn.www.fragment.tabarrange.ArrangeSettingFragment;

/**
 * Span sizes of the effect grid (4 columns): every item takes one cell.
 */
public class EffectSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public EffectSpanSizeLookup(ArrangeSettingFragment fragment) {
    }

    @Override
    public int getSpanSize(int position) {
        return 1;
    }
}
