/*
 * Camera preview panel made of a surface, a color wheel image and a capture button. Making it
 * visible calls resumeCamera, which opens the camera at once when previewing is set and otherwise
 * registers a PreviewCallback on the surface. Any other visibility stops the CameraHandler and
 * releases the DeviceController singleton. openCamera fits the preview size, computes crop sizes
 * and creates the handler. Each frame given to processPhoto yields its center color, which tints
 * the wheel, goes to the callback and is reported on capture; processPhoto then posts a message to
 * the handler. The static helpers let PreviewCallback and CameraHandler reach private members.
 */
package com.yn.www.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Build;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yn.www.R;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.AppSettings;
import unnamed.CameraCallback;
import unnamed.CameraHandler;
import unnamed.DeviceController;
import unnamed.HslConverter;
import unnamed.PreviewCallback;
import unnamed.ScreenUtil;
import unnamed.ToastUtil;

public class CameraView extends RelativeLayout {
    @BindView(R.id.wheel_green)
    public ImageView wheelImg;
    @BindView(R.id.preview_view)
    SurfaceView surfaceView;
    @BindView(R.id.getImg)
    Button      getImg;
    public CameraCallback callback;
    private int cropWidth = 0;
    private int cropHeight = 0;
    private int statusBarHeight;
    private CameraHandler   handler;
    private int             type;
    /**
     * Set by outside code through setPreviewing. In resumeCamera it decides whether to open the
     * camera at once or wait for the surface callback.
     */
    private boolean         previewing;

    /**
     * Last center color from processPhoto; 0 until a frame has been decoded.
     */
    private int             pixelColor;     //取到像素点颜色

    // 供预览回调和处理器在外部访问
    public static void openCameraFor(CameraView view, SurfaceHolder holder) {
        view.openCamera(holder);
    }

    public static void processPhotoFor(CameraView view, byte[] data, int width, int height) {
        view.processPhoto(data, width, height);
    }

    public static boolean isPreviewing(CameraView view) {
        return view.previewing;
    }

    /**
     * Returns the value it stores, so callers can set and test in one expression.
     */
    public static boolean setPreviewing(CameraView view, boolean previewing) {
        view.previewing = previewing;
        return previewing;
    }

    public CameraView(Context context) {
        super(context);
    }

    /**
     * Only this constructor inflates the layout and binds the views, so the view fields are set
     * only for instances built through it.
     */
    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.cameraview, this);
        ButterKnife.bind(this);
        // The status bar height becomes top padding. It stays 0 before KitKat or when the dimen is
        // not found.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
        } else {
            statusBarHeight = 0;
        }
        setPadding(getPaddingLeft(), statusBarHeight, getPaddingRight(), getPaddingBottom());
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public void setCallback(CameraCallback callback) {
        this.callback = callback;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @OnClick(R.id.getImg)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.getImg:
                if (callback != null) {
                    // With capture turned off, a toast is shown and the callback gets nothing.
                    if  (!AppSettings.canCapture) {
                        ToastUtil.show(view.getContext().getResources().getString(R.string
                                    .capture_fail));
                        return;
                    }
                    callback.onCapture(pixelColor);
                }
                break;
            default:
                break;
        }
    }

    public void pauseCamera() {
        Log.d("camera", "相机doOnPause: ");
        // Quits the handler and drops its pending messages; the next openCamera makes a new one.
        if (handler != null) {
            handler.quit();
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (DeviceController.getInstance() != null)
            DeviceController.getInstance().release();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Both INVISIBLE and GONE pause the camera.
        if (visibility == View.VISIBLE) {
            resumeCamera();
        } else {
            pauseCamera();
        }
    }

    public void resumeCamera() {
        Log.d("camera", "相机resumeCamera: ");
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (previewing) {
            openCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(new PreviewCallback(this));
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS); // 设置Surface不缓存数据
        }
    }


    private void openCamera(SurfaceHolder surfaceHolder) {
        try {
            // The controller is a shared singleton, made on first use and released on pause.
            if (DeviceController.getInstance() == null)
                DeviceController.init(getContext());
            DeviceController.getInstance().setPreviewDisplay(surfaceHolder);
            adjustPreviewSize(DeviceController.getInstance().getCamera(),surfaceView.getWidth(),surfaceView.getHeight());
            Point cropPoint = DeviceController.getInstance().getScreenPoint();
            // The point's x and y are swapped: its y scales against width and its x against
            // height.
            AtomicInteger cropX= new AtomicInteger(cropPoint.y);
            AtomicInteger cropY= new AtomicInteger(cropPoint.x);
            // Scales by surface size over screen size, multiplying first in int math. A 720-wide
            // surface on a 1080-wide screen with cropX 900 gives 720*900/1080 = 600.
            int cropWidth = surfaceView.getWidth()*cropX.get()/ ScreenUtil.getScreenWidth(getContext());
            int cropHeight = surfaceView.getHeight()*cropY.get()/ ScreenUtil.getScreenHeight(getContext());
            setCropWidth(cropWidth);
            setCropHeight(cropHeight);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (handler == null) {
            handler = new CameraHandler(this);
        }
    }

    public void setCropWidth(int cropWidth) {
        this.cropWidth = cropWidth;
        // Also published to DeviceController's static field, which is shared by all users of it.
        DeviceController.cropWidth = this.cropWidth;
    }

    public void setCropHeight(int cropHeight) {
        this.cropHeight = cropHeight;
        DeviceController.cropHeight = this.cropHeight;
    }

    private void processPhoto(byte[] data, int width, int height) {
        // data must hold an encoded image. If it cannot be decoded, the color is left unchanged
        // but the handler is still messaged.
        Bitmap rawBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        Bitmap bitmap;
        if (rawBitmap != null) {
            bitmap = HslConverter.rotateBitmap(rawBitmap, 90);
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            // Samples the center of the scaled frame, e.g. pixel (320, 240) for 640×480.
            pixelColor = scaledBitmap.getPixel(width / 2, height / 2);
            wheelImg.setColorFilter(pixelColor);
            if (callback != null)
                callback.onColorChanged(pixelColor);
        }
        // After pauseCamera the handler is null and the message is skipped.
        if (handler == null)
            return;
        Message.obtain(handler, R.id.capture_back_green).sendToTarget();
    }

    /**
     * An exact size match wins, the last one if listed twice. Otherwise the closest aspect ratio
     * among sizes at least 1024 wide is used; frames are turned 90°, so a size's height is
     * compared with the target's width. With no candidate the parameters stay untouched.
     */
    protected void adjustPreviewSize(Camera camera, int targetWidth, int targetHeight) {
        if (camera == null) return;
        Camera.Parameters parameters = camera.getParameters();
        List<Camera.Size> list = parameters.getSupportedPreviewSizes(); // 获取预览可支持的尺寸集合
        Camera.Size newSize = null;
        for (Camera.Size item : list) {
            if (item.width == targetWidth && item.height == targetHeight)
                newSize = item;
        }
        if (newSize == null) {
            // An unlaid-out surface (height 0) makes this ratio infinite or NaN. No difference
            // then beats Float.MAX_VALUE, and nothing changes.
            float inputRatio = (float)targetWidth/targetHeight;
            float minRatio = Float.MAX_VALUE;
            for (Camera.Size item : list) {
                if (item.width < 1024) continue;
                // Target 1080×1920 has ratio 0.5625, and size 1920×1080 turned has 0.5625 too,
                // so the difference is 0.
                float radio = Math.abs(inputRatio - ((float) item.height / (float) item.width));
                // The strict comparison keeps the first size among equal differences.
                if (radio < minRatio) {
                    minRatio = radio;
                    newSize = item;
                }
            }
        }

        // 当找到一个合适的尺寸时，进行预览尺寸调整
        if (newSize != null) {
            Log.i("changePreviewSize", "预览尺寸修改为：" + newSize.width + "*" + newSize.height);
            parameters.setPreviewSize(newSize.width, newSize.height);
            camera.setParameters(parameters);
        }
    }
}
