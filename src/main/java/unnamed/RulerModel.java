package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * RulerView's state: the range, the selected tick and where the content sits under the centre
 * line. The tick geometry is RulerView's (2 dp ticks, 10 dp apart, after the view's left margin).
 * A value chosen in code locks the selection until the next touch alignment and is scrolled under
 * the centre once the centre is known.
 */
public class RulerModel {
    private final Scrollable host;
    private final int tickWidth;
    private final int pitch;
    private int min;
    private int step = 1;
    private int count;
    private int selected;
    private int center = -1;
    private int contentCenter;
    private boolean locked;
    private int drawingIndex;

    public RulerModel(Scrollable host) {
        this.host = host;
        float density = ((View) host).getResources().getDisplayMetrics().density;
        tickWidth = (int) (2 * density + 0.5f);
        pitch = (int) (10 * density + 0.5f) + tickWidth;
    }

    public void setRange(int min, int max, int step) {
        this.min = min;
        this.step = step;
        count = (max - min) / step;
        selected = Math.min(selected, count);
    }

    public int getCount() {
        return count;
    }

    public void selectText(String text) {
        for (int i = 0; i <= count; i++) {
            if (String.valueOf(min + i * step).equals(text)) {
                selected = i;
                locked = true;
                scrollToSelected();
                return;
            }
        }
    }

    public String getSelectedText() {
        return String.valueOf(min + selected * step);
    }

    public void setCenter(int halfWidth) {
        if (center < 0) {
            contentCenter = halfWidth;
        }
        center = halfWidth;
        if (locked) {
            scrollToSelected();
        }
    }

    /**
     * The centre line's distance from the content's left edge when not scrolled.
     */
    public int getMaxScroll() {
        return Math.max(center, 0);
    }

    /**
     * Selects the tick nearest to the content x under the centre line and returns how far that
     * x is past the tick (0 when aligned).
     */
    public int alignToOffset(int contentCenterX) {
        locked = false;
        int index = Math.round((contentCenterX - tickX(0)) / (float) pitch);
        selected = Math.max(0, Math.min(count, index));
        contentCenter = tickX(selected);
        return contentCenterX - contentCenter;
    }

    public boolean isTickSelected(int index) {
        drawingIndex = index;
        return index == selected;
    }

    public boolean isLocked() {
        return locked;
    }

    /**
     * Called for each drawn tick while not locked, so the selection follows a fling.
     */
    public void updateSelection(int tickLeft) {
        int centerX = ((View) host).getScrollX() + center;
        if (Math.abs(tickLeft + tickWidth / 2 - centerX) <= pitch / 2) {
            selected = drawingIndex;
        }
    }

    public void reset() {
        selected = 0;
        center = -1;
        contentCenter = 0;
        locked = false;
    }

    private void scrollToSelected() {
        if (center < 0) {
            return;
        }
        int distance = contentCenter - tickX(selected);
        if (distance != 0) {
            contentCenter -= distance;
            host.smoothScrollBy(distance);
        }
    }

    private int tickX(int index) {
        ViewGroup.LayoutParams params = ((View) host).getLayoutParams();
        int left = params instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) params).leftMargin : 0;
        return left + index * pitch + tickWidth / 2;
    }
}
