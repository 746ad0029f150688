/*
 * Routes tab taps to one of two handlers, depending on which constructor built the listener. The
 * main-bar handler switches the activity's tab, hides overlay mode 1, then passes the chosen
 * product to the page now shown. The temperature handler switches the child page and posts the
 * overlay event only when page 1 is entered or left. Both handlers flush pending fragment
 * transactions first, so the switch has been applied before any page method is called. The chosen
 * product is read again from activity.products on every tap.
 */
package unnamed;

import android.view.View;

import com.yn.www.activity.MainActivity;
import com.yn.www.app.AppApplication;
import com.yn.www.entity.ProductBean;
import com.yn.www.fragment.temperature.TemperatureFragment;
import com.zdm.tablayout.TabLayout;

/**
 * Tab taps, after TabLayout has shown the tab's fragment: the main bar (MainActivity) or the three
 * sub-tabs of the temperature tab. Records the position and hands the bound product to the page
 * shown; the camera overlay follows the page it belongs to.
 */
public class TabItemClickListener implements TabLayout.OnItemClickListener {
    /**
     * Only one of these two fields is set, by whichever constructor was used; onItemClick picks
     * the handler by checking whether activity is null.
     */
    private MainActivity activity;
    private TemperatureFragment fragment;

    public TabItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public TabItemClickListener(TemperatureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (activity != null) {
            onMainTab(position);
        } else {
            onTemperatureTab(position);
        }
    }

    private void onMainTab(int position) {
        MainActivity.setCurrentTab(activity, position);
        // Runs the tab switch's fragment transaction now, so the page methods called below act on
        // the switched state.
        activity.getSupportFragmentManager().executePendingTransactions();
        // Posts mode 1 hidden on every main-tab change; after this, only the position 1 branch can
        // post mode 2 visible.
        BusManager.getInstance().post(new ModeChangeEvent(1, View.GONE));
        ProductBean product = chosenProduct(activity);
        if (position == 0) {
            TemperatureFragment temperature = MainActivity.getTemperatureFragment(activity);
            temperature.sendModeEvent();
            if (product != null) {
                temperature.dispatchProduct(product);
            }
        } else if (position == 1) {
            // Mode 2 is shown again only while the tonal picker is locked.
            if (MainActivity.getTonalFragment(activity).isPickerLocked()) {
                BusManager.getInstance().post(new ModeChangeEvent(2, View.VISIBLE));
            }
            if (product != null) {
                MainActivity.getTonalFragment(activity).bindProduct(product);
            }
        } else if (position == 2 && AppApplication.getDeviceState() != 0 && product != null) {
            // Index 2 is the scene tab only when the device state is not 0.
            MainActivity.getSpecialEffectsFragment(activity).applyProduct(product);
        }
    }

    private void onTemperatureTab(int position) {
        // Read before the update so that leaving page 1 can be detected: going from 1 to 2 leaves
        // previous at 1 and hides mode 1, while going from 0 to 2 posts nothing.
        int previous = TemperatureFragment.getCurrentPosition(fragment);
        TemperatureFragment.setCurrentPosition(fragment, position);
        fragment.getChildFragmentManager().executePendingTransactions();
        if (position == 1) {
            fragment.sendModeEvent();
        } else if (previous == 1) {
            BusManager.getInstance().post(new ModeChangeEvent(1, View.GONE));
        }
        // Unlike onMainTab, this handler passes the product on for every sub-tab position.
        ProductBean product = chosenProduct((MainActivity) fragment.getActivity());
        if (product != null) {
            fragment.dispatchProduct(product);
        }
    }

    /**
     * Scans the whole list and keeps the last product whose isChose() is true, so when several are
     * chosen the later one wins; returns null when none is chosen or the list is empty.
     */
    private static ProductBean chosenProduct(MainActivity activity) {
        ProductBean chosen = null;
        for (ProductBean product : activity.products) {
            if (product.isChose()) {
                chosen = product;
            }
        }
        return chosen;
    }
}
