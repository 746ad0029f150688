package unnamed;

import android.graphics.Rect;

/**
 * Layout helper of a vlayout section (com.alibaba.android.vlayout.DelegateAdapter.Adapter.a()):
 * it tells the DelegateAdapter how wide each item is and what space it leaves around it. This
 * base helper gives every item a whole row and no spacing.
 */
public class AdapterCallback {

    /**
     * Number of units a row of this section is divided into.
     */
    public int getSpanUnits() {
        return 1;
    }

    /**
     * Units taken by the item at position of a section holding count items.
     */
    public int getSpanSize(int position, int count) {
        return getSpanUnits();
    }

    /**
     * Space around the item at position, which starts at spanIndex and takes spanSize of the
     * row's totalSpans.
     */
    public void getItemOffsets(Rect outRect, int position, int spanIndex, int spanSize, int totalSpans) {
        outRect.set(0, 0, 0, 0);
    }

    public static int lcm(int a, int b) {
        int x = a, y = b;
        while (y != 0) {
            int t = x % y;
            x = y;
            y = t;
        }
        return a / x * b;
    }
}
