/*
 * Lets the user pick a colour, either on a ColorPickerView or from camera frames at a crosshair,
 * shows it on RGB or HSL sliders and sends it to a device as a hex command string through
 * AppSettings. The camera button asks for permission, then resumeCamera either starts the preview
 * at once or registers a PreviewCallback. startPreview opens the camera through DeviceController,
 * sizes the preview and works out the crosshair offset, then creates a PreviewHandler.
 * pickColorFromBytes decodes a frame, stores the pixel under the crosshair in color and posts
 * R.id.capture to that handler. The apply button pushes color onto the sliders and sends the
 * command; outside listeners and handlers reach private state through the static accessors.
 */
package com.yn.www.fragment.tonal;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.yn.www.R;
import com.yn.www.mvp.MVPBaseFragment;
import com.yn.www.view.ColorPickerView;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.SeekBarChangeHandler;
import unnamed.CheckChangeHandler;
import unnamed.ColorPickerHandler;
import unnamed.PreviewCallback;
import unnamed.PreviewHandler;
import unnamed.ColorConverter;
import unnamed.HslConverter;
import unnamed.AppSettings;
import unnamed.DeviceController;

public class TonalFragment1 extends MVPBaseFragment implements View.OnClickListener {

    /**
     * Rows of the HSL sliders (hue, saturation) and of the RGB sliders; they are only handed out
     * through the static getters below.
     */
    private RelativeLayout greenRow;
    private RelativeLayout blueRow;
    private RelativeLayout hueRow;
    private RelativeLayout saturationRow;
    private RelativeLayout redRow;

    private String logTag = "TonalFragment";
    // 当前颜色值
    public int red, green, blue;
    /**
     * Slider values; lightness goes into the command in both modes, and the other three or four
     * fields are read only in their own mode.
     */
    public int hue, saturation, lightness;
    /**
     * Packed colour from the picker or from a camera pixel; the apply button and updateSliders
     * split it into channel values.
     */
    private int color;

    /*--------------控件区-----------------*/
    private CheckBox modeCheckBox;
    private ImageView cameraButton, colorButton;
    private RelativeLayout cameraPanel;
    private ImageView applyButton, colorSwatch;
    private SurfaceView previewSurface;
    private ImageView crosshairImage;
    public TextView lightnessText;
    private TextView redText, greenText, blueText, hueText, saturationText;
    private SeekBar lightnessSeekBar, redSeekBar, greenSeekBar, blueSeekBar, hueSeekBar, saturationSeekBar;
    private ColorPickerView colorPicker;

    private PreviewHandler previewHandler;
    private RelativeLayout previewContainer;
    // 判断当前是RGB模式还是HSL模式
    private boolean hslMode;
    /**
     * When true, resumeCamera starts the preview on the current holder straight away instead of
     * waiting for a surface callback.
     */
    private boolean previewing;

    /**
     * 取色点的偏移量
     */
    private int offsetX = 0;
    /**
     * Mirrored into the static DeviceController.offsetX and offsetY by the setters, so the two
     * copies stay equal only if the setters are used.
     */
    private int offsetY = 0;

    /**
     * One listener instance is shared by all six seek bars.
     */
    SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBarChangeHandler(this);

    // 供监听器和处理器在外部访问
    public static boolean setHslMode(TonalFragment1 fragment, boolean hslMode) {
        fragment.hslMode = hslMode;
        return hslMode;
    }

    /**
     * Stores the colour only; nothing on screen changes until updateSliders runs.
     */
    public static int setColor(TonalFragment1 fragment, int color) {
        fragment.color = color;
        return color;
    }

    public static void updateSliders(TonalFragment1 fragment) {
        fragment.updateSliders();
    }

    public static boolean isPreviewing(TonalFragment1 fragment) {
        return fragment.previewing;
    }

    /**
     * Returns the value it stores so a caller can set and test it in one expression.
     */
    public static boolean setPreviewing(TonalFragment1 fragment, boolean previewing) {
        fragment.previewing = previewing;
        return previewing;
    }

    public static void startPreview(TonalFragment1 fragment, SurfaceHolder holder) {
        fragment.startPreview(holder);
    }

    /**
     * Delegates to the private frame decoder, which also keeps the capture loop going by posting
     * to previewHandler.
     */
    public static void pickColorFromBytes(TonalFragment1 fragment, byte[] data, int width, int height) {
        fragment.pickColorFromBytes(data, width, height);
    }

    public static TextView getRedText(TonalFragment1 fragment) {
        return fragment.redText;
    }

    public static TextView getGreenText(TonalFragment1 fragment) {
        return fragment.greenText;
    }

    public static TextView getBlueText(TonalFragment1 fragment) {
        return fragment.blueText;
    }

    public static TextView getHueText(TonalFragment1 fragment) {
        return fragment.hueText;
    }

    public static TextView getSaturationText(TonalFragment1 fragment) {
        return fragment.saturationText;
    }

    public static RelativeLayout getHueRow(TonalFragment1 fragment) {
        return fragment.hueRow;
    }

    public static RelativeLayout getSaturationRow(TonalFragment1 fragment) {
        return fragment.saturationRow;
    }

    public static RelativeLayout getRedRow(TonalFragment1 fragment) {
        return fragment.redRow;
    }

    public static RelativeLayout getGreenRow(TonalFragment1 fragment) {
        return fragment.greenRow;
    }

    public static RelativeLayout getBlueRow(TonalFragment1 fragment) {
        return fragment.blueRow;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * 生成并发送控制信号
     */
    public void sendColorCommand() {
        // 生成指令并发送
        String command;
        AppSettings settings = AppSettings.getInstance();
        StringBuffer stringBuffer = new StringBuffer();

        String deviceId = AppSettings.getDeviceId();

        // HSL frame: "ae0709", the device id, hue padded to four hex digits, then saturation and
        // lightness. For example hue 200 gives "c8", padded to "00c8"; a hue needing more than
        // four hex digits adds nothing.
        if (hslMode) {
            stringBuffer.append("ae0709").append(deviceId);
            String strHue = Integer.toHexString(hue);
            if (strHue != null) {
                switch (strHue.length()) {
                    case 1:
                        stringBuffer.append("000").append(strHue);
                        break;
                    case 2:
                        stringBuffer.append("00").append(strHue);
                        break;
                    case 3:
                        stringBuffer.append("0").append(strHue);
                        break;
                    case 4:
                        stringBuffer.append(strHue);
                        break;
                    default:
                        break;
                }
            }
            String strSaturation = ColorConverter.toHex(saturation);
            String strLightness = ColorConverter.toHex(lightness);
            stringBuffer.append(strSaturation).append(strLightness);
        } else {
            // RGB frame: "ae0508", the device id, then red, green, blue and lightness, each
            // through ColorConverter.toHex.
            stringBuffer.append("ae0508").append(deviceId);
            String strRed = ColorConverter.toHex(red);
            String strGreen = ColorConverter.toHex(green);
            String strBlue = ColorConverter.toHex(blue);
            stringBuffer.append(strRed).append(strGreen).append(strBlue)
                    .append(ColorConverter.toHex(lightness));
        }
        // Both layouts end with "56" and go through formatCommand before they are sent.
        stringBuffer.append("56");
        command = stringBuffer.toString();
        command = AppSettings.formatCommand(command);
        settings.sendCommand(command);

    }

    /**
     * 设置预览尺寸，尽可能接近指定宽高
     */
    protected void setPreviewSize(Camera camera, int width, int height) {
        if (camera == null) return;
        Camera.Parameters parameters = camera.getParameters();
        List<Camera.Size> localSizes = parameters.getSupportedPreviewSizes();
        Camera.Size best = null;

        // No break, so if several sizes match exactly, the last one listed wins.
        for (Camera.Size s : localSizes) {
            if (s.width == width && s.height == height) {
                best = s;
            }
        }

        if (best == null) {
            // Surface width over height; a 1080x1920 surface gives 0.5625, and a 1920x1080 preview
            // size gives 1080/1920 = 0.5625, a difference of 0.
            float reqRatio = ((float) width) / height;
            float curRatio, deltaRatio;
            float deltaRatioMin = Float.MAX_VALUE;

            // Only sizes at least 1024 wide are candidates for the closest aspect ratio, taken
            // height over width as the frames are turned 90°. If none qualify, best stays null and
            // the camera parameters are left untouched. A zero height makes reqRatio infinite or
            // NaN, so nothing is chosen.
            for (Camera.Size s : localSizes) {
                if (s.width < 1024) continue;
                curRatio = ((float) s.height) / s.width;
                deltaRatio = Math.abs(reqRatio - curRatio);
                // The strict comparison keeps the first size when two are equally close.
                if (deltaRatio < deltaRatioMin) {
                    deltaRatioMin = deltaRatio;
                    best = s;
                }
            }
        }

        if (best != null) {
            Log.i("changePreviewSize", "预览尺寸修改为：" + best.width + "*" + best.height);
            parameters.setPreviewSize(best.width, best.height);
            camera.setParameters(parameters);
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle saveInstance) {
        // Inflated without attaching, as the fragment manager adds the view to container itself.
        View view = inflater.inflate(R.layout.fragment1, container, false);
        lightnessSeekBar = view.findViewById(R.id.seek_lightness);
        redSeekBar = view.findViewById(R.id.seek_red);
        greenSeekBar = view.findViewById(R.id.seek_green);
        blueSeekBar = view.findViewById(R.id.seek_blue);
        colorPicker = view.findViewById(R.id.color_picker);
        hueSeekBar = view.findViewById(R.id.seek_hue);
        saturationSeekBar = view.findViewById(R.id.seek_saturation);
        hueText = view.findViewById(R.id.text_hue);
        saturationText = view.findViewById(R.id.text_saturation);

        hueRow = view.findViewById(R.id.rl_b);
        saturationRow = view.findViewById(R.id.rl_c);
        redRow = view.findViewById(R.id.rl_d);
        greenRow = view.findViewById(R.id.rl_e);
        blueRow = view.findViewById(R.id.rl_f);

        lightnessText = view.findViewById(R.id.text_lightness);
        modeCheckBox = view.findViewById(R.id.cb_mode);
        // 点击颜色拾取按钮，相机按钮
        cameraButton = view.findViewById(R.id.iv_camera);
        colorButton = view.findViewById(R.id.iv_color);
        cameraPanel = view.findViewById(R.id.rl_camera);
        //  从左至右 取色按钮，当前颜色展示,应用按钮，预览
        colorSwatch = view.findViewById(R.id.iv_swatch);
        applyButton = view.findViewById(R.id.iv_apply);
        previewSurface = view.findViewById(R.id.preview_surface);
        crosshairImage = view.findViewById(R.id.iv_crosshair);

        redText = view.findViewById(R.id.text_r);
        greenText = view.findViewById(R.id.text_g);
        blueText = view.findViewById(R.id.text_b);

        // Only these three views get clicks, and onClick switches on their ids.
        cameraButton.setOnClickListener(this);
        colorButton.setOnClickListener(this);
        applyButton.setOnClickListener(this);

        previewContainer = view.findViewById(R.id.rl_preview);
        // Must run after every findViewById above, because bindListeners dereferences those views.
        bindListeners();

        return view;
    }


    @Override
    public void onStop() {
        super.onStop();
        Log.d(logTag, "onStop: ");
    }


    /**
     * 1. RGB和HSL切换
     * 2. seekBar改变
     * 3.颜色控件绑定
     */

    public void bindListeners() {
        // 切换
        modeCheckBox.setOnCheckedChangeListener(new CheckChangeHandler(this));
        // seekBar
        // 亮度
        lightnessSeekBar.setOnSeekBarChangeListener(seekBarListener);
        // 红
        redSeekBar.setOnSeekBarChangeListener(seekBarListener);
        // 绿
        greenSeekBar.setOnSeekBarChangeListener(seekBarListener);
        // 蓝
        blueSeekBar.setOnSeekBarChangeListener(seekBarListener);
        // 色相
        hueSeekBar.setOnSeekBarChangeListener(seekBarListener);
        // 饱和度
        saturationSeekBar.setOnSeekBarChangeListener(seekBarListener);
        // 接受颜色改变
        colorPicker.setOnColorPickerChangerListener(new ColorPickerHandler(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 进入颜色拾取页面
            case R.id.iv_camera:
                // Tapping an already open panel does nothing, so the camera is not opened twice.
                if (cameraPanel.getVisibility() == View.VISIBLE) {
                    return;
                }
                cameraPanel.setVisibility(View.VISIBLE);
                cameraButton.setImageResource(R.drawable.camera_active);
                colorButton.setImageResource(R.drawable.color);
                colorPicker.setVisibility(View.GONE);
                // If permission is already granted, resumeCamera runs here with the old previewing
                // value; the flag is reset only afterwards.
                requestCameraPermission();
                previewing = false;
                break;
            // 进入颜色选择页面
            case R.id.iv_color:
                if (colorPicker.getVisibility() == View.VISIBLE) {
                    return;
                }
                // The camera is closed before the picker is shown, so it is not held while hidden.
                releaseCamera();
                cameraButton.setImageResource(R.drawable.camera);
                colorButton.setImageResource(R.drawable.paleta_active);
                colorPicker.setVisibility(View.VISIBLE);
                cameraPanel.setVisibility(View.GONE);
                break;
            // 应用颜色按钮
            case R.id.iv_apply:
                // Tints the swatch with the chosen colour; updateSliders then refreshes the active
                // slider set and sends the command.
                colorSwatch.setColorFilter(color);
                updateSliders();
                break;
            default:
                break;
        }
    }

    // 更新各进度条
    private void updateSliders() {
        // colorToHsl is read as index 0 hue, 1 lightness, 2 saturation. Only the sliders of the
        // current mode are updated.
        if (hslMode) {
            int[] hslColor = HslConverter.colorToHsl(color);
            lightness = hslColor[1];
            hue = hslColor[0];
            saturation = hslColor[2];
            saturationText.setText(saturation + "%");
            hueText.setText(hue + "°");
            lightnessText.setText(lightness + "%");
            lightnessSeekBar.setProgress(lightness);
            hueSeekBar.setProgress(hue);
            saturationSeekBar.setProgress(saturation);
        } else {
            // Alpha is masked off; 0xFF3366CC gives red 0x33 = 51, green 0x66 = 102 and blue 0xCC
            // = 204.
            red = (color & 0xFF0000) >> 16;
            green = (color & 0xFF00) >> 8;
            blue = color & 0xFF;
            redSeekBar.setProgress(red);
            greenSeekBar.setProgress(green);
            blueSeekBar.setProgress(blue);
            redText.setText("" + red);
            greenText.setText("" + green);
            blueText.setText("" + blue);
        }
        // Every call sends a command, including each press of the apply button.
        sendColorCommand();
    }

    /**
     * 申请相机权限
     */
    @TargetApi(23)
    public void requestCameraPermission() {
        // If permission is missing it is requested with request code 1, and the camera is not
        // started here in that case.
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA},
                    1);
        } else {
            resumeCamera();
        }
    }

    public void releaseCamera() {
        Log.d(logTag, "相机doOnPause: ");
        // Pending messages are removed and the handler dropped, so a later startPreview builds a
        // fresh one and no capture message reaches a stopped handler.
        if (previewHandler != null) {
            previewHandler.stop();
            previewHandler.removeCallbacksAndMessages(null);
            previewHandler = null;
        }

        // The shared controller is closed only if it was ever created; the singleton itself is
        // kept.
        if (DeviceController.get() != null) {
            DeviceController.get().closeCamera();
        }
    }

    private void resumeCamera() {
        Log.d(logTag, "相机resumeCamera: ");
        SurfaceHolder holder = previewSurface.getHolder();
        // Each call on the false branch adds one more PreviewCallback to the holder.
        if (previewing) {
            startPreview(holder);
        } else {
            previewSurface.getHolder().addCallback(new PreviewCallback(this));
            // setType is deprecated and ignored on newer Android releases, where push buffers are
            // set up automatically.
            previewSurface.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
    }

    private void startPreview(SurfaceHolder holder) {

        try {
            // The controller singleton is created lazily from the hosting activity.
            if (DeviceController.get() == null) {
                DeviceController.init(getActivity());
            }
            DeviceController.get().openCamera(holder);

            // Requests a preview size as close as possible to the on-screen surface size.
            setPreviewSize(DeviceController.get().getCamera(), previewSurface.getWidth(), previewSurface.getHeight());

            Point loc = DeviceController.get().getPreviewPoint();
            // x and y are swapped to match frames turned by 90°. Each is then scaled by surface
            // size over container size: a 540-wide surface in a 1080-wide container maps x = 300
            // to 150.
            AtomicInteger x = new AtomicInteger(loc.y);
            AtomicInteger y = new AtomicInteger(loc.x);
            int offsetX = previewSurface.getWidth() * x.get() / previewContainer.getWidth();
            int offsetY = previewSurface.getHeight() * y.get() / previewContainer.getHeight();

            setOffsetX(offsetX);
            setOffsetY(offsetY);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // An existing handler is reused, so calling startPreview again does not create a second
        // one.
        if (previewHandler == null) {
            previewHandler = new PreviewHandler(this);
        }
    }

    /**
     * Also written to the static DeviceController field, where the controller can read it.
     */
    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
        DeviceController.offsetX = this.offsetX;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        DeviceController.offsetY = this.offsetY;
    }

    private void pickColorFromBytes(byte[] data, int width, int height) {
        // decodeByteArray returns null for bytes it cannot decode; the colour is then left
        // unchanged, but the next capture is still requested.
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap != null) {
            // 图像旋转90度后，取十字准星位置的颜色
            bitmap = HslConverter.rotateBitmap(bitmap, 90);
            // After the 90° rotation, the crosshair's on-screen y is used as the pixel x and its x
            // as the pixel y. getPixel throws if either lies outside the bitmap.
            color = bitmap.getPixel((int) crosshairImage.getY(), (int) crosshairImage.getX());
            crosshairImage.setColorFilter(color);
        }
        // Posting R.id.capture asks for the next frame, so the loop stops only once releaseCamera
        // has nulled the handler.
        if (previewHandler == null) return;
        Message message = Message.obtain(previewHandler, R.id.capture);
        message.sendToTarget();
    }

}
