package unnamed;

/**
 * Told the label of RulerView's selected tick while it scrolls and after it snaps.
 */
public interface OnScrollSelectedListener {
    void onItemSelected(String text);
}
