package unnamed;

/**
 * Posted when a product is bound: Item1 shows or hides its ruler for the new device state.
 */
public class AnalysisEvent {
}
