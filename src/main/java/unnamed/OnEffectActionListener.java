package unnamed;

import com.yn.www.db.SpecialEffectSetModel;

/**
 * Actions of one row of the effect library (EffectLibraryAdapter).
 */
public interface OnEffectActionListener {
    void onDelete(SpecialEffectSetModel model);

    void onEdit(SpecialEffectSetModel model);

    void onApply(SpecialEffectSetModel model);
}
