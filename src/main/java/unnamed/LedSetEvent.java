package unnamed;

/**
 * The LED at position was confirmed (isSet) or left unset in its editor.
 */
public class LedSetEvent {
    public int position;
    public boolean isSet;

    public LedSetEvent(int position, boolean isSet) {
        this.position = position;
        this.isSet = isSet;
    }
}
