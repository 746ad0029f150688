/*
 * Hosts a two-page arrange screen: a ViewPager with ArrangeSettingFragment at page 0 and
 * ArrangeLibraryFragment at page 1, and a MagicIndicator title strip tied to it. Before the layout
 * is inflated, it registers with BusManager and, when the table is empty, seeds default
 * SpecialEffectSetModel rows through LitePal. After that, EffectSelectEvent messages switch the
 * visible page, and the registration is dropped in onDestroy.
 */
package com.yn.www.fragment.tabarrange;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.yn.www.R;
import com.yn.www.adapter.TabFragmentPagerAdapter;
import com.yn.www.db.SpecialEffectSetModel;
import com.yn.www.mvp.MVPBaseFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

import unnamed.TitleAdapter;
import unnamed.PageChangeListener;
import unnamed.ViewPagerBinder;
import unnamed.BusManager;
import unnamed.EventSubscriber;
import unnamed.EffectSelectEvent;

public class ArrangeFragment extends MVPBaseFragment{
    /**
     * Page index applied when the views are built; initViews resets it to 0, so the settings page
     * shows first.
     */
    int currentItem;
    MagicIndicator magicIndicator;
    private ViewPager viewPager;

    private ArrangeLibraryFragment libraryFragment;
    private ArrangeSettingFragment settingFragment;

    public BadgePagerTitleView badgeTitle1;
    public BadgePagerTitleView badgeTitle2;
    public BadgePagerTitleView badgeTitle3;

    /**
     * Static accessor for the private pager; it returns null until onCreateView has run initViews.
     */
    public static ViewPager getViewPager(ArrangeFragment fragment) {
        return fragment.viewPager;
    }

    /**
     * Attaches an empty Bundle, so getArguments() is non-null for code that reads it.
     */
    public static ArrangeFragment newInstance() {
        ArrangeFragment fragment = new ArrangeFragment();
        Bundle arg = new Bundle();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusManager.getInstance().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs before initViews creates the child pages, so the default effect rows exist by the
        // time either page is built.
        initDefaultEffectSets();
        View view = inflater.inflate(R.layout.fragment_arrange,container,false);
        initViews(view);
        return view;
    }

    private void initDefaultEffectSets() {
        BusManager.getInstance().register(this);
        List<SpecialEffectSetModel> effects = LitePal.findAll(SpecialEffectSetModel.class);
        // Seeds only an empty table, so saved edits survive later launches; a table with any rows
        // is left as it is.
        if (effects == null || effects.size() == 0) {
            SpecialEffectSetModel effect;
            // Creates ten rows with model_id 1 to 10, each with effect_value -1, HSI mode for both
            // board and common LED at hue 0, saturation 100 and intensity 100, and loop_num 1.
            for (int i = 0; i < 10; i ++) {
                effect = new SpecialEffectSetModel();
                effect.setModel_id(i + 1);
                effect.setEffect_value(-1);
                effect.setEffect_direction(0);
                effect.setToDefault("is_use");
                effect.setBoard_is_hsi(true);
                effect.setBoard_hue(0);
                effect.setBoard_sat(100);
                effect.setBoard_int_hsi(100);
                effect.setBoard_cct(0);
                effect.setBoard_gm(0);
                effect.setBoard_int_cct(100);
                effect.setCommon_led_is_hsi(true);
                effect.setCommon_led_hue(0);
                effect.setCommon_led_sat(100);
                effect.setCommon_led_int_hsi(100);
                effect.setCommon_led_cct(0);
                effect.setCommon_led_gm(0);
                effect.setCommon_led_int_cct(100);
                effect.setLoop_num(1);
                effect.setLed_num_drag(1);
                effect.setIs_drag(1);
                effect.save();
            }
        }
    }

    public void initViews(View view) {
        currentItem = 0;
        viewPager = view.findViewById(R.id.view_pager);
        magicIndicator = view.findViewById(R.id.magic_indicator);
        List<Fragment> fragments = new ArrayList<>();
        settingFragment = new ArrangeSettingFragment();
        libraryFragment = new ArrangeLibraryFragment();
        // This order fixes the page indexes: settings is page 0 and library is page 1, matching
        // the title order below and the indexes used in onGetEventBus.
        fragments.add(settingFragment);
        fragments.add(libraryFragment);
        TabFragmentPagerAdapter pagerAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

        List<String> tabTitles = new ArrayList<>();
        tabTitles.add(getActivity().getResources().getString(R.string.arrange_setting));
        tabTitles.add(getActivity().getResources().getString(R.string.arrange_library));
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new TitleAdapter(this, tabTitles));
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerBinder.bind(magicIndicator, viewPager);
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
        viewPager.setCurrentItem(currentItem);
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onGetEventBus(EffectSelectEvent event) {
        Log.e("lo", "index = " + String.valueOf(event.index));
        // Type 0 picks the page from the index: 0 shows settings and any other value shows the
        // library, e.g. index 5 goes to page 1. Type 2 always returns to settings, and other types
        // are ignored.
        if (event.type == 0) {
            if (event.index == 0) {
                viewPager.setCurrentItem(0);
            } else {
                viewPager.setCurrentItem(1);
            }
        } else if (event.type == 2) {
            viewPager.setCurrentItem(0);
        }
    }
}
