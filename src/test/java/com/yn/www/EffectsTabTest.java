/*
 * Exercises the effects tab by starting MainActivity, waiting for the fragment's background
 * start-up rebuild, binding a product on a channel and switching to tab 2, then clicking grid
 * items and dragging bars while a FakeLight records the frames the app writes. open sets the main,
 * tab and grid fields that the other helpers read, so each test calls it first. tabTo and drag
 * idle the main looper after acting, so posted UI and write work has finished before assertions.
 * Items, beans and icons are read from the RecyclerView's laid-out children, so an index works
 * only for a child currently bound on screen.
 */
package com.yn.www;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yn.www.activity.MainActivity;
import com.yn.www.entity.EffectBean;
import com.yn.www.entity.ProductBean;
import com.yn.www.fragment.effects.SpecialEffectsFragment;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.ThreadPoolExecutor;

import unnamed.AppSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The effects tab (SpecialEffectsFragment) through MainActivity with a product bound: the grid per
 * product, a tap on an effect, the strength and percent bars, the effect switch and the tab's
 * replay of the bound product. Products: cb_3 = 245 on channel 3, cb_4 = 314 on channel 4.
 */
public class EffectsTabTest extends AppTestBase {
    /**
     * Set by open and read by the helpers; the three fields are replaced on each call to open.
     */
    private MainActivity main;
    private SpecialEffectsFragment tab;
    private RecyclerView grid;

    @Test
    public void openingTheTabShowsTheBoundProductsEffects() {
        open(0);
        // With no product bound the grid holds 31 effects and the strength panel is hidden;
        // binding cb_3 (product 245) cuts it to 9 and shows both panels.
        assertEquals(31, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, view(R.id.rl_strength_panel).getVisibility());
        bindChannel(main, 3);
        tabTo(2);
        assertEquals(9, grid.getAdapter().getItemCount());
        // The loop and item(4) read only laid-out children, so enough of them must exist on
        // screen.
        assertTrue(grid.getChildCount() >= 8);
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Each code is its position as two-digit lowercase hex, e.g. position 10 would be
            // "0a".
            assertEquals(String.format("%02x", i), bean(i).getCode());
            assertEquals(bean(i).getTitle(), ((TextView) item(i).findViewById(R.id.title)).getText().toString());
            assertEquals(bean(i).getImgRes(), icon(item(i)));
        }
        // Raw resource ids are compared as given, pinning the first and fifth entries to fixed
        // strings and images.
        assertEquals(main.getString(2131624072), bean(0).getTitle());
        assertEquals(2131558570, bean(0).getImgRes());
        assertEquals(2131558571, bean(0).getCheckImgRes());
        assertEquals(main.getString(2131624131), bean(4).getTitle());
        assertEquals(2131558583, icon(item(4)));
        assertEquals(View.VISIBLE, view(R.id.rl_strength_panel).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.tl_percent_panel).getVisibility());
    }

    @Test
    public void tappingAnEffectChecksItAndSendsItOnlyWhenConnected() {
        // open(3) binds cb_3, but no light is connected yet.
        open(3);
        ShadowToast.reset();
        item(2).performClick();
        FakeLight.idle();
        assertEquals(main.getString(R.string.no_net_work), latestToast());
        // The tap toasts no_net_work yet still changes item 2's icon to the asserted resource.
        assertEquals(2131558485, icon(item(2)));
        FakeLight light = connect();
        // With AppSettings.enabled false a tap writes nothing even while connected; turning it
        // back on lets item 5's tap send.
        AppSettings.enabled = false;
        item(4).performClick();
        FakeLight.idle();
        assertTrue(light.frames.isEmpty());
        AppSettings.enabled = true;
        item(5).performClick();
        FakeLight.idle();
        // Byte 05 is item 5's code, followed by strength 01 and percent 01, which the two labels
        // below confirm.
        assertEquals("ae08080305010156", light.last());
        assertEquals(bean(5).getCheckImgRes(), icon(item(5)));
        // The earlier taps on items 2, 4 and 0 no longer show a check image; only item 5 does.
        for (int i : new int[]{2, 4, 0}) {
            assertEquals(bean(i).getImgRes(), icon(item(i)));
        }
        assertEquals("1", ((TextView) view(R.id.tv_strength)).getText().toString());
        assertEquals("1%", ((TextView) view(R.id.tv_percent)).getText().toString());
    }

    @Test
    public void strengthAndPercentBarsResendTheEffectClampedToOne() {
        open(3);
        FakeLight light = connect();
        // Item 7 is selected so the bar drags resend effect 07.
        item(7).performClick();
        FakeLight.idle();
        drag(R.id.sk_strength, 40);
        assertEquals("40", ((TextView) view(R.id.tv_strength)).getText().toString());
        // Strength 40 goes out as 0x28 in place of the earlier 01.
        assertEquals("ae08080307280156", light.last());
        drag(R.id.sk_percent, 75);
        assertEquals("75%", ((TextView) view(R.id.tv_percent)).getText().toString());
        // Percent 75 goes out as 0x4b while strength keeps 0x28.
        assertEquals("ae08080307284b56", light.last());
        drag(R.id.sk_strength, 0);
        // Strength 0 is sent as 01, and the bar and label are pushed back to 1.
        assertEquals("ae08080307014b56", light.last());
        assertEquals(1, ((SeekBar) view(R.id.sk_strength)).getProgress());
        assertEquals("1", ((TextView) view(R.id.tv_strength)).getText().toString());
    }

    @Test
    public void effectSwitchFlipsTheIconAndSendsOnOff() {
        open(3);
        ImageView toggle = (ImageView) view(R.id.iv_switch_bg);
        // Selecting item 6 first gives the switch an effect; its code 06 appears in the on and off
        // frames.
        item(6).performClick();
        ShadowToast.reset();
        toggle.performClick();
        FakeLight.idle();
        assertEquals(main.getString(R.string.no_net_work), latestToast());
        assertEquals(R.mipmap.ic_switch_off, icon(toggle));
        // A failed toggle while disconnected leaves the switch off and isChecked false.
        assertFalse(tab.isChecked);
        FakeLight light = connect();
        toggle.performClick();
        FakeLight.idle();
        assertEquals(R.mipmap.ic_switch_on, icon(toggle));
        // The on and off frames differ only in the byte before the last: 01 for on, 00 for off.
        assertEquals("ae090703060156", light.last());
        toggle.performClick();
        FakeLight.idle();
        assertEquals(R.mipmap.ic_switch_off, icon(toggle));
        assertEquals("ae090703060056", light.last());
    }

    @Test
    public void reopeningTheTabStoresTheEffectOnTheProductThenResendsItUnchanged() {
        open(3);
        FakeLight light = connect();
        item(1).performClick();
        FakeLight.idle();
        tabTo(0);
        tabTo(2);
        // Returning to the tab resends the selected effect's frame.
        assertEquals("ae08080301010156", light.last());
        ProductBean stored = LitePal.where("key=?", "ch3").find(ProductBean.class).get(0);
        // The frame is kept on the ProductBean row keyed ch3, and the temperature field of that
        // row stays null.
        assertEquals("ae08080301010156", stored.getSpecialEffectsDepotCode());
        assertNull(stored.getTemperatureCode3());
        drag(R.id.sk_strength, 60);
        // The drag is sent, but the replay below still uses the strength-1 frame stored earlier,
        // so a drag does not change the stored code.
        assertEquals("ae080803013c0156", light.last());
        tabTo(0);
        tabTo(2);
        assertEquals("ae08080301010156", light.last());
    }

    @Test
    public void bindingAnotherProductRebuildsTheGrid() {
        open(3);
        item(3).performClick();
        FakeLight.idle();
        ((ProductBean) main.cb2.getTag()).setProductNum(246);
        bindChannel(main, 2);
        assertEquals(12, grid.getAdapter().getItemCount());
        tabTo(2);
        // Item 3 shows its plain icon after the rebind, so the earlier check is not carried into
        // the new grid.
        assertEquals(bean(3).getImgRes(), icon(item(3)));
        bindChannel(main, 4);
        // cb_4 (product 314) gives 31 effects, and both panels stay visible.
        assertEquals(31, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, view(R.id.rl_strength_panel).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.tl_percent_panel).getVisibility());
    }

    /** Starts the main screen, waits for the tab's own start-up rebuild, then (n > 0) binds cb_n and opens the tab. */
    private void open(int button) {
        main = startMain();
        tab = MainActivity.getSpecialEffectsFragment(main);
        try {
            // threadPool is private, so it is read by reflection; the loop polls up to 200 times
            // at 10 ms (about 2 s) until the pool has completed a task, meaning the start-up
            // rebuild has run.
            Field pool = SpecialEffectsFragment.class.getDeclaredField("threadPool");
            pool.setAccessible(true);
            for (int i = 0; i < 200 && ((ThreadPoolExecutor) pool.get(tab)).getCompletedTaskCount() == 0; i++) {
                Thread.sleep(10);
            }
        } catch (Exception e) {
            // Reflection errors and interruption become a test failure.
            throw new AssertionError(e);
        }
        // Runs what the background rebuild posted to the main looper before the grid is read.
        FakeLight.idle();
        grid = (RecyclerView) view(R.id.rv_effects);
        if (button > 0) {
            bindChannel(main, button);
            tabTo(2);
        }
    }

    private void tabTo(int position) {
        // Tabs are clicked as children of tabLayout by position; 2 is the effects tab.
        main.tabLayout.getChildAt(position).performClick();
        FakeLight.idle();
    }

    private FakeLight connect() {
        FakeLight light = new FakeLight("AA:BB:CC:00:00:07", "LED").connect();
        // Clearing the frames recorded while connecting lets last() and isEmpty() see only writes
        // the test causes.
        light.frames.clear();
        return light;
    }

    private void drag(int id, int progress) {
        SeekBar bar = (SeekBar) view(id);
        bar.setProgress(progress);
        // setProgress alone triggers no touch callbacks, so the listener's onStopTrackingTouch,
        // where the send happens, is called by hand.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        FakeLight.idle();
    }

    private View view(int id) {
        return tab.getView().findViewById(id);
    }

    private View item(int i) {
        return grid.getChildAt(i);
    }

    private EffectBean bean(int i) {
        // Each grid item's tag holds its EffectBean.
        return (EffectBean) item(i).getTag();
    }

    private static int icon(View view) {
        // Accepts either the switch image itself or a grid item, whose icon is special_icon, and
        // returns the resource id its drawable was created from so images compare as ids.
        ImageView image = view instanceof ImageView ? (ImageView) view : (ImageView) view.findViewById(R.id.special_icon);
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }
}
