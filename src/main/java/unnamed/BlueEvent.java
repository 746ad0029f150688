package unnamed;

/**
 * Posted by AppSettings for the settings screen: 0 connected, 1 connection failed or lost.
 */
public class BlueEvent {
    private final int state;

    public BlueEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
