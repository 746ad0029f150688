package unnamed;

import com.yn.www.db.SpecialEffectSetModel;

/**
 * Result of the board / common LED colour panel (HsiCctBoard); boardType 0 is the board, 1 the
 * common LED.
 */
public interface HsiCctCallback {
    void onConfirm(int boardType, SpecialEffectSetModel model);

    void onClose();
}
