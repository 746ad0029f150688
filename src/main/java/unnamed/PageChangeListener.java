package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.yn.www.fragment.tabarrange.ArrangeFragment;

/**
 * Page changes of the arrange pager: the newly selected page is announced as a type 0
 * EffectSelectEvent, so the library reloads its list as it does after a save.
 */
public class PageChangeListener implements ViewPager.OnPageChangeListener {
    public PageChangeListener(ArrangeFragment fragment) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        BusManager.getInstance().post(new EffectSelectEvent(0, position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
