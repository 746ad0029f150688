package unnamed;

import android.view.ViewGroup;

import com.yn.www.R;
import com.yn.www.db.SpecialEffectSetModel;
import com.yn.www.fragment.tabarrange.ArrangeSettingFragment;

import org.litepal.LitePal;

/**
 * The settings page's side of the save prompt. An effect opened from the library is saved as a copy
 * in the first free slot (the page suffixes "_1" to a copy that keeps the name); a new effect is
 * saved in its own slot under the name. The page does the saving on EffectSaveEvent.
 */
public class SaveCallback implements EffectSaveCallback {
    private final ArrangeSettingFragment fragment;
    private final ViewGroup decorView;

    public SaveCallback(ArrangeSettingFragment fragment, ViewGroup decorView) {
        this.fragment = fragment;
        this.decorView = decorView;
    }

    @Override
    public void onSave(String name) {
        SpecialEffectSetModel model = fragment.effectSetModel;
        if (model.isIs_use()) {
            if (LitePal.where("is_use=?", "0").find(SpecialEffectSetModel.class).size() == 0) {
                ToastUtil.show(R.string.effect_library_full);
                return;
            }
            fragment.pendingSave = true;
            ArrangeSettingFragment.setEffectName(fragment, name);
        } else {
            model.setName(name);
        }
        BusManager.getInstance().post(new EffectSaveEvent(model.getModel_id()));
    }

    @Override
    public void onCancel() {
        fragment.pendingSave = false;
        decorView.removeView(ArrangeSettingFragment.getSaveView(fragment));
    }
}
