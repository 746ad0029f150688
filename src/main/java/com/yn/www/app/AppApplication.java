/*
 * Sets up the process at launch and tracks whether the app is in the foreground. onCreate loads
 * the global config, initializes LitePal, stores the static Application reference, registers
 * itself for activity lifecycle callbacks, applies the language, and initializes AppSettings and
 * StartupInitializer. The callbacks count started activities. A count of zero marks the app as
 * backgrounded, and the next start reapplies the language and clears freshLaunch. After that,
 * resumes may restart a device scan through AppSettings, and static getters and setters expose
 * process-wide flags.
 */
package com.yn.www.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;

import org.litepal.LitePal;

import unnamed.AppConstants;
import unnamed.AppSettings;
import unnamed.GlobalConfig;
import unnamed.HslConverter;
import unnamed.LanguageHelper;
import unnamed.PreferenceStore;
import unnamed.StartupInitializer;

public class AppApplication extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * True from onCreate until the first return from background, and onActivityResumed skips the
     * scan check while it is true. Nothing in this class sets it back to true, so every later
     * resume runs the check, including moves between activities.
     */
    private boolean freshLaunch;
    /**
     * Goes up on each onActivityStarted and down on each onActivityStopped. With activities A then
     * B started, the count is 2. Stopping A leaves 1, so the app is still in the foreground;
     * stopping B reaches 0 and marks the app as backgrounded.
     */
    private int activityCount ; //已启动（可见）的activity的计数
    private boolean inBackground; //是否在后台
    private static boolean loggingEnabled = true;
    private static Application application;
    private static boolean bluetoothPermitted = true;

    private static int deviceState;

    private static boolean initialized = true;

    public static void setInitialized(boolean value) {
        initialized = value;
    }

    public static boolean isBluetoothPermitted() {
        return bluetoothPermitted;
    }

    public static void setBluetoothPermitted(boolean value) {
        bluetoothPermitted = value;
    }

    public static int getDeviceState() {
        return deviceState;
    }

    public static void setDeviceState(int value) {
        deviceState = value;
    }

    /**
     * The bound product's code (0 = old protocol), the same value as getDeviceState.
     */
    public static int getProtocolVersion() {
        return deviceState;
    }

    public static int getProductCode() {
        return deviceState;
    }

    public static boolean isConnected() {
        return AppSettings.connected;
    }

    public static Application getApplication() {
        return application;
    }

    public static boolean isLoggingEnabled() {
        return loggingEnabled;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext so MultiDex can load the secondary dex files before onCreate
        // or other class code needs them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        freshLaunch = true;
        GlobalConfig.setup(AppConstants.CONFIG);
        LitePal.initialize(this); // 初始化 LitePal.
        // Stored before AppSettings and StartupInitializer are initialized, so getApplication()
        // already returns this instance while they run.
        setApplication(this);
        // Registered in onCreate, before any activity starts, so activityCount sees every start
        // and stop.
        registerActivityLifecycleCallbacks(this);  //注册监听每个activity的生命周期
        applyLanguage(); //绑定语言环境
        AppSettings.getInstance().init(this);
        StartupInitializer.init(this);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }
    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        ++activityCount;
        // Only true after activityCount has dropped to zero, so the first start after launch does
        // not enter here.
        if (inBackground) { //回到前台
            Log.e("TAG", "从后台进入前台");
            freshLaunch = false;
            inBackground = false;
            applyLanguage();
        }
    }
    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        if (!freshLaunch) { //正常切换前后台
            Log.e("==>", "进入前台");
            // 判断权限是否开启
            if (AppSettings.bluetoothPermissionGranted) {
                Log.e("==>", "蓝牙权限正常");
                // A scan restarts only if a scan is pending and connectionState is STATE_IDLE; any
                // other state leaves it alone.
                if (AppSettings.scanPending && AppSettings.connectionState == AppSettings.STATE_IDLE) {
                    Log.e("==>", "task ScandDevice");
                    AppSettings.getInstance().startScan();
                }
            }
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        --activityCount;
        if (activityCount == 0) { //表示应用进入后台
            inBackground = true;
            Log.e("TAG", "进入了后台");
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }
    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }

    private void applyLanguage() {
        // Has effect only below Android O (API 26); from O on this method does nothing. A stored 1
        // selects "en", any other value selects "ch".
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (PreferenceStore.getInstance().getInt("language") == 1) {
                LanguageHelper.setLanguage(getApplicationContext(), "en");
            } else {
                LanguageHelper.setLanguage(getApplicationContext(), "ch");
            }
        }
    }
    /**
     * Also hands the application to HslConverter. It is synchronized so concurrent callers set the
     * static field and call HslConverter one at a time.
     */
    public static synchronized void setApplication(@NonNull final Application app) {
        application = app;
        HslConverter.init(app);
    }

}
