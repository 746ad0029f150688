package unnamed;

import android.content.Intent;
import android.view.View;

import com.yn.www.activity.MainActivity;
import com.yn.www.activity.VideoActivity;

/**
 * The splash screen's skip button: stops the timer and opens the main screen at once.
 */
public class VideoClickListener implements View.OnClickListener {
    private final VideoActivity activity;

    public VideoClickListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VideoActivity.getLaunchThread(activity).interrupt();
        if (!activity.isFinishing()) {
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        }
    }
}
