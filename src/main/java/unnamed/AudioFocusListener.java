package unnamed;

import android.media.AudioManager;

import com.yn.www.activity.WebViewActivity;

/**
 * WebViewActivity takes transient audio focus while it is paused, which pauses the page's own
 * media, and gives it back on resume; focus changes in between need no action.
 */
public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    public AudioFocusListener(WebViewActivity activity) {
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
    }
}
