/*
 * Connects an indicator to a pager by adding one listener that forwards all three page callbacks
 * unchanged, so the indicator follows both drags and settled selections.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Lets a MagicIndicator follow a ViewPager (MagicIndicator's ViewPagerHelper.bind).
 */
public final class ViewPagerBinder {

    private ViewPagerBinder() {
    }

    public static void bind(MagicIndicator indicator, ViewPager viewPager) {
        // Adds rather than sets the listener, so other page listeners on the pager keep working;
        // calling bind twice forwards every event twice.
        viewPager.addOnPageChangeListener(new IndicatorPageListener(indicator));
    }

    private static class IndicatorPageListener implements ViewPager.OnPageChangeListener {
        private final MagicIndicator indicator;

        IndicatorPageListener(MagicIndicator indicator) {
            this.indicator = indicator;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            indicator.onPageSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            indicator.onPageScrollStateChanged(state);
        }
    }
}
