// Stand-in for MagicIndicator's CommonNavigator: a row of equally wide titles from its adapter, with an indicator that follows the page.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

/**
 * Unlike the library's navigator, which scrolls and sizes titles to their content unless adjust
 * mode is set, this stub always splits the width evenly, marks the current title with
 * View.setSelected and ignores scroll-state changes.
 */
public class CommonNavigator extends FrameLayout {
    private final LinearLayout titles;
    private View indicator;
    private int position;
    private float positionOffset;

    public CommonNavigator(Context context) {
        super(context);
        titles = new LinearLayout(context);
        addView(titles, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.addView(adapter.getTitleView(getContext(), i),
                    new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        indicator = adapter.getIndicator(getContext());
        addView(indicator);
        onPageSelected(position);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        placeIndicator();
    }

    public void onPageSelected(int position) {
        for (int i = 0; i < titles.getChildCount(); i++) {
            titles.getChildAt(i).setSelected(i == position);
        }
        onPageScrolled(position, 0, 0);
    }

    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        placeIndicator();
    }

    /**
     * Puts the indicator at the bottom, under the current title or between it and the next one
     * while the pager scrolls.
     */
    private void placeIndicator() {
        int count = titles.getChildCount();
        View from = titles.getChildAt(position);
        View to = titles.getChildAt(Math.min(position + 1, count - 1));
        int height = getHeight();
        indicator.layout((int) (from.getLeft() + (to.getLeft() - from.getLeft()) * positionOffset),
                height - indicator.getMeasuredHeight(),
                (int) (from.getRight() + (to.getRight() - from.getRight()) * positionOffset), height);
    }
}
