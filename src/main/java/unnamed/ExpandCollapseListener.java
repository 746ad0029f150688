package unnamed;

/**
 * Told which flat rows appear or disappear when a group expands or collapses.
 */
public interface ExpandCollapseListener {
    void onGroupExpanded(int positionStart, int itemCount);

    void onGroupCollapsed(int positionStart, int itemCount);
}
