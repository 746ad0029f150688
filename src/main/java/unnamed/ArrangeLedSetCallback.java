package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.yn.www.db.SpecialLedSetModel;
import com.yn.www.fragment.tabarrange.ArrangeSettingFragment;

import java.util.List;

/**
 * The settings page's side of the LED editor. Confirm inserts a new LED (its id is appended to
 * led_set_ids) and adds it to the grid; an LED already listed changes in memory only, and the page
 * writes it when the effect is saved. Close puts back the values the LED had when the editor
 * opened, which discards unconfirmed changes.
 */
public class ArrangeLedSetCallback implements LedSetCallback {
    private final ArrangeSettingFragment fragment;
    private final ViewGroup decorView;
    private final SpecialLedSetModel opened = new SpecialLedSetModel();

    public ArrangeLedSetCallback(ArrangeSettingFragment fragment, ViewGroup decorView) {
        this.fragment = fragment;
        this.decorView = decorView;
        copy(fragment.editLedChView.ledSetModel, opened);
    }

    @Override
    public void onConfirm(SpecialLedSetModel model) {
        List<SpecialLedSetModel> models = ArrangeSettingFragment.getLedAdapter(fragment).models;
        model.setIs_set(true);
        if (!models.contains(model)) {
            model.save();
            String ids = fragment.effectSetModel.getLed_set_ids();
            fragment.effectSetModel.setLed_set_ids(ids == null || ids.length() == 0
                    ? String.valueOf(model.getId()) : ids + "," + model.getId());
            models.add(model);
            ArrangeSettingFragment.getEmptyImage(fragment).setVisibility(View.GONE);
            ArrangeSettingFragment.getEmptyText(fragment).setVisibility(View.GONE);
        }
        // The page marks the LED set, closes the editor and redraws the grid.
        BusManager.getInstance().post(new LedSetEvent(models.indexOf(model), true));
    }

    @Override
    public void onClose() {
        copy(opened, fragment.editLedChView.ledSetModel);
        decorView.removeView(fragment.editLedChView);
        ArrangeSettingFragment.getLedAdapter(fragment).notifyDataSetChanged();
    }

    private static void copy(SpecialLedSetModel from, SpecialLedSetModel to) {
        to.setCh(from.getCh());
        to.setIs_hsi(from.isIs_hsi());
        to.setHue(from.getHue());
        to.setSat(from.getSat());
        to.setInt_hsi(from.getInt_hsi());
        to.setCct(from.getCct());
        to.setGm(from.getGm());
        to.setInt_cct(from.getInt_cct());
    }
}
