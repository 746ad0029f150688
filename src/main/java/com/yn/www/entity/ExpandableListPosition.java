package com.yn.www.entity;

/**
 * A flat list position resolved to its group (and child, for child rows).
 */
public class ExpandableListPosition {
    public static final int CHILD = 1;
    public static final int GROUP = 2;

    public int groupPos;
    public int childPos;
    public int type;

    public static ExpandableListPosition obtain(int type, int groupPos, int childPos) {
        ExpandableListPosition position = new ExpandableListPosition();
        position.type = type;
        position.groupPos = groupPos;
        position.childPos = childPos;
        return position;
    }
}
