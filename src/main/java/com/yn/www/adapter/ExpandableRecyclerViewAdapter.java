/*
 * Base adapter, used inside a vlayout DelegateAdapter, that shows groups whose children appear
 * only while the group is expanded. ExpandableList maps each flat adapter position to a group
 * index, a child index and a type, and counts the visible rows; every bind and view-type lookup
 * goes through that mapping. A click on a group holder reaches onGroupClick, which informs any
 * outside listener and then has ExpandCollapseController toggle the group. The controller calls
 * onGroupExpanded or onGroupCollapsed, which notify RecyclerView of the inserted or removed child
 * rows and then inform the GroupExpandCollapseListener. Subclasses create and bind both holder
 * kinds.
 */
package com.yn.www.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.yn.www.entity.ExpandableGroup;
import com.yn.www.entity.ExpandableList;
import com.yn.www.entity.ExpandableListPosition;
import com.yn.www.util.ChildViewHolder;
import com.yn.www.util.GroupViewHolder;

import java.util.List;

import unnamed.ExpandCollapseController;
import unnamed.ExpandCollapseListener;
import unnamed.GroupClickListener;
import unnamed.GroupExpandCollapseListener;
import unnamed.OnGroupClickListener;

/**
 * Allows for the creation of an Expandable {@link RecyclerView} in which {@link ExpandableGroup}
 * parent items have child items associated with them. Parent items (groups) are
 * expanded/collapsed into the RecyclerView along with their child items.
 *
 * @param <GVH> VH which extends {@link GroupViewHolder}
 * @param <CVH> VH which extends {@link ChildViewHolder}
 */
public abstract class ExpandableRecyclerViewAdapter<GVH extends GroupViewHolder,
        CVH extends ChildViewHolder>
        extends DelegateAdapter.Adapter
        implements ExpandCollapseListener, OnGroupClickListener, GroupClickListener {

    /**
     * These values must match the types ExpandableListPosition reports, because getItemViewType
     * returns that type directly and onCreateViewHolder switches on it.
     */
    private static final int TYPE_GROUP = 2;
    private static final int TYPE_CHILD = 1;

    protected ExpandableList expandableList;
    private GroupExpandCollapseListener expandListener;
    private OnGroupClickListener groupClickListener;

    /**
     * Built on the same expandableList as this adapter, so a toggle changes the state that counts
     * and lookups read.
     */
    private final ExpandCollapseController expandHelper;


    public ExpandableRecyclerViewAdapter(List<? extends ExpandableGroup> groups, int i) {
        expandableList = new ExpandableList(groups);
        expandHelper = new ExpandCollapseController(expandableList, this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case TYPE_GROUP:
                GVH gvh = createGroupViewHolder(viewGroup, viewType);
                // Group holders report clicks back to this adapter, which is how a click reaches
                // the toggle logic.
                gvh.setOnGroupClickListener(this);
                return gvh;
            case TYPE_CHILD:
                return createChildViewHolder(viewGroup, viewType);
            default:
                // Thrown for any type other than the two constants above.
                throw new IllegalArgumentException("viewType is not valid");
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Translates the flat position into a group index, a child index and a row type.
        ExpandableListPosition listPos = expandableList.getUnflattenedPosition(position);
        ExpandableGroup group = expandableList.getExpandableGroup(listPos);

        // A type matching neither constant binds nothing.
        switch (listPos.type) {
            case TYPE_GROUP:
                bindGroupViewHolder((GVH) holder, position, group);
                break;
            case TYPE_CHILD:
                bindChildViewHolder((CVH) holder, position, group, listPos.childPos);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return expandableList.getVisibleItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return expandableList.getUnflattenedPosition(position).type;
    }

    @Override
    public void onGroupExpanded(int positionStart, int itemCount) {
        if (itemCount > 0) {
            // RecyclerView is told of the new child rows first; the group is then found from
            // positionStart, the first inserted child.
            notifyItemRangeInserted(positionStart, itemCount);

            if (expandListener != null) {
                ExpandableListPosition elp =
                        expandableList.getUnflattenedPosition(positionStart);
                expandListener.onGroupExpanded(getGroups().get(elp.groupPos));
            }
        }
    }

    @Override
    public void onGroupCollapsed(int startChildPosition, int itemCount) {
        if (itemCount > 0) {
            // The row just before the first removed child is the collapsed group's own row.
            // Example: a group at flat position 4 losing 3 children gives startChildPosition 5 and
            // itemCount 3, and the lookup uses position 4.
            int itemRemovedIndex = startChildPosition - 1;

            notifyItemRangeRemoved(startChildPosition, itemCount);
            if (expandListener != null) {
                ExpandableListPosition elp =
                        expandableList.getUnflattenedPosition(itemRemovedIndex);
                expandListener.onGroupCollapsed(getGroups().get(elp.groupPos));
            }
        }
    }

    @Override
    public boolean onGroupClick(int flatPos) {
        if (groupClickListener != null) {
            groupClickListener.onGroupClick(flatPos);
        }
        // The outside listener's return value is ignored; the result comes from the toggle.
        return expandHelper.toggleGroup(flatPos);
    }

    @Override
    public boolean isGroupPosition(int index) {
        // True exactly when the mapped type is TYPE_GROUP.
        return getItemViewType(index) == TYPE_GROUP;
    }

    public void setOnGroupClickListener(OnGroupClickListener clickListener) {
        groupClickListener = clickListener;
    }

    public List<? extends ExpandableGroup> getGroups() {
        // Returns the list held by the ExpandableList itself, not a copy.
        return expandableList.groups;
    }

    public abstract GVH createGroupViewHolder(ViewGroup group, int viewType);

    public abstract void bindGroupViewHolder(GVH holder, int flatPos,
                                             ExpandableGroup group);

    public abstract CVH createChildViewHolder(ViewGroup group, int viewType);

    public abstract void bindChildViewHolder(CVH holder, int flatPos,
                                             ExpandableGroup group, int childIndex);
}
