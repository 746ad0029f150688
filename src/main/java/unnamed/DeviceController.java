package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * The back camera, one for the app (CameraView and TonalFragment1 call it by different names).
 * Preview frames are asked for one at a time and handed to a Handler as JPEG bytes, since the
 * callers decode them with BitmapFactory.
 */
public class DeviceController {
    /**
     * The sampled picture's size in CameraView (crop) and its offset in TonalFragment1.
     */
    public static int cropWidth;
    public static int cropHeight;
    public static int offsetX;
    public static int offsetY;

    private static DeviceController instance;

    private Camera camera;
    private int previewWidth;
    private int previewHeight;

    public static void init(Context context) {
        if (instance == null) {
            instance = new DeviceController();
        }
    }

    public static DeviceController getInstance() {
        return instance;
    }

    public static DeviceController get() {
        return instance;
    }

    /**
     * Opens the camera if needed and shows its preview on the holder's surface, turned upright.
     * The preview itself starts with startPreview, after the caller has chosen its size.
     */
    public void setPreviewDisplay(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
        }
        camera.setDisplayOrientation(90);
        camera.setPreviewDisplay(holder);
    }

    public void openCamera(SurfaceHolder holder) throws IOException {
        setPreviewDisplay(holder);
    }

    public void startPreview() {
        Camera.Size size = camera.getParameters().getPreviewSize();
        previewWidth = size.width;
        previewHeight = size.height;
        camera.startPreview();
    }

    /**
     * Asks for the next preview frame; it arrives at the handler as message {@code what} with the
     * JPEG bytes in obj and the frame's width and height in arg1 and arg2.
     */
    public void requestFrame(Handler handler, int what) {
        if (camera != null) {
            camera.setOneShotPreviewCallback(new FrameCallback(handler, what, previewWidth, previewHeight));
        }
    }

    public Camera getCamera() {
        return camera;
    }

    /**
     * The preview size in the camera's landscape orientation.
     */
    public Point getScreenPoint() {
        Camera.Size size = camera.getParameters().getPreviewSize();
        return new Point(size.width, size.height);
    }

    public Point getPreviewPoint() {
        return getScreenPoint();
    }

    public void release() {
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void closeCamera() {
        release();
    }

    /**
     * Closes the camera and forgets the sampling sizes.
     */
    public void reset() {
        release();
        cropWidth = 0;
        cropHeight = 0;
        offsetX = 0;
        offsetY = 0;
    }

    /**
     * NV21 (the default preview format) to an ARGB bitmap, compressed as JPEG.
     */
    static byte[] toJpeg(byte[] nv21, int width, int height) {
        int frameSize = width * height;
        int[] argb = new int[frameSize];
        for (int row = 0; row < height; row++) {
            int uv = frameSize + (row >> 1) * width;
            int u = 0;
            int v = 0;
            for (int col = 0; col < width; col++) {
                int y = Math.max((nv21[row * width + col] & 0xff) - 16, 0) * 1192;
                if ((col & 1) == 0) {
                    v = (nv21[uv++] & 0xff) - 128;
                    u = (nv21[uv++] & 0xff) - 128;
                }
                int r = Math.min(Math.max(y + 1634 * v, 0), 262143);
                int g = Math.min(Math.max(y - 833 * v - 400 * u, 0), 262143);
                int b = Math.min(Math.max(y + 2066 * u, 0), 262143);
                argb[row * width + col] = 0xff000000 | ((r << 6) & 0xff0000) | ((g >> 2) & 0xff00) | ((b >> 10) & 0xff);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    private static class FrameCallback implements Camera.PreviewCallback {
        private final Handler handler;
        private final int what;
        private final int width;
        private final int height;

        FrameCallback(Handler handler, int what, int width, int height) {
            this.handler = handler;
            this.what = what;
            this.width = width;
            this.height = height;
        }

        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            Message.obtain(handler, what, width, height, toJpeg(data, width, height)).sendToTarget();
        }
    }
}
