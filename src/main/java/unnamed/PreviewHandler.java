package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.yn.www.R;
import com.yn.www.fragment.tonal.TonalFragment1;

/**
 * TonalFragment1's frame loop on the main thread: starts the preview, hands each frame to the
 * fragment and asks for the next one when it has been read (R.id.capture).
 */
public class PreviewHandler extends Handler {
    private static final int FRAME = 1;
    private final TonalFragment1 fragment;
    private boolean running = true;

    public PreviewHandler(TonalFragment1 fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
        DeviceController.get().startPreview();
        DeviceController.get().requestFrame(this, FRAME);
    }

    @Override
    public void handleMessage(Message msg) {
        if (!running) {
            return;
        }
        if (msg.what == FRAME) {
            TonalFragment1.pickColorFromBytes(fragment, (byte[]) msg.obj, msg.arg1, msg.arg2);
        } else if (msg.what == R.id.capture) {
            DeviceController.get().requestFrame(this, FRAME);
        }
    }

    public void stop() {
        running = false;
    }
}
