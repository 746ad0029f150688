// Stand-in for MagicIndicator's BadgePagerTitleView: a frame holding one title view, which shares its selected state.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class BadgePagerTitleView extends FrameLayout {

    public BadgePagerTitleView(Context context) {
        super(context);
    }

    public void setInnerPagerTitleView(View titleView) {
        removeAllViews();
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
