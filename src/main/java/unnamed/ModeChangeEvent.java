package unnamed;

/**
 * Shows or hides the camera overlay: type 1 colour temperature, 2 tonal; visibility is a View
 * visibility (0 VISIBLE, 8 GONE).
 */
public class ModeChangeEvent {
    private final int type;
    private final int visibility;

    public ModeChangeEvent(int type, int visibility) {
        this.type = type;
        this.visibility = visibility;
    }

    public int getType() {
        return type;
    }

    public int getVisibility() {
        return visibility;
    }
}
