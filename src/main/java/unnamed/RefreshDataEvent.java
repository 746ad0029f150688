package unnamed;

/**
 * Tells the scene library to reload its scenes.
 */
public class RefreshDataEvent {
}
