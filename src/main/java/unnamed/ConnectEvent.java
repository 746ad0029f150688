package unnamed;

/**
 * Posted by AppSettings: 1 connected, 100 not connected, 11 the link was lost and should be
 * connected again (MainActivity calls reconnect()).
 */
public class ConnectEvent {
    private final int state;
    private boolean consumed;

    public ConnectEvent(int state) {
        this.state = state;
    }

    /**
     * Marks the event as handled by its subscriber.
     */
    public void consume() {
        consumed = true;
    }

    public int getState() {
        return state;
    }
}
