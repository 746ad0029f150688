/*
 * Scales and fades ViewPager pages by their offset from the centred position. The centred page is
 * drawn full size and opaque, and any page off centre on either side is shrunk by half its offset
 * and drawn at half alpha.
 */
package com.yn.www.view;

import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ZoominPagerTransFormer implements ViewPager.PageTransformer
{
    public ZoominPagerTransFormer()
    {
    }

    @Override
    public void transformPage(View page, float pos)
    {
        Log.d("<<<<<", "transformPage: page==" + page + ".....pos=" + pos);
        // Only an exact 0 lands here, so the 0.1 factor still yields scale 1.
        if (pos == 0)
        {
            float scale1 = (float) (1 + 0.1 * pos);
            page.setScaleX(scale1);
            page.setScaleY(scale1);
            page.setTransitionAlpha(1.0f);
        }
        else if (pos > 0)
        {
            //滚到下一页
            float scale2 = (float) (1 - 0.5 * pos);
            // Scale falls linearly with the offset; for example, pos 0.5 gives 0.75 and pos 1
            // gives 0.5.
            page.setScaleX(scale2);
            page.setScaleY(scale2);
            page.setTransitionAlpha(0.5f);
        }
        else
        {
            //滚动到上一页
            float scale2 = (float) (1 + 0.5 * pos);
            page.setScaleX(scale2);
            page.setScaleY(scale2);
            page.setTransitionAlpha(0.5f);
        }
    }
}
