/*
 * Serves the library rows of ArrangeLibraryFragment. Delete removes the slot's LED rows, resets
 * and saves the slot, drops it from the timeline, refreshes the list and posts a type 3 event.
 * Edit only posts a type 2 event for the slot. Apply appends the slot to the timeline. Both
 * timeline changes are written through saveTimeline, so the TimeAxisModel row matches the adapter.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.yn.www.db.SpecialEffectSetModel;
import com.yn.www.db.SpecialLedSetModel;
import com.yn.www.fragment.tabarrange.ArrangeLibraryFragment;

import org.litepal.LitePal;

/**
 * Delete, edit and apply of a library row. The ten slots are fixed rows, so delete frees the slot
 * instead of removing it.
 */
public class EffectItemListener implements OnEffectActionListener {
    private final ArrangeLibraryFragment fragment;

    public EffectItemListener(ArrangeLibraryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDelete(SpecialEffectSetModel model) {
        // led_set_ids is a comma list of SpecialLedSetModel ids, so "4,7" deletes rows 4 and 7; a
        // null or empty value skips the loop.
        String ids = model.getLed_set_ids();
        if (ids != null && ids.length() != 0) {
            for (String id : ids.split(",")) {
                LitePal.deleteAll(SpecialLedSetModel.class, "id=?", id);
            }
        }
        // Back to the values the slot was seeded with.
        model.setIs_use(false);
        model.setName(null);
        model.setLed_set_ids("");
        model.setEffect_value(-1);
        model.setEffect_direction(0);
        model.setSpeed(0);
        model.setEffect_light(0);
        model.setLoop_num(1);
        model.setIs_drag(1);
        model.setLed_num_drag(1);
        model.setBoard_is_hsi(true);
        model.setBoard_hue(0);
        model.setBoard_sat(100);
        model.setBoard_int_hsi(100);
        model.setBoard_cct(0);
        model.setBoard_gm(0);
        model.setBoard_int_cct(100);
        model.setCommon_led_is_hsi(true);
        model.setCommon_led_hue(0);
        model.setCommon_led_sat(100);
        model.setCommon_led_int_hsi(100);
        model.setCommon_led_cct(0);
        model.setCommon_led_gm(0);
        model.setCommon_led_int_cct(100);
        // The slot row is saved with its reset values, not deleted, so the slot keeps its model id
        // and can be reused.
        model.save();

        // Timeline items are slot ids held as strings, so the id is converted before it is
        // removed.
        fragment.timeLineAdapter.removeItem(String.valueOf(model.getModel_id()));
        saveTimeline(fragment);
        fragment.effectAdapter.refresh();
        // The empty image and text show only when the refreshed list has no effects left.
        int visibility = fragment.effectAdapter.effects.size() == 0 ? View.VISIBLE : View.GONE;
        ArrangeLibraryFragment.getEmptyImage(fragment).setVisibility(visibility);
        ArrangeLibraryFragment.getEmptyText(fragment).setVisibility(visibility);

        // Lets the settings page move an unsaved effect into the freed, lower slot.
        BusManager.getInstance().post(new EffectSelectEvent(3, 0, model.getModel_id()));
    }

    @Override
    public void onEdit(SpecialEffectSetModel model) {
        BusManager.getInstance().post(new EffectSelectEvent(2, 0, model.getModel_id()));
    }

    @Override
    public void onApply(SpecialEffectSetModel model) {
        // The id is added as a string to match the timeline's items, and it is written straight
        // away so the stored order stays in line with the adapter.
        fragment.timeLineAdapter.addItem(String.valueOf(model.getModel_id()));
        saveTimeline(fragment);
    }

    /**
     * Stores the timeline's slot ids, comma-joined, on the TimeAxisModel row.
     */
    public static void saveTimeline(ArrangeLibraryFragment fragment) {
        // Items "1" and "3" are stored as "1,3"; an empty timeline is stored as an empty string.
        fragment.timeAxisModel.setEffectset_ids(TextUtils.join(",", fragment.timeLineAdapter.items));
        fragment.timeAxisModel.save();
    }
}
