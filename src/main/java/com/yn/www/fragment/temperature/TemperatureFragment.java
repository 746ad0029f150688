/*
 * Hosts a tab strip of three child fragments and forwards product, device-status and color data to
 * the child that should get it. onCreateView inflates the layout and calls initTabs, which creates
 * the three children, hands them with their icon entities to the TabLayout and selects the first
 * tab. Until that happens the child fields are null, and every dispatch method then does nothing.
 * currentPosition holds the selected tab index (0, 1 or 2), which decides which child receives a
 * product and whether a mode event is posted; it is written here and through the static setter.
 */
package com.yn.www.fragment.temperature;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.yn.www.R;
import com.yn.www.entity.DeviceStatusBean;
import com.yn.www.entity.ProductBean;
import com.yn.www.mvp.MVPBaseFragment;
import com.zdm.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ModeChangeEvent;
import unnamed.TabItemClickListener;
import unnamed.TabResources;
import unnamed.TabEntity;
import unnamed.BusManager;

public class TemperatureFragment extends MVPBaseFragment {

    private Item1Fragment mItem1Fragment;
    private Item2Fragment mItem2Fragment;
    private Item3Fragment mItem3Fragment;
    /**
     * Index of the selected tab, 0 for the first child; initTabs resets it to 0 each time the view
     * is built.
     */
    private int currentPosition;
    private String tag = "TemperatureFragment";
    
    TabLayout tabLayout;

    public static TemperatureFragment newInstance() {
        Bundle args = new Bundle();
        TemperatureFragment fragment = new TemperatureFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Only the child at currentPosition gets the product. If that child is still null (before
     * onCreateView) or the index is outside 0..2, the product is dropped without error.
     */
    public void dispatchProduct(ProductBean product) {
        if (currentPosition == 0 && mItem1Fragment != null) {
            mItem1Fragment.bindProduct(product);
        } else if (currentPosition == 1 && mItem2Fragment != null) {
            mItem2Fragment.bindProduct(product);
        } else if (currentPosition == 2 && mItem3Fragment != null) {
            mItem3Fragment.bindProduct(product);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.template_temperature, container, false);
        tabLayout = view.findViewById(R.id.tableLayout);
        initTabs();
        return view;
    }

    public void dispatchDeviceStatus(DeviceStatusBean data) {
        Log.d(tag, "changView 4 : mItem1Fragment=" + mItem1Fragment);
        // Always targets the first child whatever tab is selected, and only once that child's view
        // exists, so status that arrives before the child has inflated is discarded.
        if (mItem1Fragment != null && mItem1Fragment.getView() != null) {
            mItem1Fragment.updateDevice(data);
        }
    }

    public void setItem2Value(int light) {
        if (mItem2Fragment != null) {
            mItem2Fragment.applyColor(light);
        }
    }

    /**
     * These static accessors give code outside this class read and write access to the private tab
     * index and the second child; setCurrentPosition returns the value it stored.
     */
    public static int getCurrentPosition(TemperatureFragment temperatureFragment) {
        return temperatureFragment.currentPosition;
    }

    public static int setCurrentPosition(TemperatureFragment temperatureFragment, int currentPosition) {
        temperatureFragment.currentPosition = currentPosition;
        return currentPosition;
    }

    public static Item2Fragment getItem2Fragment(TemperatureFragment temperatureFragment) {
        return temperatureFragment.mItem2Fragment;
    }

    private void initTabs() {

        List<TabEntity> tabs = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        // The loop length comes from tempSelectedIcons, so tempIcons must be at least as long;
        // each tab gets an empty title.
        for (int i = 0; i < TabResources.tempSelectedIcons.length; i++) {
            tabs.add(new TabEntity("", TabResources.tempIcons[i], TabResources.tempSelectedIcons[i]));
        }

        // Children are recreated on every onCreateView, so the fields always point at the
        // instances just handed to the tab layout.
        mItem1Fragment = Item1Fragment.newInstance();
        mItem2Fragment = Item2Fragment.newInstance();
        mItem3Fragment = Item3Fragment.newInstance();

        fragments.add(mItem1Fragment);
        fragments.add(mItem2Fragment);
        fragments.add(mItem3Fragment);
        // List order must match tab order, because dispatchProduct maps index 0, 1 and 2 to the
        // first, second and third child.
        tabLayout.setTabData(tabs, fragments, R.id.statusFl);
        tabLayout.setCurrentTab(0);
        // The click listener is registered only after this, so the index is set here by hand to
        // match the tab selected above.
        currentPosition = 0;
        tabLayout.addOnItemClickListener(new TabItemClickListener(this));
    }

    public void sendModeEvent() {
        // Posts only when the second tab is selected and its child reports isSaved; otherwise
        // nothing is sent.
        if (currentPosition == 1 && mItem2Fragment != null && mItem2Fragment.isSaved()) {
            BusManager.getInstance().post(new ModeChangeEvent(1, View.VISIBLE));
        }
    }
}
