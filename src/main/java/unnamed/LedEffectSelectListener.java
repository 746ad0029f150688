package unnamed;

/**
 * A pick in the effect grid (LedSetEffectSelectAdapter); position is effect_value minus 1.
 */
public interface LedEffectSelectListener {
    void onEffectSelected(int position);
}
