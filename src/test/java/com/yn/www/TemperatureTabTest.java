package com.yn.www;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.yn.www.activity.First1Activity;
import com.yn.www.activity.MainActivity;
import com.yn.www.entity.ProductBean;
import com.yn.www.fragment.temperature.Item1Fragment;
import com.yn.www.fragment.temperature.Item3Fragment;
import com.yn.www.fragment.temperature.TemperatureFragment;
import com.yn.www.view.ruler.RulerView;

import org.junit.Test;
import org.litepal.LitePal;

import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The colour temperature tab of MainActivity with a product bound and the light connected: presets,
 * brightness, warm/cold bars, ruler and touch pad, each ending in the frame the light receives.
 */
public class TemperatureTabTest extends AppTestBase {
    MainActivity main;
    FakeLight light;

    /** Main screen, light connected, channel button n tapped (ch1..ch4: products 0/243/245/314). */
    TemperatureFragment open(int channel) {
        main = startMain();
        light = new FakeLight("AA:BB:CC:00:00:01", "LED").connect();
        bindChannel(main, channel);
        return MainActivity.getTemperatureFragment(main);
    }

    static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (FragmentManager manager : new FragmentManager[]{parent.getChildFragmentManager(), parent.getParentFragmentManager()}) {
            for (Fragment fragment : manager.getFragments()) {
                if (type.isInstance(fragment)) {
                    return type.cast(fragment);
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps sub-tab n (0 presets, 1 camera colour, 2 touch pad). */
    static void tapTab(TemperatureFragment temperature, int n) {
        ((ViewGroup) temperature.getView().findViewById(R.id.tableLayout)).getChildAt(n).performClick();
        FakeLight.idle();
    }

    /** Waits (at most 5 s) for the send loop to write the frame. */
    static void awaitFrame(FakeLight light, String hex) throws InterruptedException {
        for (int i = 0; i < 500 && !light.frames.contains(hex); i++) {
            Thread.sleep(10);
            FakeLight.idle();
        }
        assertTrue("expected " + hex + " in " + light.frames, light.frames.contains(hex));
    }

    /** Waits (at most 5 s) for product ch1..ch4 to be saved with the code in temperatureCode1..3. */
    static void awaitSaved(String key, int slot, String code) throws InterruptedException {
        String saved = null;
        for (int i = 0; i < 500 && !code.equals(saved); i++) {
            Thread.sleep(10);
            ProductBean p = LitePal.where("key=?", key).find(ProductBean.class).get(0);
            saved = slot == 1 ? p.getTemperatureCode1() : slot == 2 ? p.getTemperatureCode2() : p.getTemperatureCode3();
        }
        assertEquals(code, saved);
    }

    /** A finger put down at (x0, y), moved slowly to (x1, y) and lifted, in the view's coordinates. */
    static void touch(View view, float x0, float x1, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
        if (x1 != x0) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, x1, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x1, y, 0));
        FakeLight.idle();
    }

    /** The user taps the bar where it reads percent. */
    static void tapBar(SeekBar bar, int percent) {
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * percent / 100f;
        touch(bar, x, x, bar.getHeight() / 2f);
        assertEquals(percent, bar.getProgress());
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Robolectric draws no frames: one drawing pass as the screen would, after the clock moved on. */
    private static void drawAfter(View view, long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void swipingToAPresetSendsItsKelvinOnceAndSavesIt() throws Exception {
        Item1Fragment item1 = child(open(2), Item1Fragment.class);
        View view = item1.getView();
        ((SeekBar) view.findViewById(R.id.liangDuSeekBar)).setProgress(50);
        ((ViewPager) view.findViewById(R.id.viewPager)).setCurrentItem(0);
        FakeLight.idle();

        assertEquals("5200K", text(view, R.id.seWenText));
        // 50 % split by where 5200 K sits in the product's 2700..6500 K.
        assertEquals("33%", text(view, R.id.upPercentText));
        assertEquals("17%", text(view, R.id.downPercentText));
        assertNotNull(item1.pageViews.get(0).findViewById(R.id.pageIcon).getAnimation());
        View page = item1.pageViews.get(3);
        assertTrue(page.findViewById(R.id.seWenText).getTop() >= page.findViewById(R.id.pageIcon).getBottom());
        String code = "ae0b0a00020114503256";
        awaitFrame(light, code);
        awaitSaved("ch2", 1, code);
        assertEquals(1, Collections.frequency(light.frames, code));
    }

    @Test
    public void brightnessBarSplitsWarmColdAndSends() throws Exception {
        View view = child(open(2), Item1Fragment.class).getView();
        // The light reports 4400 K at 40 %.
        light.notifyStatus("ae0c110102010011302814140000000056");
        assertEquals("4400K", text(view, R.id.seWenText));
        tapBar((SeekBar) view.findViewById(R.id.liangDuSeekBar), 80);

        assertEquals("80%", text(view, R.id.liangDuText));
        assertEquals("36%", text(view, R.id.upPercentText));
        assertEquals("44%", text(view, R.id.downPercentText));
        awaitFrame(light, "ae0b0a00020111305056");
    }

    @Test
    public void warmColdBarsGiveKelvinAndBrightnessAndOldLightsGetThePercentages() throws Exception {
        View view = child(open(1), Item1Fragment.class).getView();
        SeekBar warm = view.findViewById(R.id.upSeekBar);
        SeekBar cold = view.findViewById(R.id.downSeekBar);
        tapBar(warm, 60);
        assertEquals("5600k", text(view, R.id.seWenText));
        tapBar(cold, 20);

        // (32 × 20 + 56 × 60) / 80 hundreds; brightness back from the warm share of 3200..5600 K.
        assertEquals("5000k", text(view, R.id.seWenText));
        assertEquals("80%", text(view, R.id.liangDuText));
        assertEquals(80, ((SeekBar) view.findViewById(R.id.liangDuSeekBar)).getProgress());
        assertEquals("60%", text(view, R.id.upPercentText));
        awaitFrame(light, "ae0207013c1456");
    }

    @Test
    public void warmColdEdgesAndBrightnessClamping() throws Exception {
        View view = child(open(1), Item1Fragment.class).getView();
        SeekBar cold = view.findViewById(R.id.downSeekBar);
        tapBar(cold, 40);
        assertEquals("3200k", text(view, R.id.seWenText));
        assertEquals("40%", text(view, R.id.liangDuText));
        awaitFrame(light, "ae020701002856");
        tapBar(cold, 0);
        assertEquals("000k", text(view, R.id.seWenText));
        assertEquals("0%", text(view, R.id.liangDuText));

        // With 0 K the split falls outside 0..100 and is clamped: all cold.
        tapBar((SeekBar) view.findViewById(R.id.liangDuSeekBar), 50);
        assertEquals("0%", text(view, R.id.upPercentText));
        assertEquals("100%", text(view, R.id.downPercentText));
        awaitFrame(light, "ae020701006456");
    }

    @Test
    public void rulerShowsForItsProductsScrollsAndSnaps() throws Exception {
        View view = child(open(4), Item1Fragment.class).getView();
        View ruleLayout = view.findViewById(R.id.ruleLayout);
        assertEquals(View.VISIBLE, ruleLayout.getVisibility());
        RulerView ruler = view.findViewById(R.id.ruler);
        assertShowsWhiteTicks(ruler);
        // The first draw centres "0"; the drag starts once that scroll is done.
        drawAfter(ruleLayout, 0);
        drawAfter(ruleLayout, 400);
        // 40 px left: ticks are 12 px apart, so "3" is nearest the centre; it snaps 4 px back.
        touch(ruler, 200, 160, 10);
        assertEquals("3", text(view, R.id.value));
        assertEquals("3", ruler.getCurrentText());
        drawAfter(ruleLayout, 400);
        // Tick 13 ("3") sits 13 × 12 + 1 px into the ruler, under the centre line at 320 / 2.
        assertEquals(157 - 160, ruler.getScrollX());
        // A fast swipe flings on; a touch 100 ms later holds the ruler there, and a 10 px drag
        // moves it 10 px from that spot.
        long t = SystemClock.uptimeMillis();
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 10, 0));
        drawAfter(ruleLayout, 100);
        int held = ruler.getScrollX();
        touch(ruler, 100, 90, 10);
        drawAfter(ruleLayout, 0);
        assertEquals(held + 10, ruler.getScrollX());

        view.findViewById(R.id.mode_button_second).performClick();
        assertTrue(view.findViewById(R.id.mode_button_second).isSelected());
        assertFalse(view.findViewById(R.id.mode_button_first).isSelected());

        bindChannel(main, 3);
        assertEquals(View.GONE, ruleLayout.getVisibility());

        RulerView alone = start(First1Activity.class).findViewById(R.id.rulerView);
        assertShowsWhiteTicks(alone);
        drawAfter(alone, 0);
        drawAfter((View) alone.getParent(), 400);
        assertEquals("0", alone.getCurrentText());
        // Tick 10 ("0") is scrolled under the centre line.
        assertEquals(121 - 160, alone.getScrollX());
    }

    /** The ruler draws white ticks: its background must be dark for them to show. */
    private static void assertShowsWhiteTicks(RulerView ruler) {
        assertTrue(Color.luminance(((ColorDrawable) ruler.getBackground()).getColor()) < 0.3f);
    }

    @Test
    public void touchPadSetsKelvinAndBrightnessSendsAndSaves() throws Exception {
        TemperatureFragment temperature = open(1);
        tapTab(temperature, 2);
        Item3Fragment item3 = child(temperature, Item3Fragment.class);
        View pad = item3.getView().findViewById(R.id.touchModeView);
        touch(pad, pad.getWidth() * 0.75f, pad.getWidth() * 0.75f, pad.getHeight() / 4f);

        assertEquals("5000K", item3.valueText.getText().toString());
        assertEquals("75%", item3.percentText.getText().toString());
        // Old light: 75 % split at 5000 K in 3200..5600 K, warm 56 %, cold 19 %.
        awaitFrame(light, "ae020701381356");
        awaitSaved("ch1", 3, "ae020701381356");
    }

    @Test
    public void cameraColourIsClampedToTheProductRangeAndStepped() throws Exception {
        TemperatureFragment temperature = open(2);
        tapTab(temperature, 1);
        View item2 = TemperatureFragment.getItem2Fragment(temperature).getView();
        // A blue far above the product's 6500 K, as the camera overlay hands it over.
        temperature.setItem2Value(0xff7890ff);
        assertEquals("6500K", text(item2, R.id.temperatureText));
        assertEquals("100%", text(item2, R.id.percentText));
        awaitFrame(light, "ae0b0a00020119646456");
        item2.findViewById(R.id.increase_button).performClick();
        assertEquals("6500K", text(item2, R.id.temperatureText));
        item2.findViewById(R.id.decrease_button).performClick();
        assertEquals("6400K", text(item2, R.id.temperatureText));
        awaitFrame(light, "ae0b0a00020119006456");
    }

    @Test
    public void cameraColourOnAnOldLightSendsTheWarmColdSplit() throws Exception {
        TemperatureFragment temperature = open(1);
        tapTab(temperature, 1);
        View item2 = TemperatureFragment.getItem2Fragment(temperature).getView();
        temperature.setItem2Value(0xff7890ff);
        assertEquals("5600K 100%", text(item2, R.id.temperatureText) + " " + text(item2, R.id.percentText));
        // 100 % at the top of 3200..5600 K: all warm.
        awaitFrame(light, "ae020701640056");
        item2.findViewById(R.id.decrease_button).performClick();
        // 5500 K: warm 23/24, cold 1/24 of 100 %.
        awaitFrame(light, "ae020701600456");
    }
}
