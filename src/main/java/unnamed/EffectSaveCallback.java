package unnamed;

/**
 * Result of the name prompt (SaveLedSetView).
 */
public interface EffectSaveCallback {
    void onSave(String name);

    void onCancel();
}
