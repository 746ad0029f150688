package unnamed;

import android.content.Intent;

import com.yn.www.activity.VideoActivity;
import com.yn.www.activity.WelComeActivity;

/**
 * Posted by WelComeActivity 2 s after onCreate on later launches: opens the splash screen.
 */
public class SplashRunnable implements Runnable {
    private final WelComeActivity activity;

    public SplashRunnable(WelComeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A welcome screen already closed (or recreated by a language switch) opens nothing.
        if (!activity.isFinishing()) {
            activity.startActivity(new Intent(activity, VideoActivity.class));
            activity.finish();
        }
    }
}
