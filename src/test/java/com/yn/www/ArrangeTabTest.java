/*
 * Drives the arrange tab of MainActivity under Robolectric, with a FakeLight connected and a
 * channel bound, and checks both what the screens show and the rows LitePal stores. Each test
 * begins with open, which finds the ArrangeFragment and its two child pages: set, where LEDs are
 * added through editors and an effect is chosen, tuned and saved, and lib, where saved effects are
 * applied to a timeline, edited or deleted. The helpers click views and then settle the main
 * looper, so that posted work has run before the asserts read state. Before a play the light's
 * frame list is cleared, so the asserts see only the frames that play sent.
 */
package com.yn.www;

import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.yn.www.activity.MainActivity;
import com.yn.www.db.SpecialEffectSetModel;
import com.yn.www.db.SpecialLedSetModel;
import com.yn.www.db.TimeAxisModel;
import com.yn.www.fragment.tabarrange.ArrangeFragment;
import com.yn.www.fragment.tabarrange.ArrangeLibraryFragment;
import com.yn.www.fragment.tabarrange.ArrangeSettingFragment;
import com.yn.www.view.arrangeview.EditLedChView;
import com.yn.www.view.arrangeview.SaveLedSetView;

import org.junit.Test;
import org.litepal.LitePal;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import unnamed.AppSettings;
import unnamed.EffectViewHolder;
import unnamed.LedEffectViewHolder;
import unnamed.LedSetViewHolder;

import static com.yn.www.TemperatureTabTest.awaitFrame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The arrange tab (main tab 5) with product 245 (channel 3: CCT only, from 3000 K) or 314
 * (channel 4: HSI and CCT, from 2700 K) bound and the light played by FakeLight.
 */
public class ArrangeTabTest extends AppTestBase {
    /**
     * Status notification that ready() hands to the light; the reply it triggers is the frame
     * awaited there.
     */
    private static final String READY_STATUS = "ae0c11010301020fa03232320000646456";
    /**
     * Shared middle part of two expected frames in playSendsTheEffectProgramAndPauseStopsIt, which
     * differ only in the byte just before it.
     */
    private static final String C_DEFAULT = "01000064640a8c0064";
    /**
     * These fields are filled by open() at the start of every test; the fragments are taken from
     * the fragment managers, so they are the instances the activity actually attached.
     */
    private MainActivity main;
    private FakeLight light;
    private ArrangeFragment arrange;
    private ArrangeSettingFragment set;
    private ArrangeLibraryFragment lib;

    @Test
    public void anLedIsAddedEditedAndItsEditorClosedWithoutSaving() {
        open(3);
        pickEffect(0);
        tap(set, R.id.btn_import);
        EditLedChView editor = set.editLedChView;
        // Channel 3 has no HSI mode and no GM bar in the editor, so both controls stay disabled.
        assertFalse(editor.hsiBtn.isEnabled());
        assertFalse(editor.findViewById(R.id.gm_seekbar).isEnabled());
        // A channel typed with a leading zero is refused with a toast and the editor stays
        // attached; the plain "7" is then accepted and the editor detaches.
        editor.chEditview.setText("07");
        confirm(editor);
        assertEquals(main.getString(R.string.ch_error_warning), latestToast());
        editor.chEditview.setText("7");
        confirm(editor);
        assertNull(editor.getParent());
        SpecialLedSetModel led = led(leds().get(0).getId());
        // A new LED's row is written as soon as it is confirmed: ch 7, CCT 15 (the editor's
        // starting CCT, since the bar was not moved) and HSI off.
        assertEquals(Arrays.asList(7, 15, false), Arrays.asList(led.getCh(), led.getCct(), led.isIs_hsi()));
        assertEquals("7", ledCell(0).getText().toString());
        // The newly added cell becomes the selected one.
        assertTrue(ledCell(0).isSelected());
        editor = reopen(0);
        assertEquals("7", editor.chEditview.getText().toString());
        bar(editor, R.id.cct_seekbar).setProgress(25);
        editor.chEditview.setText("8");
        confirm(editor);
        // A listed LED changes in memory; its row is written when the effect is saved.
        assertEquals(Arrays.asList(8, 25), Arrays.asList(leds().get(0).getCh(), leds().get(0).getCct()));
        // The stored row keeps CCT 15 and the effect's id list still names that same row, so
        // editing a listed LED creates no new id.
        assertEquals(15, led(led.getId()).getCct());
        assertEquals(String.valueOf(led.getId()), set.effectSetModel.getLed_set_ids());
        editor = reopen(0);
        // The close button drops this unconfirmed CCT of 5, so the list still holds 8 and 25
        // afterwards.
        bar(editor, R.id.cct_seekbar).setProgress(5);
        editor.findViewById(R.id.close_hsi_btn).performClick();
        settle();
        assertNull(editor.getParent());
        assertEquals(Arrays.asList(8, 25), Arrays.asList(leds().get(0).getCh(), leds().get(0).getCct()));
        // Saving writes the in-memory values into the same row, under the same id.
        save("Wave");
        assertEquals(Arrays.asList(8, 25), Arrays.asList(led(led.getId()).getCh(), led(led.getId()).getCct()));
    }

    @Test
    public void aListedLedSwitchedToCctIsSavedInPlaceAsCct() {
        open(4);
        pickEffect(0);
        SpecialLedSetModel led = addLed(5);
        // On channel 4 a new LED starts in HSI mode.
        assertTrue(led(led.getId()).isIs_hsi());
        EditLedChView editor = reopen(0);
        editor.findViewById(R.id.cct_btn).performClick();
        // Switching to CCT and confirming, then saving, changes the existing row rather than
        // adding one.
        confirm(editor);
        save("Warm");
        assertFalse(led(led.getId()).isIs_hsi());
    }

    @Test
    public void longPressDeletesThatLedAndOnlyItsOwnId() {
        open(3);
        SpecialLedSetModel a = addLed(1), b = addLed(2), c = addLed(3);
        // A long press on the middle cell removes only that LED: from the list, from the database,
        // and from the id list of slot 1, which is the effect being built here.
        ledCell(1).performLongClick();
        settle();
        assertEquals(Arrays.asList(1, 3), Arrays.asList(leds().get(0).getCh(), leds().get(1).getCh()));
        assertNull(led(b.getId()));
        // The id list is comma-joined in list order, so a and c stay in their order.
        assertEquals(a.getId() + "," + c.getId(), slot(1).getLed_set_ids());
        // Clear leaves an empty string, not null, deletes every LED row and shows the empty image.
        tap(set, R.id.btn_clear);
        assertEquals("", set.effectSetModel.getLed_set_ids());
        assertEquals(0, LitePal.findAll(SpecialLedSetModel.class).size());
        assertEquals(View.VISIBLE, v(set, R.id.iv_empty).getVisibility());
    }

    @Test
    public void boardAndCommonColourAreEditedAndCommonIsCopiedToEveryLed() {
        open(4);
        long[] ids = {addLed(1).getId(), addLed(2).getId()};
        // The LED-setting button opens hsiCctBoard for the board colour; confirming stores
        // board_hue and detaches the board.
        tap(set, R.id.btn_led_setting);
        View board = set.hsiCctBoard;
        bar(board, R.id.hsi_hue_seekbar).setProgress(45);
        confirm(board);
        assertNull(board.getParent());
        assertEquals(45, set.effectSetModel.getBoard_hue());
        // The effect-setting button puts a new board in the same field, so the field is read
        // again.
        tap(set, R.id.btn_effect_setting);
        board = set.hsiCctBoard;
        board.findViewById(R.id.cct_btn).performClick();
        bar(board, R.id.cct_seekbar).setProgress(20);
        bar(board, R.id.gm_seekbar).setProgress(-3);
        // On channel 4, CCT progress 20 reads 4700K, 2000 K above the channel's 2700 K start, and
        // a GM of -3 reads M0.3.
        assertEquals("4700K", text(board, R.id.cct_value_text));
        assertEquals("M0.3", text(board, R.id.gm_value_txt));
        confirm(board);
        assertNull(board.getParent());
        // The common colour switched to CCT leaves board_is_hsi unchanged: board and common colour
        // are kept apart.
        assertFalse(set.effectSetModel.isCommon_led_is_hsi());
        assertTrue(set.effectSetModel.isBoard_is_hsi());
        // Confirming the common colour copies its mode, CCT and GM into every stored LED row.
        for (long id : ids) {
            SpecialLedSetModel led = led(id);
            assertEquals(Arrays.asList(false, 20, -3), Arrays.asList(led.isIs_hsi(), led.getCct(), led.getGm()));
        }
    }

    @Test
    public void effectDirectionBarsAndCountsAreKeptOnTheModel() {
        open(3);
        pickEffect(4);
        SpecialEffectSetModel m = set.effectSetModel;
        // effect_value is one more than the list position: position 4 gives 5 and position 6 gives
        // 7.
        assertEquals(5, m.getEffect_value());
        assertTrue(effectCell(4).isSelected());
        assertEquals(View.VISIBLE, v(set, R.id.et_drag).getVisibility());
        tap(set, R.id.btn_direction_backward);
        // The backward button stores direction 2 and becomes selected.
        assertEquals(2, m.getEffect_direction());
        assertTrue(v(set, R.id.btn_direction_backward).isSelected());
        bar(set.getView(), R.id.sb_speed).setProgress(40);
        bar(set.getView(), R.id.sb_light).setProgress(80);
        // The speed value shows as a bare number, the brightness with a percent sign.
        assertEquals("40 80%", text(set.getView(), R.id.tv_speed) + " " + text(set.getView(), R.id.tv_light));
        edit(set, R.id.et_loop, "3");
        edit(set, R.id.et_drag, "2");
        // Drag off is stored as is_drag 0 and deselects drag on.
        tap(set, R.id.btn_drag_off);
        assertTrue(v(set, R.id.btn_drag_off).isSelected());
        assertFalse(v(set, R.id.btn_drag_on).isSelected());
        // Bars, loop and drag fields are written to the model directly, without any save.
        assertEquals(Arrays.asList(40, 80, 3, 2, 0),
                Arrays.asList(m.getSpeed(), m.getEffect_light(), m.getLoop_num(), m.getLed_num_drag(), m.getIs_drag()));
        pickEffect(6);
        assertEquals(7, m.getEffect_value());
        // For the effect at position 6 the drag-on button is gone.
        assertEquals(View.GONE, v(set, R.id.btn_drag_on).getVisibility());
    }

    @Test
    public void playSendsTheEffectProgramAndPauseStopsIt() throws Exception {
        open(4);
        // Play is refused until the light has reported ready, so the status is fed first.
        ready();
        tap(set, R.id.btn_import);
        EditLedChView editor = set.editLedChView;
        // The first LED is set to CCT with channel 7; the second, left in HSI, gets channel 9.
        editor.findViewById(R.id.cct_btn).performClick();
        bar(editor, R.id.cct_seekbar).setProgress(20);
        bar(editor, R.id.gm_seekbar).setProgress(-3);
        bar(editor, R.id.cct_int_seekbar).setProgress(50);
        editor.chEditview.setText("7");
        confirm(editor);
        tap(set, R.id.btn_import);
        editor = set.editLedChView;
        bar(editor, R.id.hsi_hue_seekbar).setProgress(300);
        bar(editor, R.id.hsi_sat_seekbar).setProgress(50);
        bar(editor, R.id.hsi_int_seekbar).setProgress(80);
        editor.chEditview.setText("9");
        confirm(editor);
        pickEffect(4);
        tap(set, R.id.btn_direction_forward);
        bar(set.getView(), R.id.sb_speed).setProgress(40);
        bar(set.getView(), R.id.sb_light).setProgress(80);
        edit(set, R.id.et_loop, "3");
        edit(set, R.id.et_drag, "2");
        // Clearing here leaves only the frames sent by play in the list.
        light.frames.clear();
        tap(set, R.id.btn_play);
        // The whole program is exactly these six frames, in this order; afterwards the button
        // reads pause.
        assertEquals(Arrays.asList("ae0c0d01050128500301020256",
                "ae0d0f0100" + C_DEFAULT + "56", "ae0d0f0101" + C_DEFAULT + "56",
                "ae0e100100070000006464" + "125cfd3256", "ae0e10010109" + "01012c3250" + "11940064" + "56",
                "ae0f06010156"), light.frames);
        assertEquals(main.getString(R.string.pause_label), text(set.getView(), R.id.btn_play));
        tap(set, R.id.btn_play);
        // A second tap sends one stop frame and brings back the play label.
        assertEquals("ae0f06000056", light.last());
        assertEquals(main.getString(R.string.play_label), text(set.getView(), R.id.btn_play));
    }

    @Test
    public void aConfirmedLedEditOutlastsEffectDirectionAndDragTaps() throws Exception {
        open(4);
        ready();
        addLed(7);
        long id = addLed(9).getId();
        // Setting the common colour to CCT also rewrites both LEDs, including the one edited next.
        tap(set, R.id.btn_effect_setting);
        set.hsiCctBoard.findViewById(R.id.cct_btn).performClick();
        bar(set.hsiCctBoard, R.id.cct_seekbar).setProgress(20);
        bar(set.hsiCctBoard, R.id.gm_seekbar).setProgress(2);
        bar(set.hsiCctBoard, R.id.cct_int_seekbar).setProgress(70);
        confirm(set.hsiCctBoard);
        // The second LED (ch 9) is switched back to HSI with its own values after the common
        // colour was set.
        EditLedChView editor = reopen(1);
        editor.hsiBtn.performClick();
        bar(editor, R.id.hsi_hue_seekbar).setProgress(300);
        bar(editor, R.id.hsi_sat_seekbar).setProgress(50);
        bar(editor, R.id.hsi_int_seekbar).setProgress(80);
        confirm(editor);
        // The effect, direction and drag taps that follow must not overwrite that confirmed edit.
        pickEffect(4);
        tap(set, R.id.btn_direction_forward);
        tap(set, R.id.btn_drag_on);
        edit(set, R.id.et_drag, "2");
        light.frames.clear();
        tap(set, R.id.btn_play);
        // Only the fifth frame sent is checked here.
        assertEquals("ae0e1001010901012c3250125c024656", light.frames.get(4));
        save("Wave");
        SpecialLedSetModel led = led(id);
        // The saved row keeps the HSI values from the editor, not the common CCT.
        assertEquals(Arrays.asList(true, 300, 50, 80), Arrays.asList(led.isIs_hsi(), led.getHue(), led.getSat(), led.getInt_hsi()));
    }

    @Test
    public void eachFailedCheckToastsAndSendsNothing() {
        open(3);
        // Case i makes every check before it pass, so the toasts follow the order in which play
        // checks: connection, ready, mode 2, LEDs present, effect chosen, loop count, drag count.
        int[] toasts = {R.string.app_need_connect_device, R.string.app_need_ready, R.string.app_need_sp_mode,
                R.string.add_led_warning, R.string.select_effect_warning, R.string.loop_error_warning,
                R.string.loop_error_warning, R.string.loop_error_warning, R.string.drag_count_warning,
                R.string.drag_count_warning};
        // The loop texts "0", "07" and "256" each fail the loop check, while "1" passes.
        String[] loops = {"1", "1", "1", "1", "1", "0", "07", "256", "1", "1"};
        for (int i = 0; i < toasts.length; i++) {
            // The link flags are set directly on AppSettings rather than by the light, so no
            // status frame is involved.
            AppSettings.connected = i >= 1;
            AppSettings.ready = i >= 2;
            AppSettings.mode = i >= 3 ? 2 : 1;
            if (i == 4) {
                // With two LEDs added at case 4, the next failure is the missing effect.
                addLed(1);
                addLed(2);
            }
            if (i == 5) {
                pickEffect(4);
            }
            edit(set, R.id.et_loop, loops[i]);
            // A drag of "3" with two LEDs, and "02", both fail; the drag warning has "2" appended,
            // equal to the number of listed LEDs.
            edit(set, R.id.et_drag, i == 8 ? "3" : i == 9 ? "02" : "1");
            tap(set, R.id.btn_play);
            assertEquals("check " + i, main.getString(toasts[i]) + (i == 8 || i == 9 ? "2" : ""), latestToast());
            // No failed check sends any frame.
            assertTrue(light.frames.isEmpty());
        }
        // With drag 2 and drag on every check passes, and the last frame of the program goes out.
        edit(set, R.id.et_drag, "2");
        tap(set, R.id.btn_drag_on);
        tap(set, R.id.btn_play);
        assertEquals("ae0f06010156", light.last());
    }

    @Test
    public void savingMarksTheSlotUsedLoadsTheNextAndShowsTheLibrary() {
        open(3);
        // The library's empty image shows while no slot is in use.
        assertEquals(View.VISIBLE, v(lib, R.id.empty_img).getVisibility());
        addLed(4);
        pickEffect(0);
        tap(set, R.id.btn_save);
        SaveLedSetView prompt = ArrangeSettingFragment.getSaveView(set);
        // Confirming with no name is refused with a toast; cancelling detaches the prompt and
        // leaves slot 1 unused.
        prompt.findViewById(R.id.conform_save_led_set_btn).performClick();
        assertEquals(main.getString(R.string.effect_name_empty), latestToast());
        prompt.findViewById(R.id.cancel_save_led_set_btn).performClick();
        assertNull(prompt.getParent());
        assertFalse(slot(1).isIs_use());
        save("Wave");
        assertTrue(slot(1).isIs_use());
        assertEquals("Wave", slot(1).getName());
        // After a save the setting page moves on to slot 2 and the pager switches to the library
        // page.
        assertEquals(2, set.effectSetModel.getModel_id());
        assertEquals(1, ArrangeFragment.getViewPager(arrange).getCurrentItem());
        EffectViewHolder row = libRow(0);
        // A library row shows the slot's model id followed by its name.
        assertEquals("1 Wave", row.idText.getText() + " " + row.nameText.getText());
        assertEquals(View.GONE, v(lib, R.id.empty_img).getVisibility());
    }

    @Test
    public void aLibraryEffectIsEditedAndSavedAsACopyWithItsOwnLeds() {
        open(4);
        saveEffect("Wave", 4);
        // Edit returns the pager to the setting page and loads slot 1 together with its LED.
        libRow(0).editView.performClick();
        settle();
        assertEquals(0, ArrangeFragment.getViewPager(arrange).getCurrentItem());
        assertEquals(1, set.effectSetModel.getModel_id());
        assertEquals("4", ledCell(0).getText().toString());
        EditLedChView editor = reopen(0);
        bar(editor, R.id.hsi_hue_seekbar).setProgress(90);
        confirm(editor);
        tap(set, R.id.btn_direction_backward);
        tap(set, R.id.btn_led_setting);
        bar(set.hsiCctBoard, R.id.hsi_hue_seekbar).setProgress(45);
        confirm(set.hsiCctBoard);
        // Saving under the same name creates slot 2 named "Wave_1", with its own LED rows holding
        // the edited values.
        save("Wave");
        SpecialEffectSetModel copy = slot(2);
        assertEquals("Wave_1", copy.getName());
        assertTrue(copy.isIs_use());
        assertEquals(45, copy.getBoard_hue());
        SpecialLedSetModel copied = led(Long.parseLong(copy.getLed_set_ids()));
        assertEquals(Arrays.asList(4, 90), Arrays.asList(copied.getCh(), copied.getHue()));
        // The original keeps its values.
        SpecialEffectSetModel original = slot(1);
        assertEquals(0, original.getBoard_hue());
        assertEquals(0, led(Long.parseLong(original.getLed_set_ids())).getHue());
        // After the copy is saved, the working slot becomes 3.
        assertEquals(3, set.effectSetModel.getModel_id());
    }

    @Test
    public void libraryDeleteFreesTheSlotApplyFillsTheTimeline() {
        open(3);
        saveEffect("A", 1);
        saveEffect("B", 2);
        // Row 1 is B (slot 2) and row 0 is A (slot 1); each apply appends that slot's id to the
        // timeline, duplicates included.
        libRow(1).applyView.performClick();
        libRow(0).applyView.performClick();
        libRow(1).applyView.performClick();
        assertEquals(Arrays.asList("2", "1", "2"), lib.timeLineAdapter.items);
        // The timeline is stored as a comma-joined string on the timeline row with model_id 1.
        assertEquals("2,1,2", timeline().getEffectset_ids());
        String ledIds = slot(2).getLed_set_ids();
        // Deleting B frees slot 2, empties its id list, deletes its LED row and removes every "2"
        // from the timeline.
        libRow(1).deleteView.performClick();
        settle();
        assertFalse(slot(2).isIs_use());
        assertEquals("", slot(2).getLed_set_ids());
        assertNull(led(Long.parseLong(ledIds)));
        assertEquals("1", timeline().getEffectset_ids());
        // Deleting the last used slot shows the empty image again.
        libRow(0).deleteView.performClick();
        settle();
        assertEquals(View.VISIBLE, v(lib, R.id.empty_img).getVisibility());
    }

    @Test
    public void timelineLoopCountAndPlayAll() throws Exception {
        open(3);
        ready();
        // Play-all with an empty timeline only shows a warning.
        tap(lib, R.id.btn_play);
        assertEquals(main.getString(R.string.timeline_empty_warning), latestToast());
        saveEffect("A", 5);
        libRow(0).applyView.performClick();
        libRow(0).applyView.performClick();
        // The typed loop count is written to the timeline row; the zero-loop button then sets 0
        // and selects itself.
        edit(lib, R.id.edit_loop_count, "5");
        assertEquals(5, timeline().getLoop_num());
        tap(lib, R.id.btn_zero_loop);
        assertEquals(0, timeline().getLoop_num());
        assertTrue(v(lib, R.id.btn_zero_loop).isSelected());
        light.frames.clear();
        tap(lib, R.id.btn_play);
        List<String> f = light.frames;
        // Play-all sends six frames; the count and frames 0, 3, 4 and 5 are checked.
        assertEquals(Arrays.asList(6, "ae0c0d01010000000101010156", "ae0e100100050000006464" + "1194006456",
                "ae10080002010156", "ae0f06020056"), Arrays.asList(f.size(), f.get(0), f.get(3), f.get(4), f.get(5)));
        assertEquals(main.getString(R.string.effect_play_stop), text(lib.getView(), R.id.btn_play));
        tap(lib, R.id.btn_play);
        // Stopping sends the same stop frame as the arrange page and restores the play-all label.
        assertEquals("ae0f06000056", light.last());
        assertEquals(main.getString(R.string.effect_play_all), text(lib.getView(), R.id.btn_play));
    }

    @Test
    public void fullLibraryGivesAPlaceholderThatMovesIntoAFreedSlot() {
        open(3);
        // Ten saves fill slots 1 to 10, after which the working effect gets model id 101.
        for (int i = 1; i <= 10; i++) {
            saveEffect("E" + i, i);
        }
        assertEquals(101, set.effectSetModel.getModel_id());
        addLed(11);
        // With no free slot, save shows a toast and never attaches the prompt.
        tap(set, R.id.btn_save);
        assertEquals(main.getString(R.string.effect_library_full), latestToast());
        assertNull(ArrangeSettingFragment.getSaveView(set).getParent());
        // Deleting library row 2 frees slot 3; the working effect moves into it and keeps its LED,
        // ch 11.
        libRow(2).deleteView.performClick();
        settle();
        assertEquals(3, set.effectSetModel.getModel_id());
        assertEquals("11", ledCell(0).getText().toString());
    }

    /** The light reports ch 3 at 4000 K, 50 %; the temperature page sends that back once, on its own thread. */
    private void ready() throws InterruptedException {
        light.notifyStatus(READY_STATUS);
        // Waiting for the reply keeps it out of a frame list that a test clears right after this
        // call.
        awaitFrame(light, "ae0b0a0003010fa03256");
    }

    /**
     * channel picks the product that bindChannel binds; the light is connected before binding.
     */
    private void open(int channel) {
        main = startMain();
        light = new FakeLight("AA:BB:CC:00:00:09", "LED").connect();
        bindChannel(main, channel);
        // Child 4 is the fifth tab, which exists for channels 3 and 4.
        main.tabLayout.getChildAt(4).performClick();
        settle();
        // The last ArrangeFragment found in the list is kept.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ArrangeFragment) arrange = (ArrangeFragment) f;
        }
        for (Fragment f : arrange.getChildFragmentManager().getFragments()) {
            if (f instanceof ArrangeSettingFragment) set = (ArrangeSettingFragment) f;
            if (f instanceof ArrangeLibraryFragment) lib = (ArrangeLibraryFragment) f;
        }
        // Drops the frames sent while connecting, binding and opening the tab.
        light.frames.clear();
    }

    /**
     * Opens the editor, types the channel and confirms; the new LED is the last item of the
     * adapter's list.
     */
    private SpecialLedSetModel addLed(int ch) {
        tap(set, R.id.btn_import);
        set.editLedChView.chEditview.setText(String.valueOf(ch));
        confirm(set.editLedChView);
        return leds().get(leds().size() - 1);
    }

    private EditLedChView reopen(int i) {
        // A cell click puts a fresh editor in set.editLedChView, so the field is read after
        // settling.
        ledCell(i).performClick();
        settle();
        return set.editLedChView;
    }

    private void saveEffect(String name, int ch) {
        addLed(ch);
        pickEffect(0);
        save(name);
    }

    private void save(String name) {
        // Opens the save prompt, types the name and confirms, then settles so the library and the
        // next slot are loaded.
        tap(set, R.id.btn_save);
        SaveLedSetView prompt = ArrangeSettingFragment.getSaveView(set);
        prompt.editText.setText(name);
        prompt.findViewById(R.id.conform_save_led_set_btn).performClick();
        settle();
    }

    private void pickEffect(int position) {
        effectCell(position).performClick();
        settle();
    }

    /**
     * The LED editor and the colour board share this confirm button id.
     */
    private static void confirm(View editor) {
        editor.findViewById(R.id.hsi_cct_confirm_btn).performClick();
        settle();
    }

    /**
     * The adapter's in-memory list, which can differ from the stored rows until the effect is
     * saved.
     */
    private List<SpecialLedSetModel> leds() {
        return ArrangeSettingFragment.getLedAdapter(set).models;
    }

    private TextView ledCell(int i) {
        return ((LedSetViewHolder) holder(set, R.id.recyclerView_main, i)).textView;
    }

    private TextView effectCell(int i) {
        return ((LedEffectViewHolder) holder(set, R.id.recyclerView_selector, i)).textView;
    }

    private EffectViewHolder libRow(int i) {
        return (EffectViewHolder) holder(lib, R.id.recycler_effect, i);
    }

    private static RecyclerView.ViewHolder holder(Fragment f, int list, int i) {
        RecyclerView view = (RecyclerView) v(f, list);
        // A fixed 480 by 2000 layout makes the RecyclerView bind its rows; before a layout pass
        // findViewHolderForAdapterPosition returns null, as it still does for rows beyond 2000 px.
        view.measure(480 | View.MeasureSpec.EXACTLY, 2000 | View.MeasureSpec.EXACTLY);
        view.layout(0, 0, 480, 2000);
        return view.findViewHolderForAdapterPosition(i);
    }

    private static SpecialEffectSetModel slot(int id) {
        // get(0) throws when no row has that model_id.
        return LitePal.where("model_id=?", String.valueOf(id)).find(SpecialEffectSetModel.class).get(0);
    }

    private static SpecialLedSetModel led(long id) {
        // Returns null once the row has been deleted, which the delete tests assert.
        List<SpecialLedSetModel> rows = LitePal.where("id=?", String.valueOf(id)).find(SpecialLedSetModel.class);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static TimeAxisModel timeline() {
        // The timeline is kept in the single row with model_id 1.
        return LitePal.where("model_id=?", "1").find(TimeAxisModel.class).get(0);
    }

    private static View v(Fragment f, int id) {
        return f.getView().findViewById(id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static SeekBar bar(View root, int id) {
        return root.findViewById(id);
    }

    private static void edit(Fragment f, int id, String text) {
        ((TextView) v(f, id)).setText(text);
    }

    /**
     * Every tap settles, so effects the click posts to the main looper have run before the caller
     * continues.
     */
    private static void tap(Fragment f, int id) {
        v(f, id).performClick();
        settle();
    }

    private static void settle() {
        // Advances the paused main looper by 100 ms, running every task due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
