package unnamed;

import com.yn.www.activity.MainActivity;

/**
 * Posted by MainActivity.onCreate, runs one second later on the main thread: when no explanation
 * dialog is pending (first launch), asks for the location permission the Bluetooth scan needs.
 */
public class StartupTask implements Runnable {
    private final MainActivity activity;

    public StartupTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (AppSettings.locationReady && !activity.isFinishing()) {
            MainActivity.requestLocationPermissions(activity);
        }
    }
}
