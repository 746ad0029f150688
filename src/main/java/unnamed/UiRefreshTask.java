package unnamed;

import android.content.Intent;

import com.yn.www.activity.MainActivity;
import com.yn.www.activity.VideoActivity;

/**
 * Runs on the UI thread when the splash time is over: opens the main screen and closes the splash.
 */
public class UiRefreshTask implements Runnable {
    private final VideoActivity activity;

    public UiRefreshTask(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Skipped, or left with back, before the time was over: the main screen is not opened again.
        if (!activity.isFinishing()) {
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        }
    }
}
