/*
 * Shows a grid of effect tiles and sends the chosen effect, its strength and its percent as
 * encoded codes through the AppSettings singleton. onCreateView registers this fragment on the
 * bus, calls bindViews to find the views, build the effect list and wire the adapter, and then
 * submits InitEffectsTask to the shared pool. Which tiles appear and whether the two slider panels
 * show both depend on AppApplication.getProductCode(). A SpecialEffectEvent rebuilds the list on
 * the main thread. Static methods give other classes access to the private apply methods and to
 * the strength and percent fields.
 */
package com.yn.www.fragment.effects;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.yn.www.R;
import com.yn.www.adapter.SpecialEffectsAdapter;
import com.yn.www.app.AppApplication;
import com.yn.www.entity.EffectBean;
import com.yn.www.entity.ProductBean;
import com.yn.www.mvp.MVPBaseFragment;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.SpecialEffectEvent;
import unnamed.InitEffectsTask;
import unnamed.EffectSeekBarListener;
import unnamed.EffectItemAdapter;
import unnamed.ToggleClickListener;
import unnamed.ColorConverter;
import unnamed.ColorCodeUtil;
import unnamed.ToastUtil;
import unnamed.AppSettings;
import unnamed.BusManager;
import unnamed.EventSubscriber;
import unnamed.RecyclerCache;

/**
 * 特效
 */
public class SpecialEffectsFragment extends MVPBaseFragment {

    /**
     * Tag used by every Log.d call in this fragment.
     */
    private String logTag = "SpecialEffectsFragment";
    /**
     * Created on the first initEffects call. Later calls clear and refill this same instance
     * rather than replacing it, and this instance is the one bindViews hands to the adapter.
     */
    private List<EffectBean> effects;
    /**
     * Shared by all instances. The queue is unbounded, so the pool never grows past its five core
     * threads and the maximum of six is never reached. A task is queued only when all five core
     * threads are busy. PriorityBlockingQueue then orders it by natural ordering, so such a task
     * has to be Comparable.
     */
    static ExecutorService threadPool =    new ThreadPoolExecutor(5, 6,
            0L, TimeUnit.SECONDS,
            new PriorityBlockingQueue<Runnable>());

    /**
     * Gets a ToggleClickListener in bindViews. Its image is switched between on and off only in
     * applyCheckedState.
     */
    ImageView toggleImage;

    /**
     * Panel holding the strength seekbar and its label. Its visibility is set first by the branch
     * taken in initEffects and then again by updateVisibility.
     */
    RelativeLayout leftPanel;
    SeekBar strengthSeekBar;
    public TextView strengthText;

    /**
     * Panel holding the percent seekbar and its label, shown or hidden together with leftPanel in
     * every branch.
     */
    RelativeLayout rightPanel;
    SeekBar percentSeekBar;
    public TextView percentText;

    RecyclerView effectList;
    /**
     * Declared as SpecialEffectsAdapter but assigned an EffectItemAdapter in bindViews. It stays
     * null until then, and refreshEffects relies on that null to skip rebuilding.
     */
    private SpecialEffectsAdapter adapter;

    /**
     * Set from outside this class. While it is null, applyEffect, applyCheckedState and the
     * empty-code path of applyProduct all return without sending anything.
     */
    public EffectBean selectedEffect;
    /**
     * Read only by applyCheckedState, which picks both the toggle image and the switch code from
     * it.
     */
    public boolean isChecked;
    /**
     * Raw value written through setStrength. Any value below 1 is raised to 1 before it is sent or
     * shown.
     */
    private int strength;
    /**
     * Raw value written through setPercent, raised to at least 1 in the same way as strength
     * before it is sent.
     */
    private int percent;
    /**
     * Holds the last switch code that applyCheckedState built and sent.
     */
    private String effectCode;
    /**
     * Stored by applyProduct before either of its two paths runs.
     */
    private ProductBean product;

    /**
     * Static bridge that lets code outside this class run the private applyEffect on a given
     * fragment.
     */
    public static void accessApplyEffect(SpecialEffectsFragment fragment) {
        fragment.applyEffect();
    }

    /**
     * Static bridge to the private applyCheckedState, with the same guards and early returns.
     */
    public static void accessApplyCheckedState(SpecialEffectsFragment fragment) {
        fragment.applyCheckedState();
    }

    /**
     * Writes the field only. Nothing is sent until applyEffect or applyProduct runs.
     */
    public static void setStrength(SpecialEffectsFragment fragment, int strength) {
        fragment.strength = strength;
    }

    public static void setPercent(SpecialEffectsFragment fragment, int percent) {
        fragment.percent = percent;
    }

    /**
     * The arguments Bundle is left empty, and no method shown here reads it.
     */
    public static SpecialEffectsFragment newInstance() {
        SpecialEffectsFragment fragment = new SpecialEffectsFragment();
        Bundle b = new Bundle();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The order matters: views and the adapter exist once bindViews returns, and only then is
     * InitEffectsTask submitted to the shared pool. The method returns without waiting for that
     * task.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        View root = inflater.inflate(R.layout.fragment_special_effects, container, false);
        // Registering here is what lets changeSpecialEvent receive events. The matching unregister
        // is in onDestroy.
        BusManager.getDefault().register(this);
        bindViews(root);
        threadPool.execute(new InitEffectsTask(this));
        return root;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, so no more bus events reach this fragment once it is
        // destroyed.
        BusManager.getDefault().unregister(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(logTag, "onStop: ");
    }

    /**
     * Does nothing before bindViews has assigned the adapter. After that it rebuilds the list in
     * place through initEffects and then tells the adapter that the whole data set changed.
     */
    public void refreshEffects() {
        Log.d(logTag, "refreshEffect: mSpecialEffectsAdapter==" + adapter);
        if (adapter != null) {
            initEffects();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * MAIN thread mode delivers the event on the UI thread. refreshEffects needs that, because it
     * changes views and notifies the adapter.
     */
    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void changeSpecialEvent(SpecialEffectEvent event) {
        Log.d(logTag, "changeSpecialEvent: 改变啊");
        refreshEffects();
    }

    /**
     * Shows both panels for product codes 241 to 247 and for 314, and hides them for any other
     * code. Running at the end of initEffects, its result overrides the branch's own setting. For
     * example, code 314 takes the final else branch there, which hides the panels, and this method
     * then shows them again.
     */
    private void updateVisibility() {
        if (AppApplication.getProductCode() == 241
                || AppApplication.getProductCode() == 242
                || AppApplication.getProductCode() == 243
                || AppApplication.getProductCode() == 244
                || AppApplication.getProductCode() == 245
                || AppApplication.getProductCode() == 246
                || AppApplication.getProductCode() == 247
                || AppApplication.getProductCode() == 314) {
            leftPanel.setVisibility(View.VISIBLE);
            rightPanel.setVisibility(View.VISIBLE);
        } else {
            leftPanel.setVisibility(View.GONE);
            rightPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the list for the current product code. Codes 241 and 245 get nine entries with codes
     * "00" to "08". Codes 242 and 246 get twelve, and codes 244 and 247 get thirty-one. Every
     * other code gets a different set of thirty-one. Within each branch, entries after "09" take
     * their codes from ColorConverter.toCode(10) and up instead of from string literals. The
     * method must run after bindViews has found the panels and seekbars, because it changes them.
     */
    private void initEffects() {
        Log.d(logTag, "initEffects: effcts=" + effects);
        Log.d(logTag, "initEffects: ppApplication.getProductCode()=" + AppApplication.getProductCode());
        // On a rebuild the old entries are cleared first, and the adapter is told at once so that
        // it sees an empty list before the refill.
        if (effects == null) {
            effects = new ArrayList<>();
        } else {
            effects.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        // One variable is reused for every entry. Each entry is a new EffectBean, so entries
        // already in the list are never changed.
        EffectBean effect = null;
        if (AppApplication.getProductCode() == 241
                || AppApplication.getProductCode() == 245) {
            // In every branch, only the first entry ("00") calls setCheck(false). The others keep
            // whatever check state EffectBean starts with.
            leftPanel.setVisibility(View.VISIBLE);
            rightPanel.setVisibility(View.VISIBLE);
            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624072));
            effect.setCheck(false);
            effect.setCode("00");
            effect.setImgRes(2131558570);
            effect.setCheckImgRes(2131558571);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624116));
            effect.setCode("01");
            effect.setImgRes(2131558461);
            effect.setCheckImgRes(2131558462);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624056));
            effect.setCode("02");
            effect.setImgRes(2131558484);
            effect.setCheckImgRes(2131558485);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624098));
            effect.setCode("03");
            effect.setImgRes(2131558545);
            effect.setCheckImgRes(2131558546);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624131));
            effect.setCode("04");
            effect.setImgRes(2131558583);
            effect.setCheckImgRes(2131558584);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131623987));
            effect.setCode("05");
            effect.setImgRes(2131558406);
            effect.setCheckImgRes(2131558407);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131623990));
            effect.setCode("06");
            effect.setImgRes(2131558408);
            effect.setCheckImgRes(2131558409);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624047));
            effect.setCode("07");
            effect.setImgRes(2131558607);
            effect.setCheckImgRes(2131558608);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624060));
            effect.setCode("08");
            effect.setImgRes(2131558495);
            effect.setCheckImgRes(2131558496);
            effects.add(effect);

        } else if (AppApplication.getProductCode() == 242
                || AppApplication.getProductCode() == 246) {
            // This branch starts with the same nine entries as the 241/245 branch and adds three
            // more, with codes "09", toCode(10) and toCode(11).
            leftPanel.setVisibility(View.VISIBLE);
            rightPanel.setVisibility(View.VISIBLE);
            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624072));
            effect.setCheck(false);
            effect.setCode("00");
            effect.setImgRes(2131558570);
            effect.setCheckImgRes(2131558571);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624116));
            effect.setCode("01");
            effect.setImgRes(2131558461);
            effect.setCheckImgRes(2131558462);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624056));
            effect.setCode("02");
            effect.setImgRes(2131558484);
            effect.setCheckImgRes(2131558485);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624098));
            effect.setCode("03");
            effect.setImgRes(2131558545);
            effect.setCheckImgRes(2131558546);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624131));
            effect.setCode("04");
            effect.setImgRes(2131558583);
            effect.setCheckImgRes(2131558584);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131623987));
            effect.setCode("05");
            effect.setImgRes(2131558406);
            effect.setCheckImgRes(2131558407);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131623990));
            effect.setCode("06");
            effect.setImgRes(2131558408);
            effect.setCheckImgRes(2131558409);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624047));
            effect.setCode("07");
            effect.setImgRes(2131558607);
            effect.setCheckImgRes(2131558608);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624060));
            effect.setCode("08");
            effect.setImgRes(2131558495);
            effect.setCheckImgRes(2131558496);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624134));
            effect.setCode("09");
            effect.setImgRes(2131558566);
            effect.setCheckImgRes(2131558567);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624061));
            effect.setCode(ColorConverter.toCode(10));
            effect.setImgRes(2131558497);
            effect.setCheckImgRes(2131558498);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624122));
            effect.setCode(ColorConverter.toCode(11));
            effect.setImgRes(2131558578);
            effect.setCheckImgRes(2131558579);
            effects.add(effect);
        } else if (AppApplication.getProductCode() == 244
                || AppApplication.getProductCode() == 247) {
            // This branch shares only its first two entries with the branches above. From "02" on
            // it uses a different order and adds entries up to toCode(30).
            leftPanel.setVisibility(View.VISIBLE);
            rightPanel.setVisibility(View.VISIBLE);
            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624072));
            effect.setCheck(false);
            effect.setCode("00");
            effect.setImgRes(2131558570);
            effect.setCheckImgRes(2131558571);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624116));
            effect.setCode("01");
            effect.setImgRes(2131558461);
            effect.setCheckImgRes(2131558462);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624000));
            effect.setCode("02");
            effect.setImgRes(2131558616);
            effect.setCheckImgRes(2131558617);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624134));
            effect.setCode("03");
            effect.setImgRes(2131558566);
            effect.setCheckImgRes(2131558567);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624047));
            effect.setCode("04");
            effect.setImgRes(2131558607);
            effect.setCheckImgRes(2131558608);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131623997));
            effect.setCode("05");
            effect.setImgRes(2131558416);
            effect.setCheckImgRes(2131558415);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624123));
            effect.setCode("06");
            effect.setImgRes(2131558531);
            effect.setCheckImgRes(2131558532);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624100));
            effect.setCode("07");
            effect.setImgRes(2131558508);
            effect.setCheckImgRes(2131558509);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131623967));
            effect.setCode("08");
            effect.setImgRes(2131558510);
            effect.setCheckImgRes(2131558511);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624148));
            effect.setCode("09");
            effect.setImgRes(2131558605);
            effect.setCheckImgRes(2131558606);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624056));
            effect.setCode(ColorConverter.toCode(10));
            effect.setImgRes(2131558484);
            effect.setCheckImgRes(2131558485);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624098));
            effect.setCode(ColorConverter.toCode(11));
            effect.setImgRes(2131558545);
            effect.setCheckImgRes(2131558546);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624131));
            effect.setCode(ColorConverter.toCode(12));
            effect.setImgRes(2131558583);
            effect.setCheckImgRes(2131558584);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624105));
            effect.setCode(ColorConverter.toCode(13));
            effect.setImgRes(2131558480);
            effect.setCheckImgRes(2131558479);
            effects.add(effect);

            effect = new EffectBean();
            // This is the only title set from a string literal. Every other title is looked up
            // from resources.
            effect.setTitle("party");
            effect.setCode(ColorConverter.toCode(14));
            effect.setImgRes(2131558539);
            effect.setCheckImgRes(2131558538);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624066));
            effect.setCode(ColorConverter.toCode(15));
            effect.setImgRes(2131558507);
            effect.setCheckImgRes(2131558506);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624064));
            effect.setCode(ColorConverter.toCode(16));
            effect.setImgRes(2131558501);
            effect.setCheckImgRes(2131558502);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624058));
            effect.setCode(ColorConverter.toCode(17));
            effect.setImgRes(2131558491);
            effect.setCheckImgRes(2131558492);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624077));
            effect.setCode(ColorConverter.toCode(18));
            effect.setImgRes(2131558529);
            effect.setCheckImgRes(2131558530);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624068));
            effect.setCode(ColorConverter.toCode(19));
            effect.setImgRes(2131558516);
            effect.setCheckImgRes(2131558517);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624062));
            effect.setCode(ColorConverter.toCode(20));
            effect.setImgRes(2131558499);
            effect.setCheckImgRes(2131558500);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624160));
            effect.setCode(ColorConverter.toCode(21));
            effect.setImgRes(2131558620);
            effect.setCheckImgRes(2131558619);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624104));
            effect.setCode(ColorConverter.toCode(22));
            effect.setImgRes(2131558549);
            effect.setCheckImgRes(2131558550);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131623990));
            effect.setCode(ColorConverter.toCode(23));
            effect.setImgRes(2131558408);
            effect.setCheckImgRes(2131558409);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624029));
            effect.setCode(ColorConverter.toCode(24));
            effect.setImgRes(2131558460);
            effect.setCheckImgRes(2131558459);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624060));
            effect.setCode(ColorConverter.toCode(25));
            effect.setImgRes(2131558495);
            effect.setCheckImgRes(2131558496);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624125));
            effect.setCode(ColorConverter.toCode(26));
            effect.setImgRes(2131558582);
            effect.setCheckImgRes(2131558581);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624007));
            effect.setCode(ColorConverter.toCode(27));
            effect.setImgRes(2131558443);
            effect.setCheckImgRes(2131558444);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624158));
            effect.setCode(ColorConverter.toCode(28));
            effect.setImgRes(2131558610);
            effect.setCheckImgRes(2131558609);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624159));
            effect.setCode(ColorConverter.toCode(29));
            effect.setImgRes(2131558612);
            effect.setCheckImgRes(2131558611);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624122));
            effect.setCode(ColorConverter.toCode(30));
            effect.setImgRes(2131558578);
            effect.setCheckImgRes(2131558579);
            effects.add(effect);

        } else {
            // Covers product 243 and any code not matched above. The panels are shown here only
            // for 243, and updateVisibility later sets their final state.
            if (AppApplication.getProductCode() == 243) {
                leftPanel.setVisibility(View.VISIBLE);
                rightPanel.setVisibility(View.VISIBLE);
            } else {
                leftPanel.setVisibility(View.GONE);
                rightPanel.setVisibility(View.GONE);
            }
            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624072));
            effect.setCheck(false);
            effect.setCode("00");
            effect.setImgRes(2131558570);
            effect.setCheckImgRes(2131558571);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624116));
            effect.setCode("01");
            effect.setImgRes(2131558461);
            effect.setCheckImgRes(2131558462);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624000));
            effect.setCode("02");
            effect.setImgRes(2131558616);
            effect.setCheckImgRes(2131558617);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624134));
            effect.setCode("03");
            effect.setImgRes(2131558566);
            effect.setCheckImgRes(2131558567);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624047));
            effect.setCode("04");
            effect.setImgRes(2131558607);
            effect.setCheckImgRes(2131558608);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624106));
            effect.setCode("05");
            effect.setImgRes(2131558512);
            effect.setCheckImgRes(2131558513);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624129));
            effect.setCode("06");
            effect.setImgRes(2131558531);
            effect.setCheckImgRes(2131558532);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624100));
            effect.setCode("07");
            effect.setImgRes(2131558508);
            effect.setCheckImgRes(2131558509);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131623967));
            effect.setCode("08");
            effect.setImgRes(2131558510);
            effect.setCheckImgRes(2131558511);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624148));
            effect.setCode("09");
            effect.setImgRes(2131558605);
            effect.setCheckImgRes(2131558606);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624056));
            effect.setCode(ColorConverter.toCode(10));
            effect.setImgRes(2131558484);
            effect.setCheckImgRes(2131558485);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624098));
            effect.setCode(ColorConverter.toCode(11));
            effect.setImgRes(2131558545);
            effect.setCheckImgRes(2131558546);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624131));
            effect.setCode(ColorConverter.toCode(12));
            effect.setImgRes(2131558583);
            effect.setCheckImgRes(2131558584);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624105));
            effect.setCode(ColorConverter.toCode(13));
            effect.setImgRes(2131558480);
            effect.setCheckImgRes(2131558479);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624089));
            effect.setCode(ColorConverter.toCode(14));
            effect.setImgRes(2131558541);
            effect.setCheckImgRes(2131558542);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624090));
            effect.setCode(ColorConverter.toCode(15));
            effect.setImgRes(2131558543);
            effect.setCheckImgRes(2131558544);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624064));
            effect.setCode(ColorConverter.toCode(16));
            effect.setImgRes(2131558501);
            effect.setCheckImgRes(2131558502);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624058));
            effect.setCode(ColorConverter.toCode(17));
            effect.setImgRes(2131558491);
            effect.setCheckImgRes(2131558492);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624077));
            effect.setCode(ColorConverter.toCode(18));
            effect.setImgRes(2131558529);
            effect.setCheckImgRes(2131558530);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624068));
            effect.setCode(ColorConverter.toCode(19));
            effect.setImgRes(2131558516);
            effect.setCheckImgRes(2131558517);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624062));
            effect.setCode(ColorConverter.toCode(20));
            effect.setImgRes(2131558499);
            effect.setCheckImgRes(2131558500);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624160));
            effect.setCode(ColorConverter.toCode(21));
            effect.setImgRes(2131558620);
            effect.setCheckImgRes(2131558619);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624104));
            effect.setCode(ColorConverter.toCode(22));
            effect.setImgRes(2131558549);
            effect.setCheckImgRes(2131558550);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624083));
            effect.setCode(ColorConverter.toCode(23));
            effect.setImgRes(2131558533);
            effect.setCheckImgRes(2131558534);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624161));
            effect.setCode(ColorConverter.toCode(24));
            effect.setImgRes(2131558618);
            effect.setCheckImgRes(2131558619);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624059));
            effect.setCode(ColorConverter.toCode(25));
            effect.setImgRes(2131558489);
            effect.setCheckImgRes(2131558490);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624078));
            effect.setCode(ColorConverter.toCode(26));
            effect.setImgRes(2131558527);
            effect.setCheckImgRes(2131558528);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624069));
            effect.setCode(ColorConverter.toCode(27));
            effect.setImgRes(2131558514);
            effect.setCheckImgRes(2131558515);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131623987));
            effect.setCode(ColorConverter.toCode(28));
            effect.setImgRes(2131558406);
            effect.setCheckImgRes(2131558407);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624061));
            effect.setCode(ColorConverter.toCode(29));
            effect.setImgRes(2131558497);
            effect.setCheckImgRes(2131558498);
            effects.add(effect);

            effect = new EffectBean();
            effect.setTitle(getResources().getString(2131624122));
            effect.setCode(ColorConverter.toCode(30));
            effect.setImgRes(2131558578);
            effect.setCheckImgRes(2131558579);
            effects.add(effect);

        }
        // Runs last, so the visibility it sets wins over whatever the branch above set.
        updateVisibility();
        // A single listener instance serves both seekbars. Each rebuild makes a new one and
        // replaces the previous listener on both.
        EffectSeekBarListener seekbarListener = new EffectSeekBarListener(this);
        percentSeekBar.setOnSeekBarChangeListener(seekbarListener);
        strengthSeekBar.setOnSeekBarChangeListener(seekbarListener);
    }

    /**
     * Has two paths. If the product's stored code is null or empty (checked with
     * TextUtils.isEmpty), a code is built from the current selection, strength and percent, then
     * sent and saved onto the product. Otherwise the stored code is sent again unchanged, and the
     * sliders and labels are left alone. Unlike applyEffect, neither path checks
     * AppSettings.enabled or the network.
     */
    public void applyProduct(ProductBean productBean) {
        product = productBean;
        if (TextUtils.isEmpty(productBean.getSpecialEffectsDepotCode())) {
            if (selectedEffect == null) {
                return;
            }
            // Clamps only from below. A strength of 0 is sent as 1, a strength of 57 is sent as
            // 57, and no upper limit is applied here.
            int progress = strength;
            if (progress < 1) {
                progress = 1;
            }
            int clampedPercent = percent;
            if (clampedPercent < 1) {
                clampedPercent = 1;
            }

            // Combines the selected effect's code with both clamped values, each converted by
            // ColorConverter.toCode. The layout of the combined code is set by ColorCodeUtil.
            String specialEffectsCode = ColorCodeUtil.buildEffectCode(selectedEffect.getCode(), ColorConverter.toCode(progress), ColorConverter.toCode(clampedPercent));

            // The code is encoded before it is sent, and applyEffect sends it the same way.
            AppSettings.getInstance().send(AppSettings.encode(specialEffectsCode));
            // The sliders and labels are moved to the clamped values, so a stored 0 shows as 1. If
            // the value changes, setProgress calls the seekbar listener with fromUser set to
            // false.
            strengthSeekBar.setProgress(progress);
            strengthText.setText("" + progress);
            percentSeekBar.setProgress(clampedPercent);
            percentText.setText(clampedPercent + "%");
            // The code just sent is kept on the product in its specialEffectsDepotCode field and
            // written to the row whose key matches.
            productBean.setSpecialEffectsDepotCode(specialEffectsCode);
            productBean.saveOrUpdate("key=?", productBean.getKey());
        } else {
            // A product that already has a code resends it exactly, without reading strength,
            // percent or selectedEffect.
            AppSettings.getInstance().send(AppSettings.encode(productBean.getSpecialEffectsDepotCode()));
        }
    }





    /**
     * Checks three guards in order: the AppSettings.enabled flag, the network connection and the
     * selection. If all pass, it builds and sends the same kind of code as applyProduct and
     * updates the sliders, but it saves nothing to the product.
     */
    private void applyEffect() {
        // When sending is disabled, the method returns quietly, with no toast.
        if (!AppSettings.enabled) {
            return;
        }
        // Without a network connection, the user sees a toast and nothing is sent.
        if (!AppApplication.isConnected()) {
            ToastUtil.show(R.string.no_net_work);
            return;
        }
        if (selectedEffect == null) {
            return;
        }
        // Uses the same lower clamp as applyProduct. For example, percent 0 becomes 1 and is shown
        // as "1%".
        int progress = strength;
        if (progress < 1) {
            progress = 1;
        }
        int clampedPercent = percent;
        if (clampedPercent < 1) {
            clampedPercent = 1;
        }

        String specialEffectsCode = ColorCodeUtil.buildEffectCode(selectedEffect.getCode(), ColorConverter.toCode(progress), ColorConverter.toCode(clampedPercent));

        AppSettings.getInstance().send(AppSettings.encode(specialEffectsCode));
        // Setting the progress here keeps the sliders in step with what was just sent. If the
        // value changes, setProgress calls the shared seekbar listener with fromUser set to false.
        strengthSeekBar.setProgress(progress);
        strengthText.setText("" + progress);
        percentSeekBar.setProgress(clampedPercent);
        percentText.setText(clampedPercent + "%");
        if (product == null) {
            return;
        }
    }

    /**
     * Views are found before initEffects runs, because initEffects sets the panels' visibility and
     * the seekbar listeners. initEffects also runs before the adapter is built, so the list handed
     * to the adapter is never null.
     */
    private void bindViews(View root) {
        toggleImage = root.findViewById(R.id.iv_switch_bg);
        leftPanel = root.findViewById(R.id.rl_strength_panel);
        strengthSeekBar = root.findViewById(R.id.sk_strength);
        strengthText = root.findViewById(R.id.tv_strength);
        rightPanel = root.findViewById(R.id.tl_percent_panel);
        percentSeekBar = root.findViewById(R.id.sk_percent);
        percentText = root.findViewById(R.id.tv_percent);
        effectList = root.findViewById(R.id.rv_effects);
        // The same layout manager is given to the RecyclerView and to the DelegateAdapter that
        // wraps the single effect adapter.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        effectList.setLayoutManager(layoutManager);
        initEffects();
        // The layout helper is built with a gap of 10 and autoExpand turned off, and it is handed
        // to the effect adapter.
        RecyclerCache layoutHelper = new RecyclerCache(4);
        layoutHelper.setGap(10);
        layoutHelper.setAutoExpand(false);
        adapter = new EffectItemAdapter(this, getActivity(), layoutHelper, effects);
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        adapters.add(adapter);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.b(adapters);
        effectList.setAdapter(delegateAdapter);
        // Wired last, once the list and adapter are in place.
        toggleImage.setOnClickListener(new ToggleClickListener(this));
    }

    private int counter = 0;
    private String lastCode = "";
    /**
     * Uses the same enabled and network guards as applyEffect, then needs a selected effect. The
     * toggle image changes only after all three checks pass, so while offline it keeps its old
     * look even if isChecked has changed.
     */
    private void applyCheckedState() {
        if (!AppSettings.enabled) {
            return;
        }
        if (!AppApplication.isConnected()) {
            ToastUtil.show(R.string.no_net_work);
            return;
        }

        if (selectedEffect == null) {
            return;
        }
        if (isChecked) {
            toggleImage.setImageResource(R.mipmap.ic_switch_on);
        } else {
            toggleImage.setImageResource(R.mipmap.ic_switch_off);
        }
        // Builds the switch code from the selected effect's code and the on or off state, and
        // keeps it in effectCode before encoding and sending it.
        effectCode = ColorCodeUtil.buildSwitchCode(selectedEffect.getCode(), isChecked);

        AppSettings.getInstance().send(AppSettings.encode(effectCode));
    }
}
