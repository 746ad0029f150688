/*
 * Walks the app from launch through consent, welcome and splash to the main screen, then covers
 * the settings dialog, About Us, the web page, double-back exit and the main screen's permission
 * flow. Activities are started through AppTestBase, and their outgoing starts are taken from
 * Robolectric's shadow activity queues, with opens checking the target class and receiveResult
 * feeding results back. Timed steps use later to advance the paused main looper's clock, while
 * work on other threads is awaited by sleeping in bounded loops. exitStatus installs a temporary
 * SecurityManager so a System.exit call is recorded and stopped instead of ending the test
 * process.
 */
package com.yn.www;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.yn.www.activity.AboutUsActivity;
import com.yn.www.activity.DialogActivity;
import com.yn.www.activity.LoginTipActivity;
import com.yn.www.activity.MainActivity;
import com.yn.www.activity.VideoActivity;
import com.yn.www.activity.WebViewActivity;
import com.yn.www.activity.WelComeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.time.Duration;

import unnamed.*;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Launch (consent, welcome, splash), settings, About Us, web page, exit and the main screen's permissions. */
public class LaunchAndSettingsTest extends AppTestBase {

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static SharedPreferences userInfo() {
        return app().getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
    }

    /**
     * Advances the main looper's clock by millis and runs whatever comes due, letting a test check
     * both sides of a delay, e.g. nothing at 1900 ms, then the start at 2000 ms.
     */
    private static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Each call removes the next started intent from the queue, so tests also call it just to
     * discard one.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static ShadowActivity.IntentForResult forResult(Activity activity) {
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private static Intent opens(Class<?> type, Intent intent) {
        // A null intent compares null against the expected class name, so a missing start fails
        // the assertion rather than throwing.
        assertEquals(type.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Idles after the click so posted work has run before the caller asserts.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        FakeLight.idle();
    }

    /** A new process: WelComeActivity applies the stored language once per process. */
    private static void newProcess() throws Exception {
        // Sets the private static first flag back to true by reflection, so the next
        // WelComeActivity behaves as the first of a process and applies the stored language.
        Field first = WelComeActivity.class.getDeclaredField("first");
        first.setAccessible(true);
        first.set(null, true);
    }

    /** The status action passed to System.exit, or null. */
    private static Integer exitStatus(Runnable action) {
        // A one-element array lets the anonymous SecurityManager write the exit code back.
        Integer[] status = {null};
        System.setSecurityManager(new SecurityManager() {
            // Allowing every other permission check means only exit calls are intercepted.
            @Override
            public void checkPermission(java.security.Permission perm) {
            }
            @Override
            public void checkExit(int code) {
                // The code is recorded and the exception stops the exit, ending action.run early.
                status[0] = code;
                throw new SecurityException();
            }
        });
        try {
            action.run();
        } catch (SecurityException stopped) {
        } finally {
            // The manager is removed in finally, even if action throws something other than the
            // SecurityException.
            System.setSecurityManager(null);
        }
        // Null means action ran to its end without calling System.exit.
        return status[0];
    }

    @Test
    public void firstLaunchShowsConsentWhoseAgreeOpensTheSplash() throws Exception {
        newProcess();
        // Language 0 is stored here and applied by the fresh welcome screen, which the title1
        // check after agreeing relies on.
        PreferenceStore.getInstance().putInt("language", 0);
        WelComeActivity welcome = start(WelComeActivity.class);
        ShadowActivity.IntentForResult request = forResult(welcome);
        opens(LoginTipActivity.class, request.intent);
        // Consent is requested for a result with code 100.
        assertEquals(100, request.requestCode);

        LoginTipActivity tip = start(LoginTipActivity.class, request.intent);
        TextView content = tip.findViewById(R.id.loginTip_contentTxt);
        // The consent text carries two UrlSpan links, the terms of service first and the privacy
        // policy second.
        UrlSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), UrlSpan.class);
        assertEquals(2, links.length);
        // The same policy pages as About Us: terms of service, privacy policy.
        assertEquals("https://www.lightmaker.example/ysqx", links[0].getURL());
        assertEquals("https://www.lightmaker.example/yszc", links[1].getURL());
        links[1].onClick(content);
        // Clicking a link opens WebViewActivity with that link's address in the url extra.
        Intent web = opens(WebViewActivity.class, next(tip));
        assertEquals(links[1].getURL(), web.getStringExtra("url"));

        click(tip, R.id.loginTip_agreeBtn);
        assertTrue(tip.isFinishing());
        // Agreeing finishes the tip with result code 668; delivering that result to the welcome
        // screen stores ISFIRST false and opens the splash.
        assertEquals(668, shadowOf(tip).getResultCode());
        shadowOf(welcome).receiveResult(request.intent, 668, shadowOf(tip).getResultIntent());
        assertFalse(userInfo().getBoolean("ISFIRST", true));
        assertEquals("色温", app().getString(R.string.title1));
        opens(VideoActivity.class, next(welcome));
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void consentRejectOrBackClosesTheApp() {
        WelComeActivity welcome = start(WelComeActivity.class);
        ShadowActivity.IntentForResult request = forResult(welcome);
        // Discards the next queued start, if any, so the assertNull after the result sees only
        // starts that the result caused.
        next(welcome);
        LoginTipActivity tip = start(LoginTipActivity.class, request.intent);
        click(tip, R.id.loginTip_rejectBtn);
        // Rejecting puts agree=0 in the result intent; the welcome screen closes on it even though
        // the result code is 668, and ISFIRST stays unset so consent shows again.
        assertEquals(0, shadowOf(tip).getResultIntent().getIntExtra("agree", -1));
        shadowOf(welcome).receiveResult(request.intent, 668, shadowOf(tip).getResultIntent());
        assertTrue(welcome.isFinishing());
        assertNull(next(welcome));
        assertTrue(userInfo().getBoolean("ISFIRST", true));

        WelComeActivity again = start(WelComeActivity.class);
        request = forResult(again);
        next(again);
        // Backing out of consent arrives as RESULT_CANCELED with no intent and also closes the
        // welcome screen without a start.
        shadowOf(again).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertTrue(again.isFinishing());
        assertNull(next(again));
    }

    @Test
    public void laterLaunchShowsWelcomeThenAlternatingSplashThenMainOnce() throws Exception {
        // ISFIRST false skips consent; the welcome screen then opens the splash after 2000 ms, not
        // at 1900 ms.
        userInfo().edit().putBoolean("ISFIRST", false).commit();
        WelComeActivity welcome = start(WelComeActivity.class);
        later(1900);
        assertNull(next(welcome));
        later(100);
        Intent splash = opens(VideoActivity.class, next(welcome));
        assertTrue(welcome.isFinishing());

        VideoActivity skipped = start(VideoActivity.class, splash);
        // launch_code flips between splash starts: 1 for this one and 0 for the next.
        assertEquals(1, LaunchPrefs.getInstance().getInt("launch_code"));
        click(skipped, R.id.pass);
        opens(MainActivity.class, next(skipped));
        assertTrue(skipped.isFinishing());
        // Skipping must also end the splash's launch thread; it is joined for up to 1 s and then
        // checked dead.
        VideoActivity.getLaunchThread(skipped).join(1000);
        assertFalse(VideoActivity.getLaunchThread(skipped).isAlive());

        VideoActivity timed = start(VideoActivity.class, splash);
        assertEquals(0, LaunchPrefs.getInstance().getInt("launch_code"));
        Intent main = null;
        // The timed splash opens the main screen from its own thread, so this polls up to 500
        // times at 10 ms, idling the looper each time for the posted start.
        for (int i = 0; i < 500 && main == null; i++) {
            Thread.sleep(10);
            FakeLight.idle();
            main = next(timed);
        }
        opens(MainActivity.class, main);
        assertTrue(timed.isFinishing());
        // Once the splash has gone to the main screen, pressing pass starts nothing more.
        click(timed, R.id.pass);
        assertNull(next(timed));
    }

    @Test
    public void settingsShowsDeviceLanguageVersionAndLeads() throws Exception {
        MainActivity main = startMain();
        click(main, R.id.iv_back);
        // The back icon on the main screen opens settings as DialogActivity.
        Intent settings = opens(DialogActivity.class, next(main));
        DialogActivity dialog = start(DialogActivity.class, settings);
        // With no light connected the device row shows no_device.
        assertEquals(main.getString(R.string.no_device), text(dialog, R.id.deviceTv));
        // No language stored: the row names the language the screens show.
        assertEquals("中文", text(dialog, R.id.languageTv));
        // The main screen's first tab shows the same language-0 title1 text.
        assertEquals("色温", ((TextView) ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(0)).getText().toString());

        new FakeLight("C0:00:00:00:00:01", "Studio light").connect();
        PreferenceStore.getInstance().putInt("language", 1);
        // The dialog is started again because it reads the connected device and the stored
        // language when started.
        dialog = start(DialogActivity.class, settings);
        assertEquals("Studio light", text(dialog, R.id.deviceTv));
        assertEquals("English", text(dialog, R.id.languageTv));
        click(dialog, R.id.aboutUsTv);
        opens(AboutUsActivity.class, next(dialog));
        // Tapping the bottom view finishes the dialog.
        click(dialog, R.id.bottomView);
        assertTrue(dialog.isFinishing());
        assertEquals(version(), text(dialog, R.id.versionTv));
    }

    /** The manifest's android:versionName. */
    private static String version() throws Exception {
        String name = app().getPackageManager().getPackageInfo(app().getPackageName(), 0).versionName;
        // The message names the failure when the manifest has no versionName.
        assertTrue("no versionName", name != null && !name.isEmpty());
        return name;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsLanguagePickRestartsTheMainScreenInThatLanguage() {
        DialogActivity dialog = start(DialogActivity.class);
        click(dialog, R.id.languageFl);
        // Opening the language menu dims the dialog window to alpha 0.7, and picking a row
        // restores 1.0.
        assertEquals(0.7f, dialog.getWindow().getAttributes().alpha, 0.01f);
        pickRow(0);
        assertEquals(1.0f, dialog.getWindow().getAttributes().alpha, 0.01f);
        assertEquals(0, PreferenceStore.getInstance().getInt("language", -1));
        Intent restart = opens(MainActivity.class, next(dialog));
        // The restart clears the task, so the main screen is rebuilt in the picked language.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(dialog.isFinishing());
        MainActivity main = start(MainActivity.class, restart);
        assertEquals("色温", ((TextView) ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(0)).getText().toString());
    }

    private static void pickRow(int position) {
        // The menu is the latest popup window recorded by the shadow application.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        RecyclerView list = (RecyclerView) menu.getContentView();
        // The popup's list has no layout pass of its own here, so it is measured 600 wide and laid
        // out at 600x800 before findViewHolderForAdapterPosition, which returns null for a row
        // that is not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 600, 800);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        FakeLight.idle();
        // Picking a row closes the menu.
        assertFalse(menu.isShowing());
    }

    @Test
    public void settingsDeviceMenuConnectsThePickedLight() {
        DialogActivity dialog = start(DialogActivity.class);
        click(dialog, R.id.choseL);
        // Before any scan has found a light, opening the device menu only toasts
        // notStartedDevices.
        assertEquals(dialog.getString(R.string.notStartedDevices), latestToast());
        // advertise starts the app's scan and answers it, so row 0 of the menu is this light.
        FakeLight light = new FakeLight("C0:00:00:00:00:02", "Desk light").advertise();
        click(dialog, R.id.choseL);
        pickRow(0);
        assertEquals("Desk light", text(dialog, R.id.deviceTv));
        // Picking the light shows a connecting dialog, which closes once the light accepts and the
        // connect toast appears.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        light.acceptConnection();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(dialog.getString(R.string.connect_blue_str), latestToast());
        light.dropLink();
        // A dropped link gives the disconnect toast.
        assertEquals(dialog.getString(R.string.disconnect_blue_str), latestToast());
    }

    @Test
    public void aboutUsLinksToPoliciesAndConsentWhoseRejectExits() throws Exception {
        AboutUsActivity about = start(AboutUsActivity.class);
        assertEquals(about.getString(R.string.aboutUs_us_str), text(about, R.id.title_tv));
        click(about, R.id.privatePolicy_tv);
        Intent web = opens(WebViewActivity.class, next(about));
        assertEquals(about.getString(R.string.privatePolicy_str), web.getStringExtra("title"));
        // The two policy pages are told apart by path: /yszc for privacy and /ysqx for the terms.
        assertTrue(web.getStringExtra("url").endsWith("/yszc"));
        click(about, R.id.service_tv);
        web = opens(WebViewActivity.class, next(about));
        assertEquals(about.getString(R.string.showsrvice), web.getStringExtra("title"));
        assertTrue(web.getStringExtra("url").endsWith("/ysqx"));

        click(about, R.id.policy_rl);
        ShadowActivity.IntentForResult request = forResult(about);
        opens(LoginTipActivity.class, request.intent);
        ShadowActivity a = shadowOf(about);
        // agree=1 leaves the app running, while agree=0 exits with status 0 and toasts
        // login_tip_exit.
        assertNull(exitStatus(() -> a.receiveResult(request.intent, 668, new Intent().putExtra("agree", 1))));
        assertEquals(Integer.valueOf(0), exitStatus(() -> a.receiveResult(request.intent, 668, new Intent().putExtra("agree", 0))));
        assertEquals(about.getString(R.string.login_tip_exit), latestToast());
        // About Us shows the version with a V prefix.
        assertEquals("V" + version(), text(about, R.id.version_tv));
    }

    @Test
    public void aDialogWithNoHostOutlivesATurnAndCancels() {
        ActivityController<AboutUsActivity> about = Robolectric.buildActivity(AboutUsActivity.class).setup();
        // The fragment is shown with no host activity of its own behind it, then the looper runs
        // so the show completes.
        new cn.telbevex.dialog.core.DialogFragment().show(about.get().getSupportFragmentManager(), "plain");
        shadowOf(Looper.getMainLooper()).idle();
        // Turning the screen saves the dialog and shows it again on the new one.
        about.recreate();
        // After recreate the restored fragment is found again by its tag.
        DialogFragment back = (DialogFragment) about.get().getSupportFragmentManager().findFragmentByTag("plain");
        back.getDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancelling the restored dialog removes its fragment from the manager.
        assertNull(about.get().getSupportFragmentManager().findFragmentByTag("plain"));
        // The controller is taken through pause, stop and destroy so the activity ends fully.
        about.pause().stop().destroy();
    }

    @Test
    public void webPageLoadsWithHeaderAndStepsBackThroughHistory() {
        Intent intent = new Intent(app(), WebViewActivity.class)
                .putExtra("url", "http://localhost/page").putExtra("title", "Terms");
        WebViewActivity page = start(WebViewActivity.class, intent);
        WebView view = page.findViewById(R.id.mineTitle_ProgressWebView);
        ShadowWebView web = shadowOf(view);
        assertEquals("http://localhost/page", web.getLastLoadedUrl());
        // The page is loaded with the devicej header set to android.
        assertEquals("android", web.getLastAdditionalHttpHeaders().get("devicej"));
        assertTrue(view.getSettings().getJavaScriptEnabled());
        // JavaScript is on, and a JsInterface is registered under the name JsObj.
        assertTrue(web.getJavascriptInterface("JsObj") instanceof JsInterface);
        web.getWebChromeClient().onReceivedTitle(view, "Page title");
        // A title extra takes precedence over the page's own title.
        assertEquals("Terms", text(page, R.id.title_tv));

        web.pushEntryToHistory("http://localhost/page");
        web.pushEntryToHistory("http://localhost/next");
        click(page, R.id.mineTopLeft);
        // With two history entries the back icon goes back once and keeps the page; the next press
        // finishes it with no start.
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(page.isFinishing());
        click(page, R.id.mineTopLeft);
        assertTrue(page.isFinishing());
        assertNull(next(page));

        intent.removeExtra("title");
        // With isMail set and no title extra, the page's own title shows and the back key finishes
        // the page and opens the main screen.
        page = start(WebViewActivity.class, intent.putExtra("isMail", true));
        view = page.findViewById(R.id.mineTitle_ProgressWebView);
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, "Page title");
        assertEquals("Page title", text(page, R.id.title_tv));
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
        opens(MainActivity.class, next(page));
    }

    @Test
    public void twoBackPressesWithinTwoSecondsReleaseAndExit() {
        MainActivity main = startMain();
        new FakeLight("C0:00:00:00:00:03", "Exit light").connect();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only toasts press_twice_to_exit and keeps the link up; the second,
        // made without advancing time, disconnects, empties the device list and exits with 0.
        assertNull(exitStatus(() -> main.onKeyDown(KeyEvent.KEYCODE_BACK, back)));
        assertEquals(main.getString(R.string.press_twice_to_exit), latestToast());
        assertTrue(AppSettings.connected);
        assertEquals(Integer.valueOf(0), exitStatus(() -> main.onKeyDown(KeyEvent.KEYCODE_BACK, back)));
        assertFalse(AppSettings.connected);
        assertTrue(AppSettings.deviceList.isEmpty());
    }

    @Test
    public void locationPermissionAskedAfterExplanationAndResultsHandled() {
        // Static AppSettings flags are set to the state where location is neither ready nor
        // granted and a scan is waiting.
        AppSettings.locationReady = false;
        AppSettings.locationGranted = false;
        AppSettings.scanPending = true;
        int[] denied = {-1, -1}; // PERMISSION_DENIED
        MainActivity main = startMain();
        // Posting this mode change on the bus makes the main screen request CAMERA.
        BusManager.getInstance().post(new ModeChangeEvent(1, View.VISIBLE));
        FakeLight.idle();
        ShadowActivity.PermissionsRequest camera = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, camera.requestedPermissions[0]);
        main.onRequestPermissionsResult(camera.requestCode, camera.requestedPermissions, denied);
        // Denying the camera gives no toast and leaves is_open unset, then shows the explanation
        // dialog.
        assertNull(latestToast());
        assertEquals("", userInfo().getString("is_open", ""));
        AlertDialog explain = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.request_permission_message), shadowOf(explain).getMessage());
        later(1000);
        // A second later location has still not been asked for; the request waits for the dialog's
        // positive button.
        assertEquals(camera, shadowOf(main).getLastRequestedPermission());
        explain.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        FakeLight.idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // Location is requested with code 1.
        assertEquals(1, asked.requestCode);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);

        main.onRequestPermissionsResult(1, asked.requestedPermissions, denied);
        assertEquals(main.getString(R.string.location_permission_denied), latestToast());
        // A denial toasts location_permission_denied and stores is_open as NO.
        assertEquals("NO", userInfo().getString("is_open", ""));

        // With an earlier value stored under data, the next denial shows the go-to-settings dialog
        // instead of the toast.
        userInfo().edit().putString("data", "20000101").commit();
        main.onRequestPermissionsResult(1, asked.requestedPermissions, denied);
        AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.context_permission), shadowOf(settings).getTitle());
        settings.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        FakeLight.idle();
        Intent open = next(main);
        // The positive button opens this app's details page in system settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, open.getAction());
        assertEquals("package:com.yn.www", open.getDataString());
        main.onRequestPermissionsResult(1, asked.requestedPermissions, denied);
        settings = ShadowAlertDialog.getLatestAlertDialog();
        settings.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        FakeLight.idle();
        // The negative button only closes the dialog.
        assertFalse(settings.isShowing());

        // What the app asked for is granted: its scan runs and finds the light, which Settings offers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // Both results granted store is_open YES, mark location granted and clear scanPending, so
        // the scan runs.
        main.onRequestPermissionsResult(1, asked.requestedPermissions, new int[]{0, 0});
        assertEquals("YES", userInfo().getString("is_open", ""));
        assertTrue(AppSettings.locationGranted);
        assertFalse(AppSettings.scanPending);
        // answerScan feeds the light to the running scan, so row 0 of the device menu offers it.
        new FakeLight("C0:00:00:00:00:04", "Found light").answerScan();
        DialogActivity dialog = start(DialogActivity.class);
        click(dialog, R.id.choseL);
        pickRow(0);
        assertEquals("Found light", text(dialog, R.id.deviceTv));
    }

    @Test
    public void firstLaunchAsksLocationOneSecondAfterStart() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AppSettings.scanPending = true;
        MainActivity main = start(MainActivity.class);
        // Polls up to 200 times at 10 ms for the app to clear scanPending.
        for (int i = 0; i < 200 && AppSettings.scanPending; i++) {
            Thread.sleep(10);
        }
        assertFalse(AppSettings.scanPending);
        // Starting with location already granted shows no dialog.
        assertNull(ShadowDialog.getLatestDialog());
        later(900);
        assertNull(shadowOf(main).getLastRequestedPermission());
        later(100);
        // The location request with code 1 is made 1000 ms after start, not at 900 ms.
        assertEquals(1, shadowOf(main).getLastRequestedPermission().requestCode);
    }
}
