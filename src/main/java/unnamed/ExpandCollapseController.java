package unnamed;

import com.yn.www.entity.ExpandableList;
import com.yn.www.entity.ExpandableListPosition;

/**
 * Expands or collapses a group of an ExpandableList and reports the child rows shown or hidden.
 */
public class ExpandCollapseController {
    private final ExpandableList list;
    private final ExpandCollapseListener listener;

    public ExpandCollapseController(ExpandableList list, ExpandCollapseListener listener) {
        this.list = list;
        this.listener = listener;
    }

    /**
     * Toggles the group at flatPos; returns whether it was expanded before.
     */
    public boolean toggleGroup(int flatPos) {
        ExpandableListPosition position = list.getUnflattenedPosition(flatPos);
        boolean wasExpanded = list.expandedGroupIndexes[position.groupPos];
        list.expandedGroupIndexes[position.groupPos] = !wasExpanded;
        int firstChild = list.getFlattenedGroupIndex(position) + 1;
        int count = list.groups.get(position.groupPos).getItemCount();
        if (wasExpanded) {
            listener.onGroupCollapsed(firstChild, count);
        } else {
            listener.onGroupExpanded(firstChild, count);
        }
        return wasExpanded;
    }
}
