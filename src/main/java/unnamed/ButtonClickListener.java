/*
 * Routes button taps from the two arrange pages. The settings page edits the in-memory effect
 * (direction, drag, LED list), then plays or saves it. The library page clears, loops and plays
 * the timeline. Playing sends each effect's program frames through ArrangeFrames and then a play
 * frame. It also posts EffectPlayEvents so that starting one page's playback marks the other
 * page's button stopped. Device and validity checks come before anything is sent, and each failed
 * check shows a toast instead.
 */
package unnamed;

import android.view.View;

import com.yn.www.R;
import com.yn.www.adapter.LedSettingAdapter;
import com.yn.www.db.SpecialEffectSetModel;
import com.yn.www.db.SpecialLedSetModel;
import com.yn.www.fragment.tabarrange.ArrangeLibraryFragment;
import com.yn.www.fragment.tabarrange.ArrangeSettingFragment;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * Buttons of both arrange pages. btn_play exists on both, so the page is told by which fragment
 * this instance holds.
 */
public class ButtonClickListener implements View.OnClickListener {
    /**
     * Exactly one of the two fragments is set, by whichever constructor was used; onClick picks
     * the page by testing libraryFragment.
     */
    private ArrangeSettingFragment settingFragment;
    private ArrangeLibraryFragment libraryFragment;

    public ButtonClickListener(ArrangeSettingFragment fragment) {
        this.settingFragment = fragment;
    }

    public ButtonClickListener(ArrangeLibraryFragment fragment) {
        this.libraryFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (libraryFragment != null) {
            onLibraryClick(v);
        } else {
            onSettingClick(v);
        }
    }

    private void onSettingClick(View v) {
        ArrangeSettingFragment f = settingFragment;
        SpecialEffectSetModel model = f.effectSetModel;
        int id = v.getId();
        if (id == R.id.btn_led_setting) {
            ArrangeSettingFragment.accessShowHsiCctBoard(f, model, 0);
        } else if (id == R.id.btn_effect_setting) {
            ArrangeSettingFragment.accessShowHsiCctBoard(f, model, 1);
        } else if (id == R.id.btn_import) {
            ArrangeSettingFragment.accessShowEditLedCh(f, null);
        } else if (id == R.id.btn_direction_none || id == R.id.btn_direction_forward
                || id == R.id.btn_direction_backward) {
            // None, forward and backward map to 0, 1 and 2, the value effectFrame writes into the
            // direction byte.
            model.setEffect_direction(id == R.id.btn_direction_none ? 0 : id == R.id.btn_direction_forward ? 1 : 2);
            select(f, id, R.id.btn_direction_none, R.id.btn_direction_forward, R.id.btn_direction_backward);
        } else if (id == R.id.btn_drag_on || id == R.id.btn_drag_off) {
            // Stored as 1 or 0 for the drag byte of the effect frame.
            model.setIs_drag(id == R.id.btn_drag_on ? 1 : 0);
            select(f, id, R.id.btn_drag_on, R.id.btn_drag_off);
        } else if (id == R.id.btn_play) {
            // A selected play button means the effect is playing, so this tap sends STOP with slot
            // 0 and marks the settings button stopped.
            if (v.isSelected()) {
                ArrangeFrames.send(ArrangeFrames.playFrame(ArrangeFrames.STOP, 0));
                postPlayEvent(1, 0);
            } else if (ArrangeSettingFragment.accessCheckDeviceReady(f) && ArrangeSettingFragment.accessIsEffectValid(f)) {
                // The program frames go out before the play frame, so the light holds the slot's
                // effect, board, common colour and LEDs before it is told to start.
                for (String frame : ArrangeFrames.program(model, ArrangeSettingFragment.getLedAdapter(f).models)) {
                    ArrangeFrames.send(frame);
                }
                ArrangeFrames.send(ArrangeFrames.playFrame(ArrangeFrames.PLAY_EFFECT, model.getModel_id()));
                // Marks this page's button playing and the library's stopped, because the light
                // runs one program at a time.
                postPlayEvent(1, 1);
                postPlayEvent(2, 0);
            }
        } else if (id == R.id.btn_clear) {
            LedSettingAdapter adapter = ArrangeSettingFragment.getLedAdapter(f);
            // Each LED row is deleted from the database before the list is cleared, and
            // led_set_ids is emptied so the effect lists none of them.
            for (SpecialLedSetModel led : adapter.models) {
                led.delete();
            }
            adapter.models.clear();
            adapter.notifyDataSetChanged();
            model.setLed_set_ids("");
            // An effect already in use is written at once; otherwise the cleared ids stay in
            // memory until the effect is saved.
            if (model.isIs_use()) {
                model.save();
            }
            ArrangeSettingFragment.getEmptyImage(f).setVisibility(View.VISIBLE);
            ArrangeSettingFragment.getEmptyText(f).setVisibility(View.VISIBLE);
        } else if (id == R.id.btn_save) {
            // Only the ten slots are stored; the placeholder beyond them means every slot is used.
            if (model.getModel_id() > 10) {
                ToastUtil.show(R.string.effect_library_full);
            } else if (ArrangeSettingFragment.accessIsEffectValid(f)) {
                ArrangeSettingFragment.accessShowSaveView(f);
            }
        }
    }

    /**
     * Selects the tapped button of its group and clears the others. The LED grid is left as it is,
     * so LED edits confirmed but not saved stay.
     */
    private static void select(ArrangeSettingFragment f, int tapped, int... group) {
        for (int id : group) {
            // Uses the fragment's root view, so the page must still have one when a button is
            // tapped.
            f.getView().findViewById(id).setSelected(id == tapped);
        }
    }

    private void onLibraryClick(View v) {
        ArrangeLibraryFragment f = libraryFragment;
        int id = v.getId();
        if (id == R.id.btn_zero_loop) {
            // LoopNumWatcher stores the new count: 0 plays the timeline endlessly.
            f.loopNumEdit.setText(f.timeAxisModel.getLoop_num() == 0 ? "1" : "0");
        } else if (id == R.id.btn_extra) {
            // Empties the timeline in memory and then stores the empty list through saveTimeline.
            f.timeLineAdapter.items.clear();
            f.timeLineAdapter.notifyDataSetChanged();
            EffectItemListener.saveTimeline(f);
        } else if (id == R.id.btn_play) {
            if (v.isSelected()) {
                ArrangeFrames.send(ArrangeFrames.playFrame(ArrangeFrames.STOP, 0));
                postPlayEvent(2, 0);
            } else if (checkDeviceReady() && isTimelineValid(f)) {
                // Each slot is programmed once even if it recurs. For items 3, 5, 3, programs go
                // out for 3 and 5, then a timeline frame with count 3 listing 3, 5, 3.
                List<String> sent = new ArrayList<>();
                for (String slot : f.timeLineAdapter.items) {
                    if (sent.contains(slot)) {
                        continue;
                    }
                    sent.add(slot);
                    List<SpecialEffectSetModel> models = LitePal.where("model_id=?", slot).find(SpecialEffectSetModel.class);
                    // A slot with no stored effect gets no program, but the timeline frame still
                    // lists it.
                    if (models.size() == 0) {
                        continue;
                    }
                    // A throwaway adapter is used only to load the LED models named by the
                    // effect's id list.
                    LedSettingAdapter leds = new LedSettingAdapter();
                    leds.loadModels(models.get(0).getLed_set_ids());
                    for (String frame : ArrangeFrames.program(models.get(0), leds.models)) {
                        ArrangeFrames.send(frame);
                    }
                }
                // Every item is parsed with Integer.parseInt, so a non-numeric slot throws here,
                // after the programs were already sent.
                ArrangeFrames.send(ArrangeFrames.timelineFrame(f.timeAxisModel.getLoop_num(), f.timeLineAdapter.items));
                ArrangeFrames.send(ArrangeFrames.playFrame(ArrangeFrames.PLAY_TIMELINE, 0));
                postPlayEvent(2, 1);
                postPlayEvent(1, 0);
            }
        }
    }

    /**
     * The same checks, in the same order, as the settings page's checkDeviceReady.
     */
    private static boolean checkDeviceReady() {
        // The checks run in the order connection, readiness, then mode 2; only the first failure
        // shows its toast.
        if (!AppSettings.connected) {
            ToastUtil.show(R.string.app_need_connect_device);
            return false;
        }
        if (!AppSettings.ready) {
            ToastUtil.show(R.string.app_need_ready);
            return false;
        }
        if (AppSettings.mode != 2) {
            ToastUtil.show(R.string.app_need_sp_mode);
            return false;
        }
        return true;
    }

    private static boolean isTimelineValid(ArrangeLibraryFragment f) {
        if (f.timeLineAdapter.items.size() == 0) {
            ToastUtil.show(R.string.timeline_empty_warning);
            return false;
        }
        // Loop 0 passes and means endless play; only negative counts are rejected.
        if (f.timeAxisModel.getLoop_num() < 0) {
            ToastUtil.show(R.string.loop_error_warning);
            return false;
        }
        return true;
    }

    /**
     * Type 1 is the settings page's play button (value), type 2 the library's (state); 1 = playing.
     */
    private static void postPlayEvent(int type, int state) {
        // The state is put in both the second and the third argument, so either page's reading of
        // the event finds it; the last argument is always 0.
        BusManager.getInstance().post(new EffectPlayEvent(type, state, state, 0));
    }
}
