/*
 * Gives colour temperature and brightness control to a TouchModeView bounded by
 * AppSettings.minSeWen and maxSeWen, starting at the default temperature and 10% brightness.
 * TouchListener, InitTask and SendDataTask are given this fragment and reach its code, last code,
 * counter and product through the static accessors. sendData builds the Kelvin code into
 * temperatureCode and, once a product is bound, runs SendDataTask on a pool made for that call.
 * bindProduct either saves a code built from the touch view's current values or adopts the
 * product's stored code.
 */
package com.yn.www.fragment.temperature;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yn.www.R;
import com.yn.www.app.AppApplication;
import com.yn.www.entity.ProductBean;
import com.yn.www.mvp.MVPBaseFragment;
import com.yn.www.view.TouchModeView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed.InitTask;
import unnamed.TouchListener;
import unnamed.SendDataTask;
import unnamed.ColorCodeUtil;
import unnamed.AppSettings;

public class Item3Fragment extends MVPBaseFragment {

    private String logTag = "Item3Fragment";
    TouchModeView touchView;
    public TextView valueText;
    public TextView percentText;

    public AppSettings settings;

    /**
     * Shared by all instances and used for InitTask, while sendData makes its own pool for each
     * call.
     */
    private static ExecutorService executor = new ThreadPoolExecutor(5, 6, 0L,
            TimeUnit.SECONDS,
            new PriorityBlockingQueue<Runnable>());

    // 供监听器和任务类读写内部状态
    public static int setCounter(Item3Fragment fragment, int value) {
        // Setters return the stored value, so callers can assign and use it in one expression.
        fragment.counter = value;
        return value;
    }

    public static String getTemperatureCode(Item3Fragment fragment) {
        return fragment.temperatureCode;
    }

    public static String setTemperatureCode(Item3Fragment fragment, String code) {
        fragment.temperatureCode = code;
        return code;
    }

    public static void sendData(Item3Fragment fragment, int sw, int l) {
        // Lets other classes reach the private sendData.
        fragment.sendData(sw, l);
    }

    public static String getLastCode(Item3Fragment fragment) {
        return fragment.lastCode;
    }

    public static String setLastCode(Item3Fragment fragment, String code) {
        fragment.lastCode = code;
        return code;
    }

    public static int incrementCounter(Item3Fragment fragment) {
        // Returns the count before the increment, so with counter at 0 it returns 0 and leaves
        // counter at 1.
        return fragment.counter++;
    }

    public static int getCounter(Item3Fragment fragment) {
        return fragment.counter;
    }

    public static ProductBean getProduct(Item3Fragment fragment) {
        return fragment.product;
    }

    public static ExecutorService getExecutor() {
        return executor;
    }

    public static Item3Fragment newInstance() {
        Item3Fragment fragment = new Item3Fragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings = AppSettings.getInstance();
        // InitTask is queued on the shared pool here, when onCreateView has not yet run for this
        // instance.
        executor.execute(new InitTask(this));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hand, container, false);
        touchView = view.findViewById(R.id.touchModeView);

        valueText = view.findViewById(R.id.temperatureText);
        percentText = view.findViewById(R.id.percentText);
        // The label text and setCurrentLiangDu(10) give the same starting brightness.
        percentText.setText("10%");
        touchView.setCurrentLiangDu(10);
        touchView.setCurrentSeWen(AppSettings.defaultSeWen);
        touchView.setMaxSeWen(AppSettings.maxSeWen);
        touchView.setMinSeWen(AppSettings.minSeWen);
        touchView.setListener(new TouchListener(this));
        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(logTag, "onStop: ");
    }

    private String temperatureCode;

    public void bindProduct(ProductBean product) {
        // The product is set first, so the sendData call below passes its null check and runs
        // SendDataTask. No connection check is made here, and touchView must already exist because
        // it is read directly.
        this.product = product;
        if (TextUtils.isEmpty(product.getTemperatureCode3())) { // 填写默认指令
            sendData(touchView.getCurrentSeWen(), touchView.getCurrentLiangDu());
            // sendData has just filled temperatureCode, and that value is stored on the product
            // and saved under its key.
            product.setTemperatureCode3(temperatureCode);
            product.saveOrUpdate("key=?",product.getKey());
        } else { // 产品有自己的指令, 直接使用
            temperatureCode = product.getTemperatureCode3();
        }
        // The page is shown (again): InitTask sends its code once, even if it sent it before.
        lastCode = "";

    }


    private String lastCode = "";
    private int counter = 0;
    private ProductBean product;


    /**
     * State 0 splits brightness into warm y2 and cold y1 (ColorCodeUtil.buildKelvinCode, as Item2)
     * the same way as Item1Fragment.applyLiangDu, but with AppSettings bounds. Example: range
     * 3200-5600, sw=5000, l=10 gives y2=18/24*10+0.5 → 8 and y1=6/24*10+0.5 → 3.
     */
    private void sendData(int sw,int l){
        Log.d(logTag, "sendData: sw="+sw+"...liangdu="+l);
        // Only temperatureCode changes here; this method sends nothing itself.
        temperatureCode = ColorCodeUtil.buildKelvinCode(AppApplication.getDeviceState() == 0, sw, l);


        // 值映射到设备

        if (product == null) {
            return;
        }
        // This local pool hides the static one. shutdown lets SendDataTask finish and then ends
        // the pool's threads.
        ExecutorService executor = new ThreadPoolExecutor(5, 6, 0L,
                TimeUnit.SECONDS,
                new PriorityBlockingQueue<Runnable>());
        executor.execute(new SendDataTask(this));
        executor.shutdown();
    }
}
