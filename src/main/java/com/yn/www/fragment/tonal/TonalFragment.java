/*
 * Lets the user choose a light color as RGB channels or as HSL values and turns the choice into a
 * tonal code stored on the bound product. onCreate reads the settings singleton, marks the cached
 * channels unset with -1 and queues a TonalInitTask on a static thread pool shared by all
 * instances. onCreateView finds the views, and bindListeners then attaches the seek-bar, check-box
 * and color-picker listeners. showColor and updateUi copy a picked color into the channel or HSL
 * fields and their widgets, and saveTonalCode then rebuilds the code from those fields and saves
 * it. hslMode picks both which row group is shown and which code format is built, and the many
 * static accessors expose private state to code outside the class.
 */
package com.yn.www.fragment.tonal;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yn.www.R;
import com.yn.www.app.AppApplication;
import com.yn.www.entity.ProductBean;
import com.yn.www.mvp.MVPBaseFragment;
import com.yn.www.view.ColorPickerView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed.ModeChangeEvent;
import unnamed.TonalInitTask;
import unnamed.TonalSeekBarListener;
import unnamed.TonalCheckListener;
import unnamed.TonalColorPickerListener;
import unnamed.ColorCodeUtil;
import unnamed.HslConverter;
import unnamed.AppSettings;
import unnamed.DeviceController;
import unnamed.BusManager;

public class TonalFragment extends MVPBaseFragment implements View.OnClickListener {

    private String tag = "TonalFragment";
    private ProductBean product;
    public AppSettings config;

    public TextView lightLabel;
    private CheckBox modeCheckBox;
    private RelativeLayout hueRow, saturationRow, lightRow, rgbRedRow, rgbGreenRow, rgbBlueRow, tempRow;
    /**
     * Channels hold 0 to 255; lightness is a percent that starts at 100, so codes built before any
     * color is set use the channels unscaled.
     */
    public int red, green, blue, hue, saturation, lightness = 100;
    /**
     * onCreate sets these to -1, a value outside 0..255, which marks them as not yet cached.
     */
    public int cachedRed, cachedGreen, cachedBlue;
    private boolean colorChanged;
    private ImageView colorPreview;
    private Button confirmButton;
    private ImageView colorBar;
    private ColorPickerView colorPicker;
    /**
     * Shared by all instances. Because the PriorityBlockingQueue is unbounded, the pool never
     * grows past its 5 core threads, and a task that has to wait in the queue must be Comparable
     * or the queue throws ClassCastException.
     */
    private static ExecutorService executor = new ThreadPoolExecutor(5, 6, 0L, TimeUnit.SECONDS, new PriorityBlockingQueue());
    private ImageView advancedButton;
    private TextView redValue, greenValue, blueValue;
    private TextView hueText, saturationText, lightText;
    private SeekBar hueSeek, saturationSeek, brightnessSeek;
    private SeekBar lightnessSeek;
    private SeekBar redSeek, greenSeek, blueSeek;
    /**
     * Chooses HSL or RGB for both row visibility and the tonal code format.
     */
    private boolean hslMode;
    private String tonalCode;
    private ImageView presetButton;
    private int currentColor;
    private boolean colorSelected;
    private RelativeLayout panelView;
    /**
     * Set by the advance button and cleared by the preset button and by showColor; while it is
     * set, the advance button does nothing.
     */
    private boolean pickerLocked;
    private String pendingCode = "";
    private int counter = 0;
    /**
     * One listener instance is shared by all seven seek bars attached in bindListeners.
     */
    SeekBar.OnSeekBarChangeListener seekListener = new TonalSeekBarListener(this);

    /**
     * These static accessors give code outside this class access to private views and state; each
     * setter returns the value it stored.
     */
    public static RelativeLayout getHueRow(TonalFragment tonalFragment) {
        return tonalFragment.hueRow;
    }

    public static RelativeLayout getSaturationRow(TonalFragment tonalFragment) {
        return tonalFragment.saturationRow;
    }

    public static RelativeLayout getLightRow(TonalFragment tonalFragment) {
        return tonalFragment.lightRow;
    }

    public static int getCurrentColor(TonalFragment tonalFragment) {
        return tonalFragment.currentColor;
    }

    public static void callUpdateUi(TonalFragment tonalFragment) {
        tonalFragment.updateUi();
    }

    public static int setCounter(TonalFragment tonalFragment, int counter) {
        tonalFragment.counter = counter;
        return counter;
    }

    public static String getTonalCode(TonalFragment tonalFragment) {
        return tonalFragment.tonalCode;
    }

    public static String setTonalCode(TonalFragment tonalFragment, String str) {
        tonalFragment.tonalCode = str;
        return str;
    }

    public static String setPendingCode(TonalFragment tonalFragment, String str) {
        tonalFragment.pendingCode = str;
        return str;
    }

    public static String getPendingCode(TonalFragment tonalFragment) {
        return tonalFragment.pendingCode;
    }

    /**
     * Post-increment: returns the count before adding one, so with counter 3 it returns 3 and
     * leaves counter at 4.
     */
    public static int incrementCounter(TonalFragment tonalFragment) {
        return tonalFragment.counter++;
    }

    public static int setCurrentColor(TonalFragment tonalFragment, int currentColor) {
        tonalFragment.currentColor = currentColor;
        return currentColor;
    }

    public static boolean setHslMode(TonalFragment tonalFragment, boolean hslMode) {
        tonalFragment.hslMode = hslMode;
        return hslMode;
    }

    public static boolean setColorChanged(TonalFragment tonalFragment, boolean colorChanged) {
        tonalFragment.colorChanged = colorChanged;
        return colorChanged;
    }

    public static SeekBar getRedSeek(TonalFragment tonalFragment) {
        return tonalFragment.redSeek;
    }

    public static SeekBar getGreenSeek(TonalFragment tonalFragment) {
        return tonalFragment.greenSeek;
    }

    public static SeekBar getBlueSeek(TonalFragment tonalFragment) {
        return tonalFragment.blueSeek;
    }

    public static TextView getRedValue(TonalFragment tonalFragment) {
        return tonalFragment.redValue;
    }

    public static TextView getGreenValue(TonalFragment tonalFragment) {
        return tonalFragment.greenValue;
    }

    public static TextView getBlueValue(TonalFragment tonalFragment) {
        return tonalFragment.blueValue;
    }

    public static int getCounter(TonalFragment tonalFragment) {
        return tonalFragment.counter;
    }

    public static TextView getHueTextView(TonalFragment tonalFragment) {
        return tonalFragment.hueText;
    }

    public static String getTag(TonalFragment tonalFragment) {
        return tonalFragment.tag;
    }

    public static TextView getSaturationText(TonalFragment tonalFragment) {
        return tonalFragment.saturationText;
    }

    public static TextView getLightText(TonalFragment tonalFragment) {
        return tonalFragment.lightText;
    }

    public static boolean isColorChanged(TonalFragment tonalFragment) {
        return tonalFragment.colorChanged;
    }

    public static ColorPickerView getColorPicker(TonalFragment tonalFragment) {
        return tonalFragment.colorPicker;
    }

    public static ImageView getColorPreview(TonalFragment tonalFragment) {
        return tonalFragment.colorPreview;
    }

    public static boolean isColorSelected(TonalFragment tonalFragment) {
        return tonalFragment.colorSelected;
    }

    public static ImageView getColorBar(TonalFragment tonalFragment) {
        return tonalFragment.colorBar;
    }

    public static SeekBar getLightnessSeek(TonalFragment tonalFragment) {
        return tonalFragment.lightnessSeek;
    }

    public static CheckBox getModeCheckBox(TonalFragment tonalFragment) {
        return tonalFragment.modeCheckBox;
    }

    public static boolean getPickerLocked(TonalFragment tonalFragment) {
        return tonalFragment.pickerLocked;
    }

    public static RelativeLayout getRgbRedRow(TonalFragment tonalFragment) {
        return tonalFragment.rgbRedRow;
    }

    public static RelativeLayout getRgbGreenRow(TonalFragment tonalFragment) {
        return tonalFragment.rgbGreenRow;
    }

    public static RelativeLayout getRgbBlueRow(TonalFragment tonalFragment) {
        return tonalFragment.rgbBlueRow;
    }

    public static RelativeLayout getTempRow(TonalFragment tonalFragment) {
        return tonalFragment.tempRow;
    }

    public static ExecutorService getExecutor() {
        return executor;
    }

    public static TonalFragment newInstance() {
        Bundle args = new Bundle();
        TonalFragment fragment = new TonalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = AppSettings.getInstance();
        this.cachedRed = -1;
        this.cachedGreen = -1;
        this.cachedBlue = -1;
        // Runs on a pool thread and may start before onCreateView has set any view field.
        executor.execute(new TonalInitTask(this));

    }

    /**
     * The product must be non-null, since getTonalCode is called on it first. An empty stored code
     * is built from the current fields and saved under the product's key. A non-empty stored code
     * is adopted as it is, so a stored code takes precedence over the fields.
     */
    public void bindProduct(ProductBean product) {
        this.product = product;
        if (TextUtils.isEmpty(this.product.getTonalCode())) {
            // Device state 0 always builds a plain RGB code, even in HSL mode; any other state
            // builds an HSL code or a flagged RGB code depending on hslMode.
            if (AppApplication.getDeviceState() == 0) {
                // Channels (0 to 255) are scaled by lightness percent and truncated; rgbCode turns
                // them into percentages. Example: red 102 and lightness 50 give 51.
                tonalCode = ColorCodeUtil.rgbCode((int) (this.red * (this.lightness * 1.0 / 100.0)),
                        (int) (this.green * (this.lightness * 1.0 / 100.0)),
                        (int) (this.blue * (this.lightness * 1.0 / 100.0)));
            } else {
                if (hslMode) {
                    tonalCode = ColorCodeUtil.hslCode(this.hue, this.saturation, this.lightness);
                } else {
                    // The static colorFlag is passed as 1 when set and 0 otherwise.
                    tonalCode = ColorCodeUtil.rgbCodeWithFlag((int) (this.red * (this.lightness * 1.0 / 100.0)),
                            (int) (this.green * (this.lightness * 1.0 / 100.0)),
                            (int) (this.blue * (this.lightness * 1.0 / 100.0)),
                            AppSettings.colorFlag ? 1 : 0);
                }
            }
            this.product.setTonalCode(tonalCode);
            this.product.saveOrUpdate("key=?", this.product.getKey());
        } else {
            this.tonalCode = this.product.getTonalCode();
        }
        // The tab is shown (again): TonalInitTask sends its code once, even if it sent it before.
        pendingCode = "";
    }

    /**
     * 保存灯的色调代码
     */
    public void saveTonalCode() {
        // Uses the same branch choice as bindProduct but also runs with no product bound. The code
        // is always kept in tonalCode, and it is written to the product only when one is bound and
        // the code is non-empty.
        if (AppApplication.getDeviceState() == 0) {
            tonalCode = ColorCodeUtil.rgbCode((int) (this.red * (this.lightness * 1.0 / 100.0)),
                    (int) (this.green * (this.lightness * 1.0 / 100.0)),
                    (int) (this.blue * (this.lightness * 1.0 / 100.0)));
        } else {
            if (hslMode) {
                tonalCode = ColorCodeUtil.hslCode(hue, saturation, lightness);
            } else {
                // Example: red 200 at lightness 75 gives 150. Because of truncation, lightness 1
                // turns any channel below 100 into 0.
                int r = (int) (this.red * (this.lightness * 1.0 / 100.0));
                int g = (int) (this.green * (this.lightness * 1.0 / 100.0));
                int b = (int) (this.blue * (this.lightness * 1.0 / 100.0));
                Log.e(tag, "send R = " + r + " G = " + g + " B = " + b + " Light = " + this.lightness);
                tonalCode = ColorCodeUtil.rgbCodeWithFlag(r, g, b,
                        AppSettings.colorFlag ? 1 : 0);
                Log.e(tag, "code = " + tonalCode);
            }
        }
        if (!TextUtils.isEmpty(tonalCode) && this.product != null) {
            this.product.setTonalCode(tonalCode);
            this.product.saveOrUpdate("key=?", this.product.getKey());
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Every view field stays null until this runs; showColor, onClick, setRowsVisibility and
        // updateUi use them without checks.
        View view = inflater.inflate(R.layout.template_tonal, container, false);
        lightnessSeek = view.findViewById(R.id.lightness_seek_bar);
        redSeek = view.findViewById(R.id.red_seek_bar);
        greenSeek = view.findViewById(R.id.green_seek_bar);
        blueSeek = view.findViewById(R.id.blue_seek_bar);
        colorPicker = view.findViewById(R.id.color_picker_hsv);
        colorBar = view.findViewById(R.id.hsv_bar);
        hueSeek = view.findViewById(R.id.hue_seek_bar);
        saturationSeek = view.findViewById(R.id.saturation_seek_bar);
        brightnessSeek = view.findViewById(R.id.brightness_seek_bar);
        hueText = view.findViewById(R.id.tv_hue_value);
        saturationText = view.findViewById(R.id.tv_saturation_value);
        lightText = view.findViewById(R.id.tv_brightness_value);
        hueRow = view.findViewById(R.id.hue_row);
        saturationRow = view.findViewById(R.id.saturation_row);
        lightRow = view.findViewById(R.id.brightness_row);
        rgbRedRow = view.findViewById(R.id.rgb_red_row);
        rgbGreenRow = view.findViewById(R.id.rgb_green_row);
        rgbBlueRow = view.findViewById(R.id.rgb_blue_row);
        tempRow = view.findViewById(R.id.temp_row);
        lightLabel = view.findViewById(R.id.tv_lightness_value);
        modeCheckBox = view.findViewById(R.id.hsv_checkbox);
        advancedButton = view.findViewById(R.id.btn_advance);
        presetButton = view.findViewById(R.id.btn_preset);
        colorPreview = view.findViewById(R.id.preview_color);
        confirmButton = view.findViewById(R.id.confirm_color);
        redValue = view.findViewById(R.id.tv_red_value);
        greenValue = view.findViewById(R.id.tv_green_value);
        blueValue = view.findViewById(R.id.tv_blue_value);

        // All three buttons are handled by this fragment's onClick.
        advancedButton.setOnClickListener(this);
        presetButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        panelView = view.findViewById(R.id.rl_panel);
        // Must come after the lookups above, since it calls methods on the check box, seek bars
        // and picker.
        bindListeners();
        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(tag, "onStop: ");
    }

    public void bindListeners() {
        modeCheckBox.setOnCheckedChangeListener(new TonalCheckListener(this));
        lightnessSeek.setOnSeekBarChangeListener(this.seekListener);
        redSeek.setOnSeekBarChangeListener(this.seekListener);
        greenSeek.setOnSeekBarChangeListener(this.seekListener);
        blueSeek.setOnSeekBarChangeListener(this.seekListener);
        hueSeek.setOnSeekBarChangeListener(this.seekListener);
        saturationSeek.setOnSeekBarChangeListener(this.seekListener);
        brightnessSeek.setOnSeekBarChangeListener(this.seekListener);
        colorPicker.setOnColorPickerChangerListener(new TonalColorPickerListener(this));
    }

    /**
     * 显示颜色
     *
     * @param color 颜色值
     */
    public void showColor(int color) {
        // State is set before updateUi, which reads currentColor.
        pickerLocked = false;
        colorSelected = true;
        currentColor = color;
        setRowsVisibility(View.VISIBLE);
        panelView.setVisibility(View.VISIBLE);
        colorBar.setVisibility(View.VISIBLE);
        colorBar.setBackgroundColor(currentColor);
        colorPreview.setColorFilter(currentColor);
        // updateUi ends with saveTonalCode, so each color shown here is also written to the bound
        // product.
        updateUi();
    }

    /**
     * Unlike showColor, only the stored color and the preview tint change; the channel fields,
     * seek bars and tonal code keep their old values.
     */
    public void setPreviewColor(int color) {
        currentColor = color;
        colorPreview.setColorFilter(currentColor);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_advance:

                // Ignored while already locked or while a picked color is still waiting for
                // confirmation, so this branch posts its event once per lock.
                if (pickerLocked) {
                    return;
                }
                if (colorSelected) {
                    return;
                }
                setRowsVisibility(View.INVISIBLE);
                BusManager.getInstance().post(new ModeChangeEvent(2, View.VISIBLE));
                pickerLocked = true;
                advancedButton.setImageResource(R.drawable.color_selected);
                presetButton.setImageResource(R.drawable.preseted);
                colorPicker.setVisibility(View.GONE);
                break;

            case R.id.confirm_color:
                // Hides the panel and the current mode's rows, and clears colorSelected so the
                // advance button responds again; it posts the same event as the advance button but
                // leaves pickerLocked as it is.
                panelView.setVisibility(View.GONE);
                colorSelected = false;
                BusManager.getInstance().post(new ModeChangeEvent(2, View.VISIBLE));
                setRowsVisibility(View.INVISIBLE);
                colorBar.setVisibility(View.GONE);

                break;
            case R.id.btn_preset:
                colorSelected = false;
                panelView.setVisibility(View.GONE);

                // The panel is hidden and colorSelected cleared even when the picker is already
                // visible; only the rest of this branch is skipped then.
                if (colorPicker.getVisibility() == View.VISIBLE) return;

                // getInstance is checked for null before reset is called.
                if (DeviceController.getInstance() != null) {
                    DeviceController.getInstance().reset();
                }
                setRowsVisibility(View.VISIBLE);
                advancedButton.setImageResource(R.drawable.color_selected_un);
                presetButton.setImageResource(R.drawable.preseted_un);
                colorPicker.setVisibility(View.VISIBLE);
                // Posts GONE where the other two branches post VISIBLE, and unlocks the advance
                // button.
                BusManager.getInstance().post(new ModeChangeEvent(2, View.GONE));
                pickerLocked = false;

                break;
        }
    }

    public boolean isPickerLocked() {
        return pickerLocked;
    }

    /**
     * In RGB mode the RGB rows take the given visibility, otherwise the temperature and HSL rows
     * do. Only when showing (VISIBLE) is the other group made INVISIBLE first; when hiding, the
     * other group is left as it is.
     */
    private void setRowsVisibility(int visibility) {
        if (!hslMode) {
            if (visibility == View.VISIBLE) {
                tempRow.setVisibility(View.INVISIBLE);
                hueRow.setVisibility(View.INVISIBLE);
                saturationRow.setVisibility(View.INVISIBLE);
                lightRow.setVisibility(View.INVISIBLE);
            }
            rgbRedRow.setVisibility(visibility);
            rgbGreenRow.setVisibility(visibility);
            rgbBlueRow.setVisibility(visibility);
        } else {
            if (visibility == View.VISIBLE) {
                rgbRedRow.setVisibility(View.INVISIBLE);
                rgbGreenRow.setVisibility(View.INVISIBLE);
                rgbBlueRow.setVisibility(View.INVISIBLE);
            }

            tempRow.setVisibility(visibility);
            hueRow.setVisibility(visibility);
            saturationRow.setVisibility(visibility);
            lightRow.setVisibility(visibility);
        }
    }

    /**
     * 加载UI
     */
    private void updateUi() {
        // Takes the 8-bit channels from the packed color and ignores alpha; 0xFF3366CC gives red
        // 51, green 102 and blue 204.
        red = (currentColor & 0xFF0000) >> 16;
        green = (currentColor & 0xFF00) >> 8;
        blue = currentColor & 0xFF;
        // The channel fields are always refreshed, but only the active mode's widgets change. In
        // RGB mode lightness keeps its previous value, so the saved code scales the new channels
        // by that old percent.
        if (hslMode) {
            int[] tmpHsl = HslConverter.toHsl(currentColor);
            hue = tmpHsl[0];
            saturation = tmpHsl[1];
            lightness = tmpHsl[2];

            saturationText.setText(saturation + "%");
            hueText.setText(hue + "°");
            lightText.setText(lightness + "%");
            lightLabel.setText(lightness + "%");
            // The same lightness value drives both lightnessSeek and brightnessSeek.
            lightnessSeek.setProgress(lightness);
            hueSeek.setProgress(hue);
            saturationSeek.setProgress(saturation);
            brightnessSeek.setProgress(lightness);
        } else {
            redSeek.setProgress(red);
            greenSeek.setProgress(green);
            blueSeek.setProgress(blue);

            redValue.setText(red + "");
            greenValue.setText(green + "");
            blueValue.setText(blue + "");
        }
        // Runs after all fields are updated, so the saved code reflects the new color.
        saveTonalCode();
    }

}
