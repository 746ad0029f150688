package unnamed;

/**
 * Told when the group row at a flat position is tapped.
 */
public interface OnGroupClickListener {
    boolean onGroupClick(int flatPos);
}
