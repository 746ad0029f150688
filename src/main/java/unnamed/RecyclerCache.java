package unnamed;

import android.graphics.Rect;

/**
 * Grid layout helper of a vlayout section (vlayout's GridLayoutHelper): spanCount items per row,
 * gap pixels between rows and between columns. With auto-expand (the default) the items of a
 * short last row share its whole width.
 */
public class RecyclerCache extends AdapterCallback {
    private final int spanCount;
    private int gap;
    private boolean autoExpand = true;

    public RecyclerCache(int spanCount) {
        this.spanCount = spanCount;
    }

    public void setGap(int gap) {
        this.gap = gap;
    }

    public void setAutoExpand(boolean autoExpand) {
        this.autoExpand = autoExpand;
    }

    /**
     * With auto-expand the row is split into units that any short row of 1..spanCount items divides.
     */
    @Override
    public int getSpanUnits() {
        int units = spanCount;
        if (autoExpand) {
            for (int i = 2; i < spanCount; i++) {
                units = lcm(units, i);
            }
        }
        return units;
    }

    @Override
    public int getSpanSize(int position, int count) {
        int rest = count % spanCount;
        if (autoExpand && rest != 0 && position >= count - rest) {
            return getSpanUnits() / rest;
        }
        return getSpanUnits() / spanCount;
    }

    /**
     * Splits the gap between neighbouring items so all columns keep the same width.
     */
    @Override
    public void getItemOffsets(Rect outRect, int position, int spanIndex, int spanSize, int totalSpans) {
        outRect.left = spanIndex * gap / totalSpans;
        outRect.right = gap - (spanIndex + spanSize) * gap / totalSpans;
        outRect.top = position < spanCount ? 0 : gap;
        outRect.bottom = 0;
    }
}
