package unnamed;

/**
 * Asks for the history to be refreshed.
 */
public class RefreshEvent {
}
