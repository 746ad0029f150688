// Stand-in for com.zdm.tablayout.TabLayout: a bottom tab bar that shows one fragment of a list at a time in a container.
package com.zdm.tablayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.TabEntity;

/**
 * Tab i shows fragments[i] in the container; the others are hidden. Each fragment is added once
 * and stays added while it is listed. Inside a fragment the bar uses that fragment's child
 * fragment manager, elsewhere the activity's; the fragment work waits until the bar is attached.
 */
public class TabLayout extends LinearLayout implements View.OnClickListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final List<OnItemClickListener> listeners = new ArrayList<>();
    private final Set<Fragment> added = new HashSet<>();
    private List<TabEntity> items = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private int containerId;
    private int currentTab;
    private boolean pending;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void a(List<TabEntity> items, List<Fragment> fragments, int containerId) {
        setTabData(items, fragments, containerId);
    }

    public void a(int position) {
        setCurrentTab(position);
    }

    public void setTabData(List<TabEntity> items, List<Fragment> fragments, int containerId) {
        this.items = new ArrayList<>(items);
        this.fragments = new ArrayList<>(fragments);
        this.containerId = containerId;
        removeAllViews();
        ColorStateList textColors = new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{Color.WHITE, Color.GRAY});
        for (TabEntity item : items) {
            TextView tab = new TextView(getContext());
            tab.setText(item.getTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(textColors);
            tab.setOnClickListener(this);
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        showCurrentTab();
    }

    public void setCurrentTab(int position) {
        currentTab = position;
        showCurrentTab();
    }

    public void addOnItemClickListener(OnItemClickListener listener) {
        listeners.add(listener);
    }

    /**
     * A tap switches the fragment and the icons, then tells the listeners.
     */
    @Override
    public void onClick(View view) {
        int position = indexOfChild(view);
        setCurrentTab(position);
        for (OnItemClickListener listener : listeners) {
            listener.onItemClick(view, position);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (pending) {
            showCurrentTab();
        }
    }

    private void showCurrentTab() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == currentTab;
            tab.setSelected(selected);
            tab.setCompoundDrawablesWithIntrinsicBounds(0,
                    selected ? items.get(i).getSelectedIcon() : items.get(i).getIcon(), 0, 0);
        }
        pending = !isAttachedToWindow();
        if (pending) {
            return;
        }
        FragmentManager manager = fragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Fragments in the container that are no longer listed, including those left by an
        // earlier bar over the same container, are removed.
        Set<Fragment> present = new HashSet<>(added);
        present.addAll(manager.getFragments());
        for (Fragment fragment : present) {
            if (fragment.getId() == containerId && !fragments.contains(fragment)) {
                transaction.remove(fragment);
                added.remove(fragment);
            }
        }
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (added.add(fragment)) {
                transaction.add(containerId, fragment);
            }
            if (i == currentTab) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    private FragmentManager fragmentManager() {
        try {
            return FragmentManager.findFragment(this).getChildFragmentManager();
        } catch (IllegalStateException e) {
            return ((FragmentActivity) getContext()).getSupportFragmentManager();
        }
    }
}
