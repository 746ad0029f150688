package com.yn.www;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.yn.www.activity.MainActivity;
import com.yn.www.app.AppApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppSettings;
import unnamed.ConnectionManager;

/**
 * Shared set-up of the app's tests: the controller's static state back to a fresh start, activities
 * started as the host does and destroyed afterwards, so no screen or send loop outlives its test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void resetAppState() {
        AppApplication.setDeviceState(0);
        AppSettings.setLimits(3200, 5600);
        AppSettings.ready = false;
        AppSettings.mode = 0;
        AppSettings.switchOn = false;
        AppSettings.currentChannel = 1;
        AppSettings.enabled = true;
        AppSettings.canCapture = true;
        AppSettings.colorFlag = false;
        ConnectionManager.resetConnection();
    }

    @After
    public void destroyActivities() {
        for (ActivityController<?> controller : controllers) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        FakeLight.idle();
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        FakeLight.idle();
        return controller.get();
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The main screen after a launch that is not the first (it shows the permission explanation). */
    protected MainActivity startMain() {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("USER_INFO", Context.MODE_PRIVATE).edit().putBoolean("launched", true).commit();
        return start(MainActivity.class);
    }

    /**
     * Taps channel button cb_1..cb_4, which binds that product (MainActivity.onBindDevice), and gives the
     * temperature page's send loop time to send the bound product's code.
     */
    protected void bindChannel(MainActivity main, int button) {
        int[] ids = {R.id.cb_1, R.id.cb_2, R.id.cb_3, R.id.cb_4};
        ((TextView) main.findViewById(ids[button - 1])).performClick();
        FakeLight.idle();
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        FakeLight.idle();
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
