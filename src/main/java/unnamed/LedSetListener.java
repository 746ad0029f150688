package unnamed;

/**
 * Taps on the LED grid of the arrange settings page (LedSettingAdapter).
 */
public interface LedSetListener {
    void onItemClick(int position);

    void onItemLongClick(int position);
}
