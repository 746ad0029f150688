package unnamed;

import com.yn.www.db.SpecialLedSetModel;

/**
 * Result of the LED channel editor (EditLedChView).
 */
public interface LedSetCallback {
    void onConfirm(SpecialLedSetModel model);

    void onClose();
}
