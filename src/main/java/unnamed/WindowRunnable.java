package unnamed;

import com.yn.www.activity.MainActivity;

/**
 * Started on its own thread at every MainActivity.onCreate: starts the Bluetooth scan that fills
 * AppSettings.deviceList for the settings screen's device menu.
 */
public class WindowRunnable implements Runnable {
    private final MainActivity activity;

    public WindowRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.controller.startScan();
    }
}
