/*
 * Runs the main control screen for a device reached over Bluetooth. It binds its views, builds the
 * tab fragments, fills four channel selectors from the loaded products, and reacts to bus events
 * for device status, connection state, camera mode and product binding. onCreate calls initTabs
 * before any setupTabs call, because setupTabs reuses the tab entries and fragments that initTabs
 * creates. setupTabs picks the visible tabs from AppApplication's device state, which onBindDevice
 * sets just before calling it. The location request from requestLocationPermissions is answered in
 * onRequestPermissionsResult, which starts a device scan once it succeeds. Several methods share
 * the "USER_INFO" preferences, which hold the first-launch value ("data"), the grant flag
 * ("is_open") and the day of the last camera request ("ca_data").
 */
package com.yn.www.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yn.www.R;
import com.yn.www.app.AppApplication;
import com.yn.www.entity.DeviceStatusBean;
import com.yn.www.entity.ProductBean;
import com.yn.www.fragment.effects.SpecialEffectsFragment;
import com.yn.www.fragment.field.FieldDepotFragment;
import com.yn.www.fragment.tabarrange.ArrangeFragment;
import com.yn.www.fragment.temperature.TemperatureFragment;
import com.yn.www.fragment.tonal.TonalFragment;
import com.yn.www.mvp.MVPBaseActivity;
import com.yn.www.view.CameraView;
import com.zdm.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ConfirmDialogBuilder;
import unnamed.ModeChangeEvent;
import unnamed.AnalysisEvent;
import unnamed.RefreshEvent;
import unnamed.SpecialEffectEvent;
import unnamed.ConnectEvent;
import unnamed.DeviceEvent;
import unnamed.StartupTask;
import unnamed.CameraCallback;
import unnamed.ConfirmListener;
import unnamed.TabItemClickListener;
import unnamed.BackClickListener;
import unnamed.ChangeChannelListener;
import unnamed.SwitchClickListener;
import unnamed.ChannelClickListener;
import unnamed.WindowRunnable;
import unnamed.AppCleaner;
import unnamed.ColorConverter;
import unnamed.TabResources;
import unnamed.ConnectionManager;
import unnamed.ToastUtil;
import unnamed.HslConverter;
import unnamed.AppSettings;
import unnamed.LoadingDialog;
import unnamed.SeDiaoClickListener;
import unnamed.PositiveClickListener;
import unnamed.NegativeClickListener;
import unnamed.TabEntity;
import unnamed.BusManager;
import unnamed.EventSubscriber;

public class MainActivity extends MVPBaseActivity {
    /**
     * Loaded by ColorConverter.loadProducts in onCreate and reloaded on each onBindDevice; the
     * first four entries back the selectors cb1 to cb4.
     */
    public List<ProductBean> products;
    @BindView(R.id.cameraView)
    public CameraView cameraView;
    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;//tab分类
    @BindView(R.id.fl_bottom_include)
    ImageView changChImg;//底部弹窗
    @BindView(R.id.ly_channel)
    public LinearLayout chLy;//底部弹窗
    @BindView(R.id.tv_channel)
    public TextView chTv;//底部弹窗
    /**
     * One listener shared by all four channel selectors; it is created only when at least four
     * products exist, otherwise it stays null.
     */
    private View.OnClickListener channelClickListener;
    @BindView(R.id.rl_top_layout)
    public RelativeLayout rlTopLayout;
    @BindView(R.id.cb_1)
    public TextView cb1;//选择通道
    @BindView(R.id.cb_2)
    public TextView cb2;//选择通道
    @BindView(R.id.cb_3)
    public TextView cb3;//选择通道
    @BindView(R.id.cb_4)
    public TextView cb4;//选择通道
    @BindView(R.id.img_wifi)
    ImageView wifiImgView;
    @BindView(R.id.ly_sediao)
    public LinearLayout seDiaoLy;
    @BindView(R.id.line)
    public View line;
    @BindView(R.id.img_sediao)
    public ImageView sediaoImg;
    @BindView(R.id.tv_se_wen)
    public TextView sewenTv;
    @BindView(R.id.iv_back)
    ImageView ivBack;//直接返回扫描页
    @BindView(R.id.img_switch)
    public ImageView imgSwitch;//灯开关
    /**
     * AppSettings singleton, initialised in onCreate and asked to scan for devices once location
     * permission is granted.
     */
    public AppSettings controller;
    /**
     * Index of the selected tab. setupTabs resets it to 0, and onBindDevice reads it to decide
     * which fragment receives the bound product.
     */
    private int currentTab;

    private final int defaultTab = 1;
    /**
     * It starts at 0, so the first press in handleBackPress always falls outside the 2000 ms
     * window and only shows the hint.
     */
    private long lastBackPressTime;//上次按下返回物理键时刻
    private TemperatureFragment temperatureFragment;//色温
    private TonalFragment tonalFragment;//色调
    private SpecialEffectsFragment specialEffectsFragment;//场景
    private FieldDepotFragment fieldDepotFragment;//曲库
    private ArrangeFragment arrangeFragment;//场景编辑页面
    /**
     * Created once in initTabs; setupTabs picks a subset of these, so it must not run before
     * initTabs.
     */
    private TabEntity tabItem1, tabItem2, tabItem3, tabItem4, tabItem5;

    boolean connected;//是否已经连接蓝牙设备
    private LoadingDialog loadingDialog;


    private int greenColor = Color.parseColor("#009800");
    /**
     * Static pool shared across activity instances. Because a PriorityBlockingQueue is unbounded,
     * offers never fail and the pool stays at its 5 core threads; waiting tasks are ordered by the
     * queue's priority ordering rather than by arrival.
     */
    private static ExecutorService executor = new ThreadPoolExecutor(
            5,
            6,
            0L, TimeUnit.SECONDS,
            new PriorityBlockingQueue<>());

    public static ExecutorService getExecutor() {
        return executor;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The superclass fills the bundle first and it is then emptied, so a recreated activity
        // gets no saved view or fragment state back and builds everything again in onCreate.
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.clear();
        }
    }

    /**
     * Decides whether to ask for location permission or treat it as granted, setting
     * AppSettings.locationGranted in the latter case. Request code 1 is used on API levels above
     * 23 and code 2 otherwise; both answers arrive in onRequestPermissionsResult.
     */
    private void requestLocationPermissions() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        SharedPreferences pref = getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);//初始化
        String data = pref.getString("data", "");//首次启动日期
        String isopen = pref.getString("is_open", "NO");//是否开通权限
        // True only when the first-run value stored under "data" matches the value computed for
        // this launch in onCreate.
        boolean isToday = data.equals(launchDate);
        if (Build.VERSION.SDK_INT > 23) {//6.0以上做处理
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                // The system prompt is skipped only when both checks pass; since "is_open"
                // defaults to "NO" and is set to "YES" only after a grant, a fresh install always
                // reaches the request.
                if (isToday && !isopen.equals("NO")) {
                    AppSettings.locationGranted = true;
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
                }
            } else {
                AppSettings.locationGranted = true;
            }
        } else {
            // The GPS hint appears only when the provider is off and the stored first-run value
            // differs from this launch's value.
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !isToday) {
                Toast.makeText(this, "请开启GPS！", Toast.LENGTH_SHORT).show();
            }
            // This branch also checks background location, so a missing background grant alone is
            // enough to trigger the request.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION};
                if (isToday && !isopen.equals("NO")) {
                    AppSettings.locationGranted = true;
                } else {
                    // Code 2 has no case of its own in onRequestPermissionsResult, so its answer
                    // falls through to the grant path there.
                    ActivityCompat.requestPermissions(this, permissions, 2);
                }
            } else {
                AppSettings.locationGranted = true;
            }
        }
    }

    /**
     * Set by showPermissionDialog; onCreate reads it to skip showing the dialog again on this
     * instance.
     */
    private boolean permissionDialogShown;
    /**
     * Empty until onCreate fills it; requestLocationPermissions and onRequestPermissionsResult
     * compare stored values against it.
     */
    String launchDate = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Computed before any preference comparison, because the first-run write below and the
        // permission checks all depend on it.
        launchDate = String.valueOf(HslConverter.encodeDate(new Date()));
        // Binding has to happen before any view field is used, which starts with initTabs and the
        // listeners below.
        ButterKnife.bind(this);
        controller = AppSettings.getInstance();
        controller.init();
        products = ColorConverter.loadProducts();
        SharedPreferences pref = getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);//初始化
        String data = pref.getString("data", "");
        Handler handler = new Handler();
        Runnable r = new StartupTask(this);
        // StartupTask runs one second after creation on the main thread's Handler, after the rest
        // of onCreate has finished.
        handler.postDelayed(r, 1000);
        // "data" is written only when empty, so it keeps the value from the first run; later
        // launches compare against it without changing it.
        if (data.equals("")) {//首次启动时记录日期
            pref.edit().putString("data", launchDate).apply();
        }
        // On the first launch, or once the dialog has been shown, location is marked ready
        // directly; otherwise the permission dialog is shown first.
        if (AppSettings.getInstance().launchState.isFirstLaunch() || permissionDialogShown) {
            AppSettings.locationReady = true;
        } else {
            showPermissionDialog();
        }
        // initTabs must come before setupTabs further down, since setupTabs reads the tab entries
        // and fragments it creates.
        initTabs();
        ivBack.setOnClickListener(new BackClickListener(MainActivity.this));
        changChImg.setOnClickListener(new ChangeChannelListener(MainActivity.this));
        imgSwitch.setOnClickListener(new SwitchClickListener(MainActivity.this));
        BusManager.getInstance().register(this);
        // With fewer than four products the selectors keep their layout text and get no click
        // listener.
        if (products.size() >= 4) {//设置通道
            ProductBean bean = null;
            ProductBean bean1 = products.get(0);
            cb1.setText(bean1.getCh());
            cb1.setTag(bean1);
            // Each chosen product greys the other three selectors, so the last chosen one wins.
            // For example, if products 1 and 3 are both chosen, cb3 ends green and chTv shows
            // product 3's channel.
            if (bean1.isChose()) {//如果有选中
                chTv.setText(bean1.getCh());
                cb1.setTextColor(greenColor);
                cb2.setTextColor(Color.GRAY);
                cb3.setTextColor(Color.GRAY);
                cb4.setTextColor(Color.GRAY);
                bean = bean1;
            }
            ProductBean bean2 = products.get(1);
            cb2.setText(bean2.getCh());
            cb2.setTag(bean2);
            if (bean2.isChose()) {//如果有选中
                chTv.setText(bean2.getCh());
                cb2.setTextColor(greenColor);
                cb1.setTextColor(Color.GRAY);
                cb3.setTextColor(Color.GRAY);
                cb4.setTextColor(Color.GRAY);
                bean = bean2;
            }

            ProductBean bean3 = products.get(2);
            cb3.setText(bean3.getCh());
            cb3.setTag(bean3);
            if (bean3.isChose()) {//如果有选中
                chTv.setText(bean3.getCh());
                cb3.setTextColor(greenColor);
                cb2.setTextColor(Color.GRAY);
                cb1.setTextColor(Color.GRAY);
                cb4.setTextColor(Color.GRAY);
                bean = bean3;
            }


            ProductBean bean4 = products.get(3);
            cb4.setText(bean4.getCh());
            cb4.setTag(bean4);
            if (bean4.isChose()) {//如果有选中
                chTv.setText(bean4.getCh());
                cb4.setTextColor(greenColor);
                cb2.setTextColor(Color.GRAY);
                cb3.setTextColor(Color.GRAY);
                cb1.setTextColor(Color.GRAY);
                bean = bean4;
            }
            // bean is used only as a flag that some product is chosen; if none is, the tab set
            // stays as initTabs built it.
            if (bean != null) {
                setupTabs();//设置tab
            }


            channelClickListener = new ChannelClickListener(MainActivity.this);
            cb1.setOnClickListener(channelClickListener);
            cb2.setOnClickListener(channelClickListener);
            cb3.setOnClickListener(channelClickListener);
            cb4.setOnClickListener(channelClickListener);
        }
        // 新建一个线程对象，并把Runnable对象传递给线程对象
        Runnable windowRunnable = new WindowRunnable(this);
        // WindowRunnable runs on its own thread, started after the views and listeners above are
        // set up.
        Thread runnable = new Thread(windowRunnable, "窗口1");
        runnable.start();
        seDiaoLy.setOnClickListener(new SeDiaoClickListener(this));
    }

    //申请定位权限的回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 3 is the camera request of checkCameraPermission.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SharedPreferences pref = getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
        String data = pref.getString("data", "");
        // Camera answers return early; location answers with a denial return inside the loop;
        // everything else reaches the grant path after the switch.
        switch (requestCode) {
            case 3://相机权限：同意后显示相机
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    cameraView.setVisibility(View.VISIBLE);
                }
                return;
            case 1://定位权限：取消询问之后，申请权限时不再进入系统申请权限的提示框
                // Only the first denied entry is acted on, and the method then returns, so no
                // later entry is examined.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        // A denial on the same launch value as the first run gives a toast and
                        // stores "NO", which keeps the system prompt enabled for the next check.
                        if (data.equals(launchDate)) {
                            ToastUtil.showToast(R.string.location_permission_denied);
                            //拒绝之后，第二天才能进入Android 6.0位置权限弹框提示
                            pref.edit().putString("is_open", "NO").apply();
                        } else {
                            // On any later launch a non-cancelable dialog explains the need for
                            // location, and its two buttons are handled by PositiveClickListener
                            // and NegativeClickListener.
                            android.app.AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setTitle(this.getResources().getString(R.string.context_permission));
                            builder.setMessage(this.getResources().getString(R.string.context_content));
                            builder.setPositiveButton(this.getResources().getString(R.string.okBtn), new PositiveClickListener(this));
                            builder.setNegativeButton(this.getResources().getString(R.string.no_okBtn), new NegativeClickListener(this));
                            builder.setCancelable(false);
                            builder.show();
                        }
                        return;
                    }
                }
                break;
        }
        // This is reached when every entry is granted, for any code other than 1 and 3, and for
        // empty result arrays.
        pref.edit().putString("is_open", "YES").apply();
        AppSettings.locationGranted = true;
        // The scan starts only after the grant has been stored and flagged, so the scan code sees
        // locationGranted as true.
        controller.startScan();//权限开通后扫描设备
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the bus does not keep delivering events to a
        // destroyed activity.
        BusManager.getInstance().unregister(this);//解注册
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)//更新设备数据
    public void onDeviceEvent(DeviceEvent event) {
        event.consume();
        // Only type 1 events update the UI; the event is consumed whatever its type.
        if (event.getType() == 1) {
            DeviceStatusBean deviceStatus = event.getStatus();
            imgSwitch.setSelected(deviceStatus.isOpen);
            // Kept in AppSettings so onResume can restore the switch icon from it.
            AppSettings.switchOn = deviceStatus.isOpen;
            imgSwitch.setSelected(AppSettings.switchOn);// 核心指示开关图标刷新
            AppSettings.currentChannel = deviceStatus.ch;//当前通道
            chTv.setText(deviceStatus.getTongDao());
            if (temperatureFragment != null) {
                Log.e("", "change view 1");
            }
            temperatureFragment.dispatchDeviceStatus(deviceStatus);
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)//扫码事件
    public void onCameraEvent(ModeChangeEvent event) {
        Log.d("xxxxxxx", "onCameraEvent: event==" + event.getType());
        if (event != null) {
            // The camera type is set before the visibility decision, so it is in place when the
            // view is shown.
            cameraView.setType(event.getType());
            if (event.getVisibility() == View.VISIBLE) {
                // If permission is already held, the view shows at once; otherwise it becomes
                // visible only when the answer to request code 3 is a grant.
                this.checkCameraPermission();
                cameraView.setCallback(new CameraCallback(this, event));
            } else {
                cameraView.setVisibility(View.GONE);
                // Clearing the callback when hiding means a hidden camera view no longer reports
                // back to this event.
                cameraView.setCallback(null);
            }
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onConnectEvent(ConnectEvent event) {
        event.consume();
        int stat = event.getState();
        // States 1, 100, 3 and 11 are handled; any other state value is ignored.
        if (stat == 1) {//连接成功
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            connected = true;
            ToastUtil.showToast(R.string.connect_sucess);
            AppApplication.setBluetoothPermitted(false);
            ConnectionManager.resetConnection();
            wifiImgView.setImageResource(R.drawable.ble_connect);
        } else if (stat == 100) {//未连接
            wifiImgView.setImageResource(R.drawable.ble_disconnect);
        } else if (stat == 3) {
            Log.d("dddd", "onConnectEvent: 端开连接重新来");
        } else if (stat == 11) {
            // State 11 asks AppSettings to reconnect, with no change to the connection icon.
            AppSettings.getInstance().reconnect();
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onBindDevice(ProductBean manager) {
        // The device state is set first because setupTabs, called below, chooses the tabs from it.
        AppApplication.setDeviceState(manager.getProductNum());
        products = ColorConverter.loadProducts();
        for (ProductBean product : products) {//同一产品只用一个对象，以免旧对象覆盖保存的指令
            if (product.getKey().equals(manager.getKey())) {
                manager = product;
            }
        }
        // Unlike onCreate, each selector here is coloured from its own flag, so more than one can
        // show green at once.
        if (products.size() >= 4) {//设置通道
            ProductBean bean1 = products.get(0);
            cb1.setText(bean1.getCh());
            cb1.setTag(bean1);
            if (bean1.isChose()) {//如果有选中
                cb1.setTextColor(greenColor);
            } else {
                cb1.setTextColor(Color.GRAY);
            }
            ProductBean bean2 = products.get(1);
            cb2.setText(bean2.getCh());
            cb2.setTag(bean2);
            if (bean2.isChose()) {//如果有选中
                cb2.setTextColor(greenColor);
            } else {
                cb2.setTextColor(Color.GRAY);
            }

            ProductBean bean3 = products.get(2);
            cb3.setText(bean3.getCh());
            cb3.setTag(bean3);
            if (bean3.isChose()) {//如果有选中
                cb3.setTextColor(greenColor);
            } else {
                cb3.setTextColor(Color.GRAY);
            }


            ProductBean bean4 = products.get(3);
            cb4.setText(bean4.getCh());
            cb4.setTag(bean4);
            if (bean4.isChose()) {//如果有选中
                cb4.setTextColor(greenColor);
            } else {
                cb4.setTextColor(Color.GRAY);
            }
        }
        chTv.setText(manager.getCh());
        // setupTabs resets currentTab to 0, which decides the fragment branch taken further below.
        setupTabs();
        // These posts let other subscribers refresh their history, analysis and effect views for
        // the newly bound product.
        BusManager.getInstance().post(new RefreshEvent());//刷新历史记录
        BusManager.getInstance().post(new AnalysisEvent());//刷新历史分析
        BusManager.getInstance().post(new SpecialEffectEvent());
        if (temperatureFragment != null) {
            //初次进入设置色温参数范围
            DeviceStatusBean deviceStatusBean = new DeviceStatusBean();
            int currentCh = 0;
            try {
                // A channel value that is not an integer leaves currentCh at 0.
                currentCh = Integer.parseInt(manager.getChValue());
            } catch (Exception e) {
            }
            deviceStatusBean.setCh(currentCh);
            Log.e("显示产品code", "product num = " + String.valueOf(manager.getProductNum()));
            // limits[0] becomes the lower colour-temperature bound and limits[1] the upper one; a
            // pair {2700, 6500} yields the labels "2700K" and "6500K".
            int[] limits = ColorConverter.getLimits(manager.getProductNum());
            Log.e("显示产品极限", "uplimit = " + String.valueOf(limits[0]) + " downlimit = " + String.valueOf(limits[1]));
            AppSettings.setLimits(limits[0], limits[1]);
            deviceStatusBean.setSeWenXiaXian(limits[0]);
            deviceStatusBean.setSeWenShangXian(limits[1]);
            deviceStatusBean.setXiaXiang(limits[0] + "K");
            deviceStatusBean.setShangXiang(limits[1] + "K");
            AppSettings.currentChannel = currentCh;
            Log.e("选择ch==", "" + currentCh);
            Log.e("", "changeView 3");
            temperatureFragment.dispatchDeviceStatus(deviceStatusBean);
        }
        // Only the fragment for the current tab receives the product; tabs 3 and above get nothing
        // here.
        if (currentTab == 0) {
            if (temperatureFragment != null) {
                temperatureFragment.dispatchProduct(manager);
            }
        } else if (currentTab == 1) {
            if (tonalFragment != null) {
                tonalFragment.bindProduct(manager);
            }
        } else if (currentTab == 2) {
            if (specialEffectsFragment != null) {
                specialEffectsFragment.applyProduct(manager);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The icon is restored from the static flag that onDeviceEvent keeps current.
        imgSwitch.setSelected(AppSettings.switchOn);

        // The camera is resumed and paused only while its view is visible, matching the visibility
        // set by onCameraEvent and the camera grant.
        if (cameraView != null && cameraView.getVisibility() == View.VISIBLE) {
            cameraView.resumeCamera();
        }
        // The flag is set only in onStop, so the check runs on returning to a stopped activity,
        // not on the first resume after onCreate.
        if (needsPermissionCheck) {
            needsPermissionCheck = false;
            requestLocationPermissions();//设置权限
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (cameraView != null && cameraView.getVisibility() == View.VISIBLE) {
            cameraView.pauseCamera();
        }
    }

    boolean needsPermissionCheck;

    @Override
    public void onStop() {
        super.onStop();
        // Marks that the next onResume should check location permission again.
        needsPermissionCheck = true;
    }



    public void showPermissionDialog() {
        // The flag is set before the dialog is built, so onCreate will not show it again on this
        // instance.
        permissionDialogShown = true;
        ConfirmDialogBuilder.create(this)
                .setTitle(getResources().getString(R.string.request_permission_title))
                .setMessage(getResources().getString(R.string.request_permission_message))
                .setNegativeText(getResources().getString(R.string.no_okBtn))
                .setConfirmListener(new ConfirmListener(this))
                .build().show();
    }

    /**
     * Rebuilds the visible tabs from the device state, reusing the entries and fragments that
     * initTabs created. For example, state 0 gives three tabs, state 245 gives five, and any other
     * non-zero state gives four.
     */
    private void setupTabs() {
        List<TabEntity> items = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();
        if (AppApplication.getDeviceState() == 0) {
            items.add(tabItem1);
            items.add(tabItem2);
            items.add(tabItem4);
            //色温，色调，曲库
            fragmentList.add(temperatureFragment);
            fragmentList.add(tonalFragment);
            fragmentList.add(fieldDepotFragment);
        } else {
            items.add(tabItem1);
            items.add(tabItem2);
            items.add(tabItem3);
            items.add(tabItem4);
            //色温，色调，场景，曲库
            fragmentList.add(temperatureFragment);
            fragmentList.add(tonalFragment);
            fragmentList.add(specialEffectsFragment);
            fragmentList.add(fieldDepotFragment);
            // Only these four device states add the editing tab.
            if (AppApplication.getDeviceState() == 245 ||
                    AppApplication.getDeviceState() == 246 ||
                    AppApplication.getDeviceState() == 247 ||
                    AppApplication.getDeviceState() == 314) {//这些产品展示编辑页面
                items.add(tabItem5);
                fragmentList.add(arrangeFragment);
            }
        }
        tabLayout.a(items, fragmentList, R.id.content_ly);
        tabLayout.a(0);
        // currentTab is reset to 0 each time the tab set is rebuilt.
        setCurrentTab(this, 0);
    }

    /**
     * Static setter that takes the activity explicitly and returns the index it stored.
     */
    public static int setCurrentTab(MainActivity activity, int currentTab) {
        activity.currentTab = currentTab;
        return currentTab;
    }

    public static void requestLocationPermissions(MainActivity activity) {
        activity.requestLocationPermissions();
    }

    public static void setupTabs(MainActivity activity) {
        activity.setupTabs();
    }

    public static TemperatureFragment getTemperatureFragment(MainActivity activity) {
        return activity.temperatureFragment;
    }

    public static int getCurrentTab(MainActivity activity) {
        return activity.currentTab;
    }

    public static TonalFragment getTonalFragment(MainActivity activity) {
        return activity.tonalFragment;
    }

    public static SpecialEffectsFragment getSpecialEffectsFragment(MainActivity activity) {
        return activity.specialEffectsFragment;
    }

    public static int getGreenColor(MainActivity activity) {
        return activity.greenColor;
    }

    public static View.OnClickListener getChannelClickListener(MainActivity activity) {
        return activity.channelClickListener;
    }

    /**
     * Creates all five tab entries and fragments once and installs them, so the full five-tab set
     * shows until setupTabs narrows it.
     */
    private void initTabs() {
        List<TabEntity> items = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();
        String[] tabs = {
                getResources().getString(R.string.title1),//色温
                getResources().getString(R.string.title2),//色调
                getResources().getString(R.string.title7),//场景
                getResources().getString(R.string.title4),//曲库
                getResources().getString(R.string.title8)
        };
        for (int i = 0; i < tabs.length; i++) {
            if (i == 0) {
                // Each index reads TabResources.icons and selectedIcons at the same position, so
                // both arrays need at least five entries.
                tabItem1 = new TabEntity(tabs[i], TabResources.icons[i], TabResources.selectedIcons[i]);
                items.add(tabItem1);
            } else if (i == 1) {
                tabItem2 = new TabEntity(tabs[i], TabResources.icons[i], TabResources.selectedIcons[i]);
                items.add(tabItem2);
            } else if (i == 2) {
                tabItem3 = new TabEntity(tabs[i], TabResources.icons[i], TabResources.selectedIcons[i]);
                items.add(tabItem3);
            } else if (i == 3) {
                tabItem4 = new TabEntity(tabs[i], TabResources.icons[i], TabResources.selectedIcons[i]);
                items.add(tabItem4);
            } else if (i == 4) {
                tabItem5 = new TabEntity(tabs[i], TabResources.icons[i], TabResources.selectedIcons[i]);
                items.add(tabItem5);
            }
        }
        // These are the only fragment instances; setupTabs and onBindDevice reuse them rather than
        // creating new ones.
        temperatureFragment = TemperatureFragment.newInstance();
        fieldDepotFragment = FieldDepotFragment.newInstance();
        tonalFragment = TonalFragment.newInstance();
        specialEffectsFragment = SpecialEffectsFragment.newInstance();
        arrangeFragment = ArrangeFragment.newInstance();
        fragmentList.add(temperatureFragment);
        fragmentList.add(tonalFragment);
        fragmentList.add(specialEffectsFragment);
        fragmentList.add(fieldDepotFragment);
        fragmentList.add(arrangeFragment);
        tabLayout.a(items, fragmentList, R.id.content_ly);
        tabLayout.a(0);
        tabLayout.addOnItemClickListener(new TabItemClickListener(this));
    }

    /**
     * Shows the camera view when permission is granted. Otherwise it asks at most once per
     * calendar day, using request code 3.
     */
    @TargetApi(23)
    public void checkCameraPermission() {
        //如果当前尚未被授权，则每天最多发起一次权限申请
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            SharedPreferences pref = getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
            Calendar calendar = Calendar.getInstance();//初始化
            // Calendar.MONTH is zero-based, so 5 March gives "2-5"; the year is not part of the
            // key.
            String month_day = calendar.get(Calendar.MONTH) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
            String caData = pref.getString("ca_data", "");
            // A request is made only when the stored key differs from today's, which allows at
            // most one prompt per day.
            if (!caData.equals(month_day)) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA},
                        3
                );
                // The key is stored right after the request whatever the answer, so a denial also
                // blocks another prompt that day.
                pref.edit().putString("ca_data", month_day).apply();
            }
        } else {
            //如果已经授权，则显示相机
            cameraView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the first key-down event is handled, so holding the key does not count as
            // repeated presses; returning true consumes it.
            if (event.getRepeatCount() == 0) {
                handleBackPress();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void handleBackPress() {
        // For example, a press at t=0 shows the hint, a press at 1500 ms exits, and a press at
        // 2500 ms would show the hint again.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtil.showMessage(getResources().getString(R.string.press_twice_to_exit));
            lastBackPressTime = System.currentTimeMillis();
        } else {
            // App data is released before the process is ended with exit code 0.
            AppCleaner.release();//清数据
            System.exit(0);
        }
    }

}
