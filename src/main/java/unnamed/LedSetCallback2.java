package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.yn.www.db.SpecialLedSetModel;
import com.yn.www.fragment.tabarrange.ArrangeSettingFragment;

import java.util.List;

/**
 * The settings page's side of the LED editor. Confirm saves the LED; a new one also gets its id
 * appended to led_set_ids and joins the grid. Close drops the editor and reloads the LEDs from
 * their rows, which discards unconfirmed changes.
 */
public class LedSetCallback2 implements LedSetCallback {
    private final ArrangeSettingFragment fragment;
    private final ViewGroup decorView;

    public LedSetCallback2(ArrangeSettingFragment fragment, ViewGroup decorView) {
        this.fragment = fragment;
        this.decorView = decorView;
    }

    @Override
    public void onConfirm(SpecialLedSetModel model) {
        List<SpecialLedSetModel> models = ArrangeSettingFragment.getLedAdapter(fragment).models;
        model.setIs_set(true);
        model.save();
        if (!models.contains(model)) {
            String ids = fragment.effectSetModel.getLed_set_ids();
            fragment.effectSetModel.setLed_set_ids(ids == null || ids.length() == 0
                    ? String.valueOf(model.getId()) : ids + "," + model.getId());
            if (fragment.effectSetModel.isIs_use()) {
                fragment.effectSetModel.save();
            }
            models.add(model);
            ArrangeSettingFragment.getEmptyImage(fragment).setVisibility(View.GONE);
            ArrangeSettingFragment.getEmptyText(fragment).setVisibility(View.GONE);
        }
        // The page marks the LED set, closes the editor and redraws the grid.
        BusManager.getInstance().post(new LedSetEvent(models.indexOf(model), true));
    }

    @Override
    public void onClose() {
        decorView.removeView(fragment.editLedChView);
        ArrangeSettingFragment.accessRefreshViews(fragment);
    }
}
