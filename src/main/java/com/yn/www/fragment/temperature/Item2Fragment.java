/*
 * Turns a picked colour, or 100 K steps from two buttons, into a colour temperature and
 * brightness, then sends the resulting Kelvin code through AppSettings while connected. applyColor
 * and the buttons update seWen, the labels and the seek bar, then call sendTemperature. When a
 * product is bound, sendTemperature also runs SendCodeTask on a pool made for that one call.
 * ColorSeekListener is given this fragment and reaches its state through the static accessors.
 * saved turns false when a colour is applied and becomes true again when confirm hides the colour
 * view and posts a ModeChangeEvent.
 */
package com.yn.www.fragment.temperature;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed.ModeChangeEvent;
import unnamed.ColorSeekListener;
import unnamed.SendCodeTask;
import unnamed.ColorConverter;
import unnamed.ColorCodeUtil;
import unnamed.AppSettings;
import unnamed.BusManager;

public class Item2Fragment extends MVPBaseFragment implements View.OnClickListener {

    private String logTag = "Item2Fragment";
    private TextView temperatureText;
    private TextView percentText;
    private SeekBar liangDuSeekBar;
    ImageView increaseButton;
    ImageView decreaseButton;
    private Button confirmButton;
    private View rootView;
    private ImageView colorView;
    private RelativeLayout layout;
    /**
     * seWen starts at the default the label shows, liangDu at 0, until a colour, the seek bar or a
     * button sets them.
     */
    private int seWen = AppSettings.defaultSeWen, liangDu;
    /**
     * Last colour passed to applyColor, alpha byte included.
     */
    private int color;
    private boolean saved = true;
    private ProductBean product;

    // 供监听器和任务类读写内部状态
    public static int setLiangDu(Item2Fragment fragment, int value) {
        // Setters return the stored value, so callers can assign and use it in one expression.
        fragment.liangDu = value;
        return value;
    }

    public static TextView getPercentText(Item2Fragment fragment) {
        return fragment.percentText;
    }

    public static int setSeWen(Item2Fragment fragment, int value) {
        fragment.seWen = value;
        return value;
    }

    public static String getLogTag(Item2Fragment fragment) {
        return fragment.logTag;
    }

    public static int getSeWen(Item2Fragment fragment) {
        return fragment.seWen;
    }

    public static TextView getTemperatureText(Item2Fragment fragment) {
        return fragment.temperatureText;
    }

    public static ProductBean getProduct(Item2Fragment fragment) {
        return fragment.product;
    }

    public static Item2Fragment newInstance() {
        Item2Fragment fragment = new Item2Fragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_color, container, false);
        increaseButton = rootView.findViewById(R.id.increase_button);
        decreaseButton = rootView.findViewById(R.id.decrease_button);
        colorView = rootView.findViewById(R.id.colorView);
        confirmButton = rootView.findViewById(R.id.confirm_button);
        layout = rootView.findViewById(R.id.layout);

        temperatureText = rootView.findViewById(R.id.temperatureText);
        temperatureText.setText(AppSettings.defaultSeWen + "K");
        temperatureText.setText(AppSettings.defaultSeWen + "K");
        percentText = rootView.findViewById(R.id.percentText);
        liangDuSeekBar = rootView.findViewById(R.id.seekBar);

        // All three buttons route to onClick, which tells them apart by view id.
        confirmButton.setOnClickListener(this);
        increaseButton.setOnClickListener(this);
        decreaseButton.setOnClickListener(this);

        ColorSeekListener seekListener = new ColorSeekListener(this);
        liangDuSeekBar.setOnSeekBarChangeListener(seekListener);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.increase_button: {
                // Each step adds 100 K and is clamped to AppSettings.maxSeWen; if that maximum
                // were 5600, a seWen of 5550 would become 5650 and then be stored as 5600.
                seWen += 100;
                if (seWen > AppSettings.maxSeWen) seWen = AppSettings.maxSeWen;
                temperatureText.setText(seWen + "K");
                sendTemperature();
                break;
            }
            case R.id.decrease_button: {
                // Clamped at AppSettings.minSeWen in the same way, and every click sends a code.
                seWen -= 100;
                if (seWen < AppSettings.minSeWen) seWen = AppSettings.minSeWen;
                temperatureText.setText(seWen + "K");
                sendTemperature();
                break;
            }
            case R.id.confirm_button: {
                // 模式切换
                colorView.setVisibility(View.GONE);
                BusManager.getInstance().post(new ModeChangeEvent(1, View.VISIBLE));
                saved = true;
                break;
            }
        }
    }

    public boolean isSaved() {
        return saved;
    }

    public void applyColor(int newColor) {
        color = newColor;
        colorView.setVisibility(View.VISIBLE);
        colorView.setBackgroundColor(color);

        // Reads the red, green and blue bytes of the ARGB int and ignores alpha; for example,
        // 0xFFFF8000 gives r=255, g=128, b=0.
        int r = (color & 0x00FF0000) >> 16;
        int g = (color & 0x0000FF00) >> 8;
        int b = (color & 0x000000FF);
        seWen = ColorConverter.toSeWen(r, g, b);
        // Clamping happens right after conversion, so the label and the sent code both use a value
        // within AppSettings.minSeWen..maxSeWen.
        if (seWen > AppSettings.maxSeWen) seWen = AppSettings.maxSeWen;
        if (seWen < AppSettings.minSeWen) seWen = AppSettings.minSeWen;
        liangDu = ColorConverter.toLiangDu(r, g, b);
        // setProgress notifies ColorSeekListener when the value changes.
        liangDuSeekBar.setProgress(liangDu);

        temperatureText.setText(seWen + "K");
        percentText.setText(liangDu + "%");

        sendTemperature();

        // saved stays false until the confirm button is pressed.
        saved = false;
    }

    public void sendTemperature() {
        if (!AppSettings.connected) {
            return;
        }
        // buildKelvinCode receives true for device state 0 and false for every other state.
        int state = AppApplication.getDeviceState();
        String code = ColorCodeUtil.buildKelvinCode(state == 0, seWen, liangDu);

        AppSettings settings = AppSettings.getInstance();
        // The code is sent before the product check, so it reaches the device even when no product
        // is bound.
        settings.send(AppSettings.encode(code));

        if (product == null) {
            return;
        }
        // A fresh pool is made for each call. shutdown still lets the one queued task finish and
        // then lets the threads end, so repeated calls do not leave idle pools behind.
        ExecutorService executor = new ThreadPoolExecutor(5, 6, 0L,
                TimeUnit.SECONDS,
                new PriorityBlockingQueue<Runnable>());
        executor.execute(new SendCodeTask(this, code));
        executor.shutdown();
    }

    public void bindProduct(ProductBean product) {
        // The product is stored even while disconnected, so a later sendTemperature can run
        // SendCodeTask for it.
        this.product = product;
        if (!AppSettings.connected) {
            return;
        }
        AppSettings settings = AppSettings.getInstance();
        // Without a stored code, one is built from the current seWen and liangDu, sent, and saved
        // under the product's key; otherwise the stored code is sent unchanged.
        if (TextUtils.isEmpty(product.getTemperatureCode2())) {
            int state = AppApplication.getDeviceState();
            String code = ColorCodeUtil.buildKelvinCode(state == 0, seWen, liangDu);
            settings.send(AppSettings.encode(code));
            product.setTemperatureCode2(code);
            product.saveOrUpdate("key=?", product.getKey());
        } else {
            settings.send(AppSettings.encode(product.getTemperatureCode2()));
        }
    }
}
