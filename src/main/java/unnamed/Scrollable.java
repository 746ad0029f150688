package unnamed;

/**
 * A view whose content RulerModel can scroll: a positive distance moves the content that far to
 * the right.
 */
public interface Scrollable {
    void smoothScrollBy(int distance);
}
