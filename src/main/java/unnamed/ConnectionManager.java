package unnamed;

/**
 * Retry state of the Bluetooth link: AppSettings asks for a reconnect (ConnectEvent 11) after an
 * unexpected loss at most MAX_RETRIES times in a row; a successful connect starts the count again.
 */
public final class ConnectionManager {
    static final int MAX_RETRIES = 3;
    static int retries;

    private ConnectionManager() {
    }

    public static void resetConnection() {
        retries = 0;
    }
}
