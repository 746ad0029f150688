/*
 * Keeps a title and a child list as given, without copying, so later changes to the list show in
 * getItemCount, which reads its size on each call and needs a non-null list.
 */
package com.yn.www.entity;

import android.os.Parcelable;

import java.util.List;

/**
 * A titled group of child items for ExpandableRecyclerViewAdapter.
 */
public class ExpandableGroup<T extends Parcelable> {
    private final String title;
    private final List<T> items;

    public ExpandableGroup(String title, List<T> items) {
        this.title = title;
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public int getItemCount() {
        return items.size();
    }
}
