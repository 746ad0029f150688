package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

import com.yn.www.fragment.tabarrange.ArrangeSettingFragment;

/**
 * Span sizes of the LED grid (6 columns): every item takes one cell.
 */
public class LedSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public LedSpanSizeLookup(ArrangeSettingFragment fragment) {
    }

    @Override
    public int getSpanSize(int position) {
        return 1;
    }
}
