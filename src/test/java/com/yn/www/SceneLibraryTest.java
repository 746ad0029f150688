/*
 * Tests the scene library tab and the scene editor by driving their views and checking what
 * reaches the fake light and the LitePal tables. Helpers save ChangKuTable scenes and
 * AddChangKuTable channel rows that share a changKuId, open the library fragment from a
 * MainActivity tab, and force a RecyclerView layout so view holders exist. Each test clicks,
 * answers dialogs, and moves the main looper clock so timed sends fire, then compares recorded hex
 * frames, adapter items or saved rows. Playback is checked against AppSettings.switchOn, and in
 * the last test the same play is repeated after AppApplication.setDeviceState.
 */
package com.yn.www;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.yn.www.activity.AddFieldDepotActivity;
import com.yn.www.activity.MainActivity;
import com.yn.www.adapter.AddFieldDepotAdapter.EffectsViewHolder;
import com.yn.www.adapter.FieldDepotAdapter;
import com.yn.www.app.AppApplication;
import com.yn.www.db.AddChangKuTable;
import com.yn.www.db.ChangKuTable;
import com.yn.www.fragment.field.FieldDepotFragment;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.AppSettings;
import unnamed.FieldDepotListAdapter;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The scene library tab and the scene editor, with the light played by FakeLight. */
public class SceneLibraryTest extends AppTestBase {
    /**
     * Set only by connect; tests that never connect leave it null.
     */
    private FakeLight light;

    private FakeLight connect() {
        light = new FakeLight("AA:BB:CC:00:00:08", "LED").connect();
        // Clearing right after connecting drops anything connect itself recorded, so assertions
        // see only frames caused by the test's own actions.
        light.frames.clear();
        return light;
    }

    /**
     * The id is the changKuId that row() uses to attach channel rows to this scene.
     */
    private static void scene(long id, String name) {
        ChangKuTable scene = new ChangKuTable();
        scene.setChangKuId(id);
        scene.setTypeName(name);
        scene.save();
    }

    /** CCT rows: a = Kelvin, b = brightness; HSI rows: a = hue, b = saturation, c = intensity. */
    private static void row(long scene, int ch, boolean open, boolean cct, int a, int b, int c) {
        AddChangKuTable row = new AddChangKuTable();
        row.setChangKuId(scene);
        row.setCh(ch);
        row.setOpen(open);
        row.setCheckSeWen(cct);
        if (cct) {
            row.setSeWenProgress(a);
            row.setLiangDuProgress(b);
        } else {
            row.setL(a);
            row.setBaoHeDuProgress(b);
            row.setHISLiangDuProgress(c);
        }
        // Only the fields for the chosen mode are set; the other mode's fields keep whatever
        // defaults the table gives them.
        row.save();
    }

    private static FieldDepotFragment library(MainActivity main, int tab) {
        main.tabLayout.getChildAt(tab).performClick();
        // Idling lets the tab switch and fragment transaction finish before the fragment list is
        // searched.
        FakeLight.idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FieldDepotFragment) return (FieldDepotFragment) f;
        }
        // Callers use the result directly, so a missing fragment surfaces as a
        // NullPointerException in the test.
        return null;
    }

    private static RecyclerView list(FieldDepotFragment f) {
        return f.getView().findViewById(R.id.recyclerView);
    }

    private static RecyclerView.ViewHolder holder(RecyclerView rv, int i) {
        // An exact 720×4000 px layout gives the list room to bind every row these tests use, so
        // the lookup below finds a holder instead of null; it is redone on each call so holders
        // rebound after a click are picked up.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 4000);
        return rv.findViewHolderForAdapterPosition(i);
    }

    private static String title(RecyclerView rv, int i) {
        // The cast fails on the add tile, which is not a FieldDepotAdapter.EffectsViewHolder, so
        // only scene positions may be passed.
        return ((FieldDepotAdapter.EffectsViewHolder) holder(rv, i)).title.getText().toString();
    }

    private static boolean shows(ImageView icon, int drawable) {
        // Compares the resource id the drawable was created from, not its pixels.
        return shadowOf(icon.getDrawable()).getCreatedFromResId() == drawable;
    }

    private static void later(int ms) {
        // Moves the paused main looper's clock forward and runs the tasks that fall due, which is
        // how the 300 ms spacing between frames is checked without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls at most 200 times at 10 ms, about 2 s, idling FakeLight each round so work
        // finished elsewhere reaches the main thread; the final assert fails the test on timeout.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            FakeLight.idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The Intent as the editor receives it: through a Parcel, so the scene loses its database id. */
    private static Intent parcelled(Intent intent) {
        Parcel p = Parcel.obtain();
        intent.writeToParcel(p, 0);
        p.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(p);
        p.recycle();
        // Without the app's class loader the ChangKuTable extra in the copy could not be read
        // back.
        copy.setExtrasClassLoader(ChangKuTable.class.getClassLoader());
        return copy;
    }

    private static void answer(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A null text leaves the dialog's view untouched, for confirm dialogs; otherwise that view
        // is cast to EditText and filled in.
        if (text != null) ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        FakeLight.idle();
    }

    private static int count(Class<?> type, long scene) {
        // The scene number is turned into a string for the changKuId query argument.
        return LitePal.where("changKuId = ?", "" + scene).find(type).size();
    }

    @Test
    public void listShowsScenesWithSelectMarkAndAddTile() {
        scene(1, "Stage");
        scene(2, "Hall");
        RecyclerView rv = list(library(startMain(), 2));
        // Two scenes plus the trailing add tile.
        assertEquals(3, rv.getAdapter().getItemCount());
        FieldDepotAdapter.EffectsViewHolder hall = (FieldDepotAdapter.EffectsViewHolder) holder(rv, 1);
        assertEquals("Stage", title(rv, 0));
        assertEquals("Hall", hall.title.getText().toString());
        assertTrue(hall.icon.getDrawable() != null && shows(hall.selectIcon, android.R.drawable.checkbox_off_background));
        hall.selectIcon.performClick();
        // The holder is fetched again because the click may rebind the item.
        hall = (FieldDepotAdapter.EffectsViewHolder) holder(rv, 1);
        assertTrue(shows(hall.selectIcon, android.R.drawable.checkbox_on_background));
        // Position 2 is the add tile, checked only for having an icon view.
        assertTrue(holder(rv, 2).itemView.findViewById(R.id.icon) != null);
    }

    @Test
    public void playSendsOpenRowsOldProtocol300msApartOnlyWhileSwitchedOn() {
        scene(7, "Show");
        row(7, 1, true, true, 5000, 60, 0);   // warm 18/24*60 -> 45, cold 6/24*60 -> 15
        row(7, 2, false, true, 4000, 100, 0); // closed: no frame, still its 300 ms
        row(7, 3, true, false, 0, 100, 25);   // red 128 -> 50 %
        row(7, 4, true, true, 6000, 100, 0);  // above max: 117 -> 100, -16 -> 0
        // Scene 8's row must never be played when scene 7 is.
        row(8, 5, true, true, 4000, 100, 0);  // another scene
        MainActivity main = startMain();
        connect();
        RecyclerView rv = list(library(main, 2));
        // With switchOn not yet set, a click and 2 s of looper time must send nothing.
        holder(rv, 0).itemView.performClick();
        later(2000);
        assertTrue(light.frames.isEmpty());
        AppSettings.switchOn = true;
        holder(rv, 0).itemView.performClick();
        // The first open row goes out at once on the click, without waiting for the looper.
        assertEquals(asList("ae0207012d0f56"), light.frames);
        later(300);
        // At 300 ms nothing new arrives because closed channel 2 uses this slot.
        assertEquals(1, light.frames.size());
        later(300);
        assertEquals("ae03080332000056", light.last());
        later(2000);
        // Exactly three frames in all: the closed row and scene 8's row send none.
        assertEquals(asList("ae0207012d0f56", "ae03080332000056", "ae020704640056"), light.frames);
    }

    @Test
    public void playSendsCctAndHsiFramesNewProtocol() {
        scene(9, "New");
        row(9, 1, true, true, 4500, 80, 0);
        row(9, 2, true, false, 300, 100, 80);
        MainActivity main = startMain();
        connect();
        bindChannel(main, 2);
        AppSettings.switchOn = true;
        // Frames sent while binding the channel are dropped so only the scene's frames are
        // compared.
        light.frames.clear();
        holder(list(library(main, 3)), 0).itemView.performClick();
        // 600 ms covers both rows: one sent on the click, the other 300 ms later.
        later(600);
        assertEquals(asList("ae0b0a00010111945056", "ae49bcc43c99f1b87e4c31"), light.frames);
    }

    @Test
    public void deleteRemovesSelectedScenesAndTheirRows() {
        scene(1, "A");
        scene(2, "B");
        row(1, 1, true, true, 4000, 50, 0);
        row(2, 2, true, true, 4000, 50, 0);
        FieldDepotFragment f = library(startMain(), 2);
        RecyclerView rv = list(f);
        ((FieldDepotAdapter.EffectsViewHolder) holder(rv, 0)).selectIcon.performClick();
        // Only scene A was selected, so only A and its rows should go.
        f.getView().findViewById(R.id.opsBang).performClick();
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("B", title(rv, 0));
        List<ChangKuTable> left = LitePal.findAll(ChangKuTable.class);
        assertEquals("B", left.get(0).getTypeName());
        assertEquals(1, left.size());
        assertEquals(0, count(AddChangKuTable.class, 1));
        // The unselected scene keeps its row.
        assertEquals(1, count(AddChangKuTable.class, 2));
    }

    @Test
    public void addTileOpensEditorAndClosingItReloadsTheList() throws Exception {
        scene(1, "A");
        MainActivity main = startMain();
        RecyclerView rv = list(library(main, 2));
        holder(rv, 1).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AddFieldDepotActivity.class.getName(), intent.getComponent().getClassName());
        // size is the number of existing scenes, here 1; the editor's default name ends in size +
        // 1, so 2.
        assertEquals(1, intent.getIntExtra("size", -1));
        assertTrue(intent.getBooleanExtra("isAdd", false));
        AddFieldDepotActivity editor = start(AddFieldDepotActivity.class, parcelled(intent));
        assertEquals("场景2", editor.nameTv.getText().toString());
        editor.findViewById(R.id.backImg).performClick();
        assertTrue(editor.isFinishing());
        // The list reloads asynchronously after the editor closes, so the test polls for the new
        // scene plus the add tile.
        await(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("场景2", title(rv, 1));
    }

    @Test
    public void editorRenamesEditsRowsSwitchesAllPlaysAndSavesOnBack() throws Exception {
        connect();
        ChangKuTable scene = new ChangKuTable();
        // A hand-built scene with id 5 and no saved rows, opened as a new scene with size 0, so
        // its default name ends in 1.
        scene.setChangKuId(5);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddFieldDepotActivity.class)
                .putExtra("changKuTables", scene).putExtra("size", 0).putExtra("isAdd", true);
        AddFieldDepotActivity editor = start(AddFieldDepotActivity.class, parcelled(intent));
        assertEquals("场景1", editor.nameTv.getText().toString());
        editor.nameTv.performClick();
        answer("Bar");
        assertEquals("Bar", editor.nameTv.getText().toString());
        RecyclerView rv = editor.findViewById(R.id.recyclerView);
        // Each add_icon click adds a row, giving two rows to edit.
        holder(rv, 0).itemView.findViewById(R.id.add_icon).performClick();
        holder(rv, 1).itemView.findViewById(R.id.add_icon).performClick();
        EffectsViewHolder second = (EffectsViewHolder) holder(rv, 1);
        assertEquals(editor.getResources().getDimensionPixelOffset(R.dimen.divider_line_px),
                rv.getLayoutManager().getBottomDecorationHeight(second.itemView));
        second.iconFourth.performClick();
        // The channel dialog's answer becomes the row's title.
        answer("3");
        second = (EffectsViewHolder) holder(rv, 1);
        FieldDepotListAdapter adapter = (FieldDepotListAdapter) rv.getAdapter();
        // Called directly with fromUser true, as a user drag would report it.
        adapter.onProgressChanged(second.seekBarContrast, 50, true);
        assertEquals("CH3", second.titleText.getText().toString());
        assertEquals("50%", second.labelText.getText().toString());
        light.frames.clear();
        editor.choseAllCb.performClick();
        // Switching all rows sends the first channel's frame at once and the next 250 ms later.
        assertEquals(asList("ae0a06010156"), light.frames);
        later(250);
        assertEquals(asList("ae0a06010156", "ae0a06030156"), light.frames);
        light.frames.clear();
        editor.imgPay.performClick();
        later(300);
        // 4500 K in 3200..5600: 13/24 and 11/24 of the brightness
        assertEquals(asList("ae020701362e56", "ae0207031b1756"), light.frames);
        editor.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Saving on the back key runs asynchronously; both rows must land under id 5.
        await(() -> count(AddChangKuTable.class, 5) == 2);
        List<ChangKuTable> saved = LitePal.findAll(ChangKuTable.class);
        assertEquals(1, saved.size());
        assertEquals("Bar", saved.get(0).getTypeName());
    }

    @Test
    public void longPressEditsASavedSceneInPlaceAndDeleteRemovesIt() throws Exception {
        scene(4, "Old");
        row(4, 2, true, true, 4000, 50, 0);
        MainActivity main = startMain();
        RecyclerView rv = list(library(main, 2));
        holder(rv, 0).itemView.performLongClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // A long press opens the editor on the saved scene rather than as a new one.
        assertTrue(!intent.getBooleanExtra("isAdd", true));
        AddFieldDepotActivity editor = start(AddFieldDepotActivity.class, parcelled(intent));
        assertEquals("Old", editor.nameTv.getText().toString());
        RecyclerView rows = editor.findViewById(R.id.recyclerView);
        assertEquals("CH2", ((EffectsViewHolder) holder(rows, 0)).titleText.getText().toString());
        editor.nameTv.performClick();
        answer("Older");
        // The old items list is kept so the wait below can tell when the reload has replaced it.
        List<ChangKuTable> before = ((FieldDepotAdapter) rv.getAdapter()).getItems();
        editor.findViewById(R.id.backImg).performClick();
        await(() -> ((FieldDepotAdapter) rv.getAdapter()).getItems() != before);
        assertEquals("Older", title(rv, 0));
        assertEquals(1, LitePal.findAll(ChangKuTable.class).size());
        // Edited in place: still one scene and one row, not a copy.
        assertEquals(1, count(AddChangKuTable.class, 4));

        holder(rv, 0).itemView.performLongClick();
        editor = start(AddFieldDepotActivity.class, parcelled(shadowOf(main).getNextStartedActivity()));
        editor.findViewById(R.id.deleteImg).performClick();
        // The delete confirm dialog has no text to fill in.
        answer(null);
        assertTrue(editor.isFinishing());
        assertEquals(0, LitePal.findAll(ChangKuTable.class).size());
        assertEquals(0, count(AddChangKuTable.class, 4));
        // Only the add tile is left.
        assertEquals(1, rv.getAdapter().getItemCount());
    }

    @Test
    public void editorWithoutSceneToastsAndStaysInert() {
        // Started with no extras at all.
        AddFieldDepotActivity editor = start(AddFieldDepotActivity.class);
        assertEquals("缺少参数", latestToast());
        editor.nameTv.performClick();
        editor.imgPay.performClick();
        // Neither the name nor the play button opens a dialog when no scene was passed.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(((RecyclerView) editor.findViewById(R.id.recyclerView)).getAdapter());
    }

    @Test
    public void editorPlayFramesOldAndNewProtocol() {
        connect();
        scene(6, "F");
        row(6, 1, true, true, 6000, 100, 0);  // above max: warm 100, cold 0
        row(6, 2, true, false, 120, 100, 50); // green
        ChangKuTable scene = new ChangKuTable();
        scene.setChangKuId(6);
        // Not parcelled and without isAdd or size; only the scene id is needed to load rows 1 and
        // 2.
        AddFieldDepotActivity editor = start(AddFieldDepotActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddFieldDepotActivity.class).putExtra("changKuTables", scene));
        editor.imgPay.performClick();
        later(300);
        // The same play after setDeviceState(243) yields the second pair of frames, each pair 300
        // ms apart.
        AppApplication.setDeviceState(243);
        editor.imgPay.performClick();
        later(300);
        assertEquals(asList("ae020701640056", "ae03080200640056", "ae0b0a00010117706456", "ae0b0b0102010078326456"),
                light.frames);
    }
}
