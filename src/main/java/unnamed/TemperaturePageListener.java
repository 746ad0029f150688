package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.yn.www.R;
import com.yn.www.fragment.temperature.Item1Fragment;

/**
 * A preset page selected: its Kelvin (kept inside the device range) becomes seWen, the brightness
 * is split again between warm and cold, the code is rebuilt and the page icon zooms in.
 */
public class TemperaturePageListener implements ViewPager.OnPageChangeListener {
    private final Item1Fragment fragment;

    public TemperaturePageListener(Item1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.currentPage = position;
        int seWen = fragment.pageTemperatures[position];
        seWen = Math.min(seWen, Item1Fragment.getMaxSeWen(fragment));
        seWen = Math.max(seWen, Item1Fragment.getMinSeWen(fragment));
        fragment.seWen = seWen;
        Item1Fragment.getSeWenText(fragment).setText(seWen + "K");
        fragment.applyLiangDu(Item1Fragment.getLiangDuSeekBar(fragment).getProgress());
        fragment.updateTemperatureCode();
        fragment.pageViews.get(position).findViewById(R.id.pageIcon).startAnimation(Item1Fragment.getAnimation(fragment));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
