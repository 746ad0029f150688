package unnamed;

/**
 * What a GroupViewHolder asks of its adapter on a tap: whether the row is a group row, and to
 * toggle that group.
 */
public interface GroupClickListener {
    boolean isGroupPosition(int index);

    boolean onGroupClick(int flatPos);
}
