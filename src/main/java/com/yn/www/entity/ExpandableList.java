package com.yn.www.entity;

import java.util.List;

/**
 * Groups plus their expanded flags, seen as one flat list: a collapsed group is one row, an
 * expanded group is its row followed by its children.
 */
public class ExpandableList {
    public List<? extends ExpandableGroup> groups;
    public boolean[] expandedGroupIndexes;

    public ExpandableList(List<? extends ExpandableGroup> groups) {
        this.groups = groups;
        expandedGroupIndexes = new boolean[groups.size()];
    }

    private int visibleRows(int group) {
        return expandedGroupIndexes[group] ? groups.get(group).getItemCount() + 1 : 1;
    }

    public int getVisibleItemCount() {
        int count = 0;
        for (int i = 0; i < groups.size(); i++) {
            count += visibleRows(i);
        }
        return count;
    }

    public ExpandableListPosition getUnflattenedPosition(int flatPos) {
        int rest = flatPos;
        for (int i = 0; i < groups.size(); i++) {
            if (rest == 0) {
                return ExpandableListPosition.obtain(ExpandableListPosition.GROUP, i, -1);
            }
            if (rest < visibleRows(i)) {
                return ExpandableListPosition.obtain(ExpandableListPosition.CHILD, i, rest - 1);
            }
            rest -= visibleRows(i);
        }
        throw new IndexOutOfBoundsException("flat position " + flatPos);
    }

    public ExpandableGroup getExpandableGroup(ExpandableListPosition position) {
        return groups.get(position.groupPos);
    }

    /**
     * Flat position of the row of the given position's group.
     */
    public int getFlattenedGroupIndex(ExpandableListPosition position) {
        int index = 0;
        for (int i = 0; i < position.groupPos; i++) {
            index += visibleRows(i);
        }
        return index;
    }
}
