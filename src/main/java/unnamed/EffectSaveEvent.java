package unnamed;

/**
 * Saves the arrange effect with this model id.
 */
public class EffectSaveEvent {
    public int modelId;

    public EffectSaveEvent(int modelId) {
        this.modelId = modelId;
    }
}
