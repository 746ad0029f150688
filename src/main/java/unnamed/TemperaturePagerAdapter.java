/*
 * Serves ready-made views from the fragment's pageViews list instead of inflating new ones.
 * instantiateItem adds the stored view and returns it as the page key, and destroyItem removes it,
 * so the same view is reused whenever its page comes back.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.yn.www.fragment.temperature.Item1Fragment;

/**
 * The seven preset pages of Item1: one view per entry of pageViews, in that order.
 */
public class TemperaturePagerAdapter extends PagerAdapter {
    private final Item1Fragment fragment;

    public TemperaturePagerAdapter(Item1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.pageViews.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key returned by instantiateItem is the view itself.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = fragment.pageViews.get(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
