/*
 * Drives the tonal tab of MainActivity, and TonalFragment1 on its own, through simulated touches,
 * clicks and tab switches, then checks the frames the fake light received and the tonal code
 * stored on the LitePal ProductBean row. Each test first sets the shared fields main, light and
 * tab; find only looks inside tab. Actions go through touch or performClick followed by settle,
 * which runs the main looper. Sending happens off the main thread, so each check records
 * light.frames.size() before the action and assertSent polls from that index.
 */
package com.yn.www;

import android.Manifest;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.yn.www.activity.MainActivity;
import com.yn.www.entity.ProductBean;
import com.yn.www.fragment.temperature.Item1Fragment;
import com.yn.www.fragment.tonal.TonalFragment1;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

import unnamed.AppSettings;
import unnamed.DeviceController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tonal tab (main tab 1) with a product bound and the light connected: every job ends in the frame
 * the light receives and the code stored on the product.
 */
public class TonalTabTest extends AppTestBase {
    /**
     * Opaque ARGB cyan with no red and full green and blue: the colour pickCyan's rim tap is
     * expected to give.
     */
    private static final int CYAN = 0xff00ffff;
    private MainActivity main;
    private FakeLight light;
    /**
     * Root view that find searches; openTonal sets it to the tonal fragment's view, and the last
     * test sets it to the activity's content container.
     */
    private View tab;

    @Test
    public void wheelPickTintsFillsBarsStoresAndSendsCode() throws Exception {
        openTonal(2);
        // Frames sent while binding and opening are skipped, because assertSent only scans from
        // this index onward.
        int from = light.frames.size();
        pickCyan(R.id.color_picker_hsv);
        assertEquals(new PorterDuffColorFilter(CYAN, PorterDuff.Mode.SRC_ATOP), ((ImageView) find(R.id.preview_color)).getColorFilter());
        assertEquals(CYAN, ((ColorDrawable) find(R.id.hsv_bar).getBackground()).getColor());
        // Cyan's red part is 0 and its blue part is 255, so the red bar sits at its minimum, the
        // blue bar at its maximum, and the labels match.
        assertBar(R.id.red_seek_bar, 0, R.id.tv_red_value, "0");
        assertBar(R.id.blue_seek_bar, 255, R.id.tv_blue_value, "255");
        assertSent(from, "ae06090200ffff0056");
        assertEquals("ae06090200ffff0056", storedCode("ch2"));
    }

    @Test
    public void barsAndModeCheckboxRebuildStoreAndSend() throws Exception {
        openTonal(2);
        pickCyan(R.id.color_picker_hsv);
        int from = light.frames.size();
        // Tapping left of the blue bar drives blue to 0, which leaves 0xff00ff00 in the preview.
        tapSeek(R.id.blue_seek_bar, false);
        assertEquals(new PorterDuffColorFilter(0xff00ff00, PorterDuff.Mode.SRC_ATOP), ((ImageView) find(R.id.preview_color)).getColorFilter());
        assertSent(from, "ae06090200ff000056");
        from = light.frames.size();
        // The checkbox swaps the RGB rows for the hue rows; pure green reads as hue 120, shown as
        // "120°".
        find(R.id.hsv_checkbox).performClick();
        assertEquals(View.VISIBLE, find(R.id.hue_row).getVisibility());
        assertEquals(View.INVISIBLE, find(R.id.rgb_red_row).getVisibility());
        assertBar(R.id.hue_seek_bar, 120, R.id.tv_hue_value, "120°");
        assertSent(from, "ae0b0b0102010078326456");
        from = light.frames.size();
        // A tap left of the saturation bar sets it to 0; the frame then sent is also the one
        // stored on ch2.
        tapSeek(R.id.saturation_seek_bar, false);
        assertBar(R.id.saturation_seek_bar, 0, R.id.tv_saturation_value, "0%");
        assertSent(from, "ae0b0b0102010078320056");
        assertEquals("ae0b0b0102010078320056", storedCode("ch2"));
    }

    @Test
    public void advanceCaptureConfirmAndPreset() throws Exception {
        openTonal(2);
        // Camera permission is granted before Advance is pressed, so the camera view can open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        find(R.id.btn_advance).performClick();
        settle();
        assertEquals(View.VISIBLE, main.cameraView.getVisibility());
        SurfaceView surface = main.cameraView.findViewById(R.id.preview_view);
        // Robolectric never creates the surface on its own, so each registered callback is fired
        // by hand; only then does DeviceController hold a camera.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        assertNotNull(DeviceController.getInstance().getCamera());
        assertEquals(View.GONE, find(R.id.color_picker_hsv).getVisibility());
        assertEquals(View.INVISIBLE, find(R.id.rgb_red_row).getVisibility());
        // While the camera view is up the wheel is GONE; a tap on it still leaves hsv_bar without
        // a background.
        pickCyan(R.id.color_picker_hsv);
        assertNull(find(R.id.hsv_bar).getBackground());
        int from = light.frames.size();
        // The capture callback gets 0xff336699; its green part 0x66 shows on the green bar and
        // label as 102.
        main.cameraView.callback.onCapture(0xff336699); // what the capture button hands over
        settle();
        assertEquals(View.GONE, main.cameraView.getVisibility());
        assertEquals(View.VISIBLE, find(R.id.rl_panel).getVisibility());
        assertEquals(View.VISIBLE, find(R.id.rgb_red_row).getVisibility());
        assertBar(R.id.green_seek_bar, 0x66, R.id.tv_green_value, "102");
        assertSent(from, "ae0609023366990056");

        // Confirm hides the result panel, reopens the camera view and hides hsv_bar.
        find(R.id.confirm_color).performClick();
        settle();
        assertEquals(View.GONE, find(R.id.rl_panel).getVisibility());
        assertEquals(View.VISIBLE, main.cameraView.getVisibility());
        assertNotNull(DeviceController.getInstance().getCamera());
        assertEquals(View.GONE, find(R.id.hsv_bar).getVisibility());

        // Preset closes the camera, so getCamera turns null, and brings the wheel back; a pick
        // then sends cyan again.
        find(R.id.btn_preset).performClick();
        settle();
        assertEquals(View.GONE, main.cameraView.getVisibility());
        assertEquals(View.VISIBLE, find(R.id.color_picker_hsv).getVisibility());
        assertNull(DeviceController.getInstance().getCamera());
        from = light.frames.size();
        pickCyan(R.id.color_picker_hsv);
        assertSent(from, "ae06090200ffff0056");
    }

    @Test
    public void boundProductResendsStoredCodeOrBuildsOne() throws Exception {
        openTonal(2);
        // A bound product already holds a tonal code before any pick.
        assertEquals("ae0609020000000056", storedCode("ch2"));
        pickCyan(R.id.color_picker_hsv);
        assertSent(0, "ae06090200ffff0056");
        // Channel 3 has no pick of its own yet, so showing the tab builds a code from the current
        // colour and stores it under ch3. Back on channel 2, the stored ch2 code is resent rather
        // than the colour changed by the blue tap.
        bindChannel(main, 3);
        int from = light.frames.size();
        tapTab(1);
        assertSent(from, "ae06090300ffff0056");
        assertEquals("ae06090300ffff0056", storedCode("ch3"));
        tapSeek(R.id.blue_seek_bar, false);
        bindChannel(main, 2);
        from = light.frames.size();
        tapTab(1);
        assertSent(from, "ae06090200ffff0056");
    }

    @Test
    public void aTabShownAgainPutsItsCodeBackOnTheLightOnce() throws Exception {
        openTonal(2);
        pickCyan(R.id.color_picker_hsv);
        assertSent(0, "ae06090200ffff0056");
        // Reads the temperature code from the same row, so tab 0 is checked against whatever it
        // stored.
        String temperature = LitePal.where("key=?", "ch2").find(ProductBean.class).get(0).getTemperatureCode1();
        int from = light.frames.size();
        tapTab(0);
        assertSent(from, temperature);
        from = light.frames.size();
        tapTab(1);
        assertSent(from, "ae06090200ffff0056");
        // After half a second and an idle, exactly one frame follows the switch back, so showing
        // the tab again sends its code only once.
        Thread.sleep(500);
        FakeLight.idle();
        assertEquals(Collections.singletonList("ae06090200ffff0056"), light.frames.subList(from, light.frames.size()));
    }

    @Test
    public void codeFollowsDeviceStateModeLightnessAndColorFlag() throws Exception {
        // A channel 1 product gives shorter frames, and the checkbox mode changes the code sent.
        openTonal(1);
        int from = light.frames.size();
        pickCyan(R.id.color_picker_hsv);
        assertSent(from, "ae03080100646456");
        from = light.frames.size();
        find(R.id.hsv_checkbox).performClick();
        assertSent(from, "ae03080100313156");
        bindChannel(main, 2);
        from = light.frames.size();
        tapTab(1);
        assertSent(from, "ae0b0b01020100b4326456");
        // Static flag, read when the next code is built; set here before the checkbox rebuilds the
        // frame.
        AppSettings.colorFlag = true;
        from = light.frames.size();
        find(R.id.hsv_checkbox).performClick();
        assertSent(from, "ae060902007f7f0156");
    }

    @Test
    public void tonalFragment1BarsAndSwitchSendHslOrRgbFrame() throws Exception {
        // TonalFragment1 is hosted in a plain FragmentActivity, with the light connected before
        // the fragment is added; tab is the content container so find reaches its views.
        FragmentActivity host = start(FragmentActivity.class);
        light = new FakeLight("AA:BB:CC:DD:EE:01", "YN-LED").connect();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TonalFragment1()).commitNow();
        tab = host.findViewById(android.R.id.content);
        settle();
        int from = light.frames.size();
        // Lightness at its maximum and then red at its maximum give the RGB frame below; cb_mode
        // then hides rl_d, shows rl_b and sends the other frame.
        tapSeek(R.id.seek_lightness, true);
        tapSeek(R.id.seek_red, true);
        assertSent(from, "ae050901ff00006456");
        pickCyan(R.id.color_picker);
        from = light.frames.size();
        find(R.id.cb_mode).performClick();
        assertEquals(View.GONE, find(R.id.rl_d).getVisibility());
        assertEquals(View.VISIBLE, find(R.id.rl_b).getVisibility());
        assertSent(from, "ae07090100b4643256");
    }

    /**
     * Binds the product, opens the tab, then lets the temperature tab's send loop store the same product
     * (about a second after binding): what the tonal tab stored must survive that.
     */
    private void openTonal(int channel) throws InterruptedException {
        main = startMain();
        light = new FakeLight("AA:BB:CC:DD:EE:01", "YN-LED").connect();
        bindChannel(main, channel);
        tapTab(1);
        tab = MainActivity.getTonalFragment(main).getView();
        for (Fragment page : MainActivity.getTemperatureFragment(main).getChildFragmentManager().getFragments()) {
            // Each Item1Fragment page is polled up to 300 × 10 ms = 3 s until its counter passes
            // 5; any other page type skips the loop at once.
            for (int i = 0; i < 300 && page instanceof Item1Fragment && Item1Fragment.getCounter((Item1Fragment) page) <= 5; i++) {
                Thread.sleep(10);
            }
        }
    }

    private void tapTab(int position) {
        // Clicks the tab's child view, then settles so the fragment transaction and any posted
        // work run.
        main.tabLayout.getChildAt(position).performClick();
        settle();
    }

    private View find(int id) {
        return tab.findViewById(id);
    }

    private static String storedCode(String key) {
        return LitePal.where("key=?", key).find(ProductBean.class).get(0).getTonalCode();
    }

    private void assertBar(int bar, int progress, int label, String text) {
        assertEquals(progress, ((SeekBar) find(bar)).getProgress());
        assertEquals(text, ((TextView) find(label)).getText().toString());
    }

    private static void settle() {
        // Runs main-looper tasks due within the next 100 ms of Robolectric's clock; anything
        // posted for later stays queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, with meta state 0. The event is recycled after
        // dispatch, so no reference to it may outlive this method.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A tap beyond the wheel's left rim: clamped to the rim, hue 180, full saturation. */
    private void pickCyan(int wheelId) {
        View wheel = find(wheelId);
        // x = -10 lies outside the left edge, at half height; the same point is used for down and
        // up, so there is no drag.
        touch(wheel, MotionEvent.ACTION_DOWN, -10, wheel.getHeight() / 2f);
        touch(wheel, MotionEvent.ACTION_UP, -10, wheel.getHeight() / 2f);
        settle();
    }

    /** A tap (no drag) at the bar's left or right end: its minimum or maximum, as the user's move. */
    private void tapSeek(int id, boolean end) {
        View bar = find(id);
        // Lands 10 px beyond the chosen end: past the width for the maximum, left of 0 for the
        // minimum.
        float x = end ? bar.getWidth() + 10 : -10;
        touch(bar, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f);
        touch(bar, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f);
        settle();
    }

    /** The light receives frame (at or after index from) within 2 s: the send loop runs on a pool thread. */
    private void assertSent(int from, String frame) throws InterruptedException {
        // Up to 200 polls of 10 ms each gives 2 s. Each poll scans every frame from index from, so
        // a match counts even if later frames followed it; FakeLight.idle runs between polls.
        for (int i = 0; i < 200; i++) {
            for (int j = from; j < light.frames.size(); j++) {
                if (light.frames.get(j).equals(frame)) {
                    return;
                }
            }
            Thread.sleep(10);
            FakeLight.idle();
        }
        // The failure message lists only the frames received since from.
        throw new AssertionError("no frame " + frame + " in " + light.frames.subList(from, light.frames.size()));
    }
}
