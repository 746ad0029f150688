package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.yn.www.R;
import com.yn.www.view.CameraView;

/**
 * CameraView's frame loop on the main thread: starts the preview, hands each frame to the view
 * and asks for the next one when the view has processed it (R.id.capture_back_green). Capture is
 * allowed once a frame has been sampled.
 */
public class CameraHandler extends Handler {
    private static final int FRAME = 1;
    private final CameraView view;
    private boolean running = true;

    public CameraHandler(CameraView view) {
        super(Looper.getMainLooper());
        this.view = view;
        AppSettings.canCapture = false;
        DeviceController.getInstance().startPreview();
        DeviceController.getInstance().requestFrame(this, FRAME);
    }

    @Override
    public void handleMessage(Message msg) {
        if (!running) {
            return;
        }
        if (msg.what == FRAME) {
            // The picture is turned upright before sampling, so the frame's width becomes its
            // height; the crop size set by CameraView is used once known.
            int width = DeviceController.cropWidth > 0 ? DeviceController.cropWidth : msg.arg2;
            int height = DeviceController.cropHeight > 0 ? DeviceController.cropHeight : msg.arg1;
            AppSettings.canCapture = true;
            CameraView.processPhotoFor(view, (byte[]) msg.obj, width, height);
        } else if (msg.what == R.id.capture_back_green) {
            DeviceController.getInstance().requestFrame(this, FRAME);
        }
    }

    public void quit() {
        running = false;
    }
}
