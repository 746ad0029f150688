package unnamed;

import com.yn.www.activity.VideoActivity;

/**
 * Splash timer: waits while the splash image shows, then lets VideoActivity move on. Interrupting
 * it (the skip button) cancels that.
 */
public class LaunchThread extends Thread {
    private static final long SPLASH_MILLIS = 3000;
    private final VideoActivity activity;

    public LaunchThread(VideoActivity activity, String name) {
        super(name);
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(SPLASH_MILLIS);
        } catch (InterruptedException e) {
            return;
        }
        activity.refreshImage();
    }
}
