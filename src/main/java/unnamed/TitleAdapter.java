/*
 * Supplies the navigator with one badge-wrapped text title per string, plus a line indicator. Each
 * title's tag holds its index, and onClick reads that index back to turn the ViewPager. Only the
 * first two titles are stored in the fragment; titles at later indices are built but not kept.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yn.www.fragment.tabarrange.ArrangeFragment;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import java.util.List;

/**
 * Titles of ArrangeFragment's pages. A title tap turns the fragment's ViewPager to that page;
 * the title views are kept in the fragment's badgeTitle fields by index.
 */
public class TitleAdapter extends CommonNavigatorAdapter implements View.OnClickListener {
    private final ArrangeFragment fragment;
    private final List<String> titles;

    public TitleAdapter(ArrangeFragment fragment, List<String> titles) {
        this.fragment = fragment;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public View getTitleView(Context context, int index) {
        TextView title = new TextView(context);
        title.setText(titles.get(index));
        title.setGravity(Gravity.CENTER);
        // Green when selected, gray otherwise; the empty state set matches every state, so it must
        // come after the selected entry.
        title.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{Color.parseColor("#009800"), Color.GRAY}));
        BadgePagerTitleView badgeTitle = new BadgePagerTitleView(context);
        badgeTitle.setInnerPagerTitleView(title);
        // The index is boxed as an Integer here, which the cast in onClick relies on.
        badgeTitle.setTag(index);
        badgeTitle.setOnClickListener(this);
        if (index == 0) {
            fragment.badgeTitle1 = badgeTitle;
        } else if (index == 1) {
            fragment.badgeTitle2 = badgeTitle;
        }
        return badgeTitle;
    }

    @Override
    public View getIndicator(Context context) {
        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#009800"));
        // Two density-independent pixels: a density of 3.0 gives 6 pixels, truncated by the cast.
        int height = (int) (2 * context.getResources().getDisplayMetrics().density);
        line.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
        return line;
    }

    @Override
    public void onClick(View view) {
        ArrangeFragment.getViewPager(fragment).setCurrentItem((Integer) view.getTag());
    }
}
