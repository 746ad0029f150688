package unnamed;

/**
 * Tells the effects tab to reload its effects.
 */
public class SpecialEffectEvent {
}
