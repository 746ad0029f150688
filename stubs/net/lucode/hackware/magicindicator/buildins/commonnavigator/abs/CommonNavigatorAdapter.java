// Stand-in for MagicIndicator's CommonNavigatorAdapter: gives a CommonNavigator its title views and indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;
import android.view.View;

public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    /**
     * The title of page index; it is selected (View.setSelected) while its page is current.
     */
    public abstract View getTitleView(Context context, int index);

    /**
     * A view the navigator keeps under the current title. Its layout params give its height.
     */
    public abstract View getIndicator(Context context);
}
