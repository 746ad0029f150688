package unnamed;

/**
 * Arrange tab navigation: type 0 switches page (index 0 settings, else library, which reloads
 * for index 1); type 2 opens effect modelId on the settings page; type 3 moves an unsaved effect
 * to the first free slot.
 */
public class EffectSelectEvent {
    public int type;
    public int index;
    public int modelId;

    public EffectSelectEvent(int type, int index) {
        this.type = type;
        this.index = index;
    }

    public EffectSelectEvent(int type, int index, int modelId) {
        this(type, index);
        this.modelId = modelId;
    }
}
