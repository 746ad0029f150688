package unnamed;

import com.yn.www.entity.ExpandableGroup;

/**
 * Told which group was expanded or collapsed.
 */
public interface GroupExpandCollapseListener {
    void onGroupExpanded(ExpandableGroup group);

    void onGroupCollapsed(ExpandableGroup group);
}
