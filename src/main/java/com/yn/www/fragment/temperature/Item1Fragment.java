/*
 * Drives a colour-temperature screen made of seven preset pages in a ViewPager, a brightness seek
 * bar, two seek bars showing the cold (y1) and warm (y2) percentages, a mode radio group and a
 * -10..10 ruler. onCreate registers with BusManager and queues DeviceLoadTask on the class-wide
 * pool. onCreateView finds the views, and setupViews wires the listener and adapter classes, each
 * of which is given this fragment. Those classes reach private state through the static accessors
 * below. Device status comes in through updateDevice, which calls applyLiangDu to split brightness
 * into y1 and y2. bindProduct either restores a product's stored values or builds and saves a code
 * from the current state.
 */
package com.yn.www.fragment.temperature;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.yn.www.R;
import com.yn.www.app.AppApplication;
import com.yn.www.entity.DeviceStatusBean;
import com.yn.www.entity.ProductBean;
import com.yn.www.mvp.MVPBaseFragment;
import com.yn.www.view.ZoominPagerTransFormer;
import com.yn.www.view.ruler.RulerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AnalysisEvent;
import unnamed.DeviceLoadTask;
import unnamed.LiangDuSeekListener;
import unnamed.RulerScrollListener;
import unnamed.ModeCheckedListener;
import unnamed.AnimInterpolator;
import unnamed.TemperaturePagerAdapter;
import unnamed.TemperaturePageListener;
import unnamed.TemperatureSeekListener;
import unnamed.ColorCodeUtil;
import unnamed.AppSettings;
import unnamed.BusManager;
import unnamed.EventSubscriber;

public class Item1Fragment extends MVPBaseFragment implements View.OnClickListener {

    /**
     * Tag for every Log call in this class, also returned by getLogTag.
     */
    private String logTag = "TonalFragment";
    private ViewPager viewPager;
    private SeekBar liangDuSeekBar;
    private RelativeLayout ruleLayout;
    /**
     * Index of the preset shown first; it matches setCurrentItem(3) in setupViews and the starting
     * seWen, pageTemperatures[3] = 3500.
     */
    public int currentPage = 3;
    public List<View> pageViews = new ArrayList<>();
    /**
     * These three arrays are indexed by page. setupViews loops over this array's length and reads
     * pageNameResIds at each index, so that array must be at least as long. pageTemperatures
     * supplies the Kelvin value of page 3 as the starting seWen.
     */
    public int[] pageImageResIds = new int[]{
            R.mipmap.icon_reflector,
            R.mipmap.lighting_icon,
            R.mipmap.icon_overcast,
            R.mipmap.icon_daylight,
            R.mipmap.icon_cloudy,
            R.mipmap.icon_shadow,
            R.mipmap.icon_incandescent,
    };
    public int[] pageTemperatures = new int[]{
            5200, 4300, 5500, 3500, 4600, 3900, 3200
    };
    int[] pageNameResIds = new int[]{
            R.string.temperature_zhao,
            R.string.temperature_shandian,
            R.string.temperature_yintian,
            R.string.temperature_ruoyang,
            R.string.temperature_duoyun,
            R.string.temperature_yinying,
            R.string.temperature_baogui,
    };
    public float scale = 0.5f;
    private RadioGroup modeGroup;
    private RadioButton modeButtonFirst;
    private RadioButton modeButtonSecond;
    private RadioButton modeButtonThird;
    private TextView seWenText;
    private TextView liangDuText;
    private TextView downLimitText;
    private TextView upLimitText;
    private TextView upPercentText;
    private TextView downPercentText;
    private SeekBar upSeekBar;
    private SeekBar downSeekBar;
    private TextView valueText;
    private String temperatureCode;
    // 当前色温
    public int seWen = pageTemperatures[3];
    // 当前亮暗 0-100
    public int liangDu;
    private RulerView ruler;
    // 色温下限 ~ 上限
    private int minSeWen = 3200;
    /**
     * The 3200/5600 bounds are defaults until updateDevice replaces them with the device's own
     * limits; applyLiangDu and computeTemperatureCode scale against whatever values are here.
     */
    private int maxSeWen = 5600;
    private ProductBean product;
    /**
     * y2 is the warm share and y1 the cold share of brightness, in percent; applyLiangDu clamps
     * both to 0..100, while updateDevice and bindProduct take them as stored.
     */
    public int y2;
    public int y1;
    private String lastCode = "";
    private int counter = 0;

    public AppSettings settings;

    // 供监听器和任务类读写内部状态
    public static int setCounter(Item1Fragment fragment, int value) {
        // Each setter here returns the value it stored, so a caller can assign and use it in one
        // expression.
        fragment.counter = value;
        return value;
    }

    public static String getTemperatureCode(Item1Fragment fragment) {
        return fragment.temperatureCode;
    }

    public static String setTemperatureCode(Item1Fragment fragment, String code) {
        fragment.temperatureCode = code;
        return code;
    }

    public static String getLastCode(Item1Fragment fragment) {
        return fragment.lastCode;
    }

    public static String setLastCode(Item1Fragment fragment, String code) {
        fragment.lastCode = code;
        return code;
    }

    public static int incrementCounter(Item1Fragment fragment) {
        // Post-increment: returns the count before adding one, so with counter at 0 it returns 0
        // and leaves counter at 1.
        return fragment.counter++;
    }

    public static int getCounter(Item1Fragment fragment) {
        return fragment.counter;
    }

    public static ProductBean getProduct(Item1Fragment fragment) {
        return fragment.product;
    }

    public static TextView getLiangDuText(Item1Fragment fragment) {
        return fragment.liangDuText;
    }

    public static SeekBar getDownSeekBar(Item1Fragment fragment) {
        return fragment.downSeekBar;
    }

    public static SeekBar getUpSeekBar(Item1Fragment fragment) {
        return fragment.upSeekBar;
    }

    public static TextView getValueText(Item1Fragment fragment) {
        return fragment.valueText;
    }

    public static RadioGroup getModeGroup(Item1Fragment fragment) {
        return fragment.modeGroup;
    }

    public static RadioButton getModeButtonFirst(Item1Fragment fragment) {
        return fragment.modeButtonFirst;
    }

    public static RadioButton getModeButtonSecond(Item1Fragment fragment) {
        return fragment.modeButtonSecond;
    }

    public static RadioButton getModeButtonThird(Item1Fragment fragment) {
        return fragment.modeButtonThird;
    }

    public static TextView getSeWenText(Item1Fragment fragment) {
        return fragment.seWenText;
    }

    public static TextView getUpPercentText(Item1Fragment fragment) {
        return fragment.upPercentText;
    }

    public static TextView getDownPercentText(Item1Fragment fragment) {
        return fragment.downPercentText;
    }

    public static int getMinSeWen(Item1Fragment fragment) {
        return fragment.minSeWen;
    }

    public static int getMaxSeWen(Item1Fragment fragment) {
        return fragment.maxSeWen;
    }

    public static String getLogTag(Item1Fragment fragment) {
        return fragment.logTag;
    }

    public static SeekBar getLiangDuSeekBar(Item1Fragment fragment) {
        return fragment.liangDuSeekBar;
    }

    public static Animation getAnimation(Item1Fragment fragment) {
        // Null until setupViews has built the ScaleAnimation.
        return fragment.animation;
    }

    public static ExecutorService getExecutor() {
        // The pool is static, so every Item1Fragment instance shares it.
        return executor;
    }

    public static Item1Fragment newInstance() {
        // The arguments are an empty Bundle, and nothing in this class reads them.
        Item1Fragment fragment = new Item1Fragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings = AppSettings.getInstance();

        // The check keeps a repeated onCreate from registering the same object twice; onDestroy
        // removes the registration.
        if (!BusManager.getInstance().isRegistered(this)) {
            BusManager.getInstance().register(this);
        }
        // DeviceLoadTask is queued on the shared pool here, when onCreateView has not yet run for
        // this instance.
        executor.execute(new DeviceLoadTask(Item1Fragment.this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusManager.getInstance().unregister(this);
    }

    public void updateDevice(DeviceStatusBean bean) {
        Log.d(logTag, "Item1Fragment changView: bean down =" + bean.getXiaXiang() + " up = " + bean.getShangXiang());

        downLimitText.setText(bean.getXiaXiang());
        upLimitText.setText(bean.getShangXiang());

        // The device's limits replace the defaults, so the applyLiangDu call below already scales
        // against them.
        minSeWen = bean.getSeWenXiaXian();
        maxSeWen = bean.getSeWenShangXian();

        // Both y values are overwritten at the end of this method, because applyLiangDu recomputes
        // them from seWen and brightness.
        y1 = bean.getY1();
        y2 = bean.getY2();

        // If the string is not a number, seWen keeps its old value, yet the label below still
        // shows the raw string followed by K.
        try {
            seWen = Integer.parseInt(bean.getSeWen());
        } catch (Exception e) {
        }
        seWenText.setText(bean.getSeWen() + "K");
        // setProgress notifies liangDuListener only when the value changes; applyLiangDu is then
        // called with the same value in any case.
        liangDuSeekBar.setProgress(bean.getLiangDu());
        // 同时应用
        applyLiangDu(bean.getLiangDu());
    }

    /**
     * ThreadMode.MAIN asks for delivery on the main thread, which is needed because the handler
     * changes view visibility.
     */
    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void changeEvent(AnalysisEvent ev) {
        Log.d(logTag, "onAnalysisCode: 改变啊" + AppApplication.getDeviceState());
        // Shown for states 243, 244, 247 and 314, as in onCreateView.
        if (AppApplication.getDeviceState() == 243 || AppApplication.getDeviceState() == 244 || AppApplication.getDeviceState() == 247 || AppApplication.getDeviceState() == 314) {
            ruleLayout.setVisibility(View.VISIBLE);
        } else {
            ruleLayout.setVisibility(View.GONE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; the caller adds the returned view to the container.
        View view = inflater.inflate(R.layout.fragment_tonal, container, false);

        liangDuSeekBar = view.findViewById(R.id.liangDuSeekBar);

        modeGroup = view.findViewById(R.id.mode_group);
        viewPager = view.findViewById(R.id.viewPager);

        modeButtonFirst = view.findViewById(R.id.mode_button_first);
        modeButtonSecond = view.findViewById(R.id.mode_button_second);
        modeButtonThird = view.findViewById(R.id.mode_button_third);

        ruleLayout = view.findViewById(R.id.ruleLayout);

        // Same state test as changeEvent, so the first visibility matches what later events set.
        if (AppApplication.getDeviceState() == 243 || AppApplication.getDeviceState() == 244 || AppApplication.getDeviceState() == 247 || AppApplication.getDeviceState() == 314) {
            ruleLayout.setVisibility(View.VISIBLE);
        } else {
            ruleLayout.setVisibility(View.GONE);
        }

        seWenText = view.findViewById(R.id.seWenText);

        downLimitText = view.findViewById(R.id.downLimitText);
        upLimitText = view.findViewById(R.id.upLimitText);
        upPercentText = view.findViewById(R.id.upPercentText);
        downPercentText = view.findViewById(R.id.downPercentText);
        upSeekBar = view.findViewById(R.id.upSeekBar);
        downSeekBar = view.findViewById(R.id.downSeekBar);

        liangDuText = view.findViewById(R.id.liangDuText);
        ruler = view.findViewById(R.id.ruler);
        valueText = view.findViewById(R.id.value);
        // The ruler spans -10 to 10 in steps of 1 and starts at the centre value 0.
        ruler.setRange(-10, 10, 1);
        ruler.setCurrentItem("0");
        ruler.setScrollSelected(new RulerScrollListener(this));

        // setupViews must run after every findViewById above, because it uses the seek bars, the
        // mode group and the pager.
        setupViews();
        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(logTag, "onStop: ");
    }

    public void setupViews() {
        // Both seek bar listeners are field initializers built once at construction, so a
        // recreated view gets the same listener instances.
        liangDuSeekBar.setOnSeekBarChangeListener(liangDuListener);

        modeGroup.setOnCheckedChangeListener(new ModeCheckedListener(this));

        // Progress is reset before the listeners are attached, so these two calls do not reach
        // seekListener.
        upSeekBar.setProgress(0);
        downSeekBar.setProgress(0);
        downSeekBar.setOnSeekBarChangeListener(seekListener);
        upSeekBar.setOnSeekBarChangeListener(seekListener);

        viewPager.setPageMargin(1);
        // The limit keeps up to five pages alive on each side of the current one. From start page
        // 3 that covers all seven pages; from page 0 it covers pages 0..5 only.
        viewPager.setOffscreenPageLimit(5);

        animation = new ScaleAnimation(0.90f, 1.0f, 0.90f, 1.0f, 150.0f, 450.0f);//前4个参数依次是fromX, toX, fromY, toY第5个和第6个参数指的是缩放区域中心点的坐标。
        animation.setDuration(500);//设置播放的时间
        animation.setFillAfter(true);//停留在最后的状态
        animation.setInterpolator(new AnimInterpolator(this));
        // A recreated view starts the list again, so it keeps one page per preset.
        pageViews.clear();
        for (int i = 0; i < pageImageResIds.length; i++) {
            // Each page takes its icon and name from the arrays at index i. The name view here is
            // found by the id seWenText inside the page layout, and it is separate from the
            // fragment's seWenText field.
            View temperatureView = LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.item_viewpager, null, false);
            ImageView pageIcon = temperatureView.findViewById(R.id.pageIcon);
            TextView pageName = temperatureView.findViewById(R.id.seWenText);
            pageIcon.setImageResource(pageImageResIds[i]);
            pageName.setText(getResources().getString(pageNameResIds[i]));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The icon is centred in its page and stretched with FIT_XY to the size that
            // wrap_content gives it.
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            pageIcon.setLayoutParams(params);
            pageIcon.setScaleType(ImageView.ScaleType.FIT_XY);

            pageViews.add(temperatureView);
        }
        // The adapter is created only after pageViews holds every page, and it receives this
        // fragment.
        viewPager.setAdapter(new TemperaturePagerAdapter(this));

        ZoominPagerTransFormer former = new ZoominPagerTransFormer();

        viewPager.setPageTransformer(true, former);

        // The start page is set before the page listener is added, so this initial selection of
        // page 3 never reaches TemperaturePageListener.
        viewPager.setCurrentItem(3);
        viewPager.addOnPageChangeListener(new TemperaturePageListener(this));
    }

    public SeekBar.OnSeekBarChangeListener liangDuListener = new LiangDuSeekListener(Item1Fragment.this);

    /**
     * Shared by all instances. Because the PriorityBlockingQueue is unbounded, at most the five
     * core threads run and further tasks wait in the queue.
     */
    private static ExecutorService executor = new ThreadPoolExecutor(5, 6, 0L,
            TimeUnit.SECONDS,
            new PriorityBlockingQueue<Runnable>());

    /**
     * Package-private; setupViews assigns it, and getAnimation returns it to other classes.
     */
    Animation animation;


    /**
     * While disconnected it only keeps the product. A product with no stored code gets one built
     * from the current state and saved under its key. Otherwise brightness and the y1/y2
     * percentages are restored from the product; seWen is not restored.
     */
    public void bindProduct(ProductBean product) {
        this.product = product;
        // The product is stored before this check, so the accessors can return it even while
        // disconnected.
        if (!AppSettings.connected) {
            return;
        }
        if (TextUtils.isEmpty(product.getTemperatureCode1())) { // 填写默认指令
            // State 0 encodes the y2 and y1 percentages; every other state encodes seWen together
            // with the brightness seek bar's progress.
            if (AppApplication.getDeviceState() == 0) {
                temperatureCode = ColorCodeUtil.buildCode(true, y2, y1);
            } else {
                temperatureCode = ColorCodeUtil.buildCode(false, seWen, liangDuSeekBar.getProgress());
            }
            product.setTemperatureCode1(temperatureCode);
            // The brightness saved here is the liangDu field, not the seek bar progress that was
            // used to build the code above.
            product.setL(liangDu);
            product.setY1(y1);
            product.setY2(y2);
            product.setSeWen("" + seWen);
            // The product is saved with the condition key=? and its own key, so the generated code
            // is present the next time it is bound.
            product.saveOrUpdate("key=?", product.getKey());

        } else { // 产品有自己的指令, 直接使用
            liangDu = product.getL();
            y2 = product.getY2();
            upPercentText.setText(y2 + "%");
            y1 = product.getY1();
            downPercentText.setText(y1 + "%");
            // setProgress notifies liangDuListener when the value changes.
            liangDuSeekBar.setProgress(liangDu);
            liangDuText.setText(liangDu + "%");
            temperatureCode = product.getTemperatureCode1();
        }
        // The page is shown (again): DeviceLoadTask sends its code once, even if it sent it before.
        lastCode = "";
    }

    /**
     * Builds the code with the same two formulas as bindProduct's first branch, but only stores it
     * in temperatureCode and saves nothing.
     */
    public void updateTemperatureCode() {
        if (!AppSettings.connected) {
            return;
        }
        if (AppApplication.getDeviceState() == 0) {
            Log.d(logTag, "device id old");
            temperatureCode = ColorCodeUtil.buildCode(true, y2, y1);
        } else {
            Log.d(logTag, "device id new");
            temperatureCode = ColorCodeUtil.buildCode(false, seWen, liangDuSeekBar.getProgress());
        }
        if (product == null) {
            return;
        }
    }

    @Override
    public void onClick(View v) {

    }

    // 1方案，双色温合成, coldSeWen是冷色温,warmSeWen是暖色温
    public String computeTemperatureCode(int y1, int y2, int coldSeWen, int warmSeWen) {
        // The parameters y1 and y2 pick the case, but the one-sided cases take brightness from the
        // fields this.y1/this.y2. For example, y1=0 and y2=40 set seWen to warmSeWen and return
        // that value with a lower-case k, unlike the K on the labels.
        if (y1 == 0 && y2 != 0) { // 全暖
            seWen = warmSeWen;
            liangDu = this.y2;
            return seWen + "k";
        } else if (y2 == 0 && y1 != 0) { // 全冷
            seWen = coldSeWen;
            liangDu = this.y1;
            return seWen + "k";
        } else if (y1 == 0 && y2 == 0) { // 全阴0
            // Both being zero returns here, so the weighted division below never runs with y1 = y2
            // = 0.
            seWen = 0;
            liangDu = 0;
            return "000k";
        }

        // Each temperature is cut to hundreds before weighting. Example: coldSeWen=5600,
        // warmSeWen=3200, y1=y2=50 gives (56*50+32*50)/100+0.5=44.5, cast to 44, so 4400.
        seWen = (int) ((coldSeWen / 100 * y1 + warmSeWen / 100 * y2) * 1.0 / (y1 + y2) + 0.50) * 100;
        // Brightness comes from the y2 field and the new seWen. With the example above, bounds
        // 3200..5600 and y2=50, the calculation is 2400*50/1200+0.5 = 100.5, which is capped at
        // 100.
        liangDu = (int) computeLiangDu(minSeWen, maxSeWen, this.y2, seWen);
        return seWen + "k";
    }

    // 按色温范围换算亮度, 最大为100
    public double computeLiangDu(int min, int max, int percent, int seWen) {
        // The division is done in double, so a seWen equal to min with a positive numerator gives
        // Infinity, which the cap turns into 100. For example, min 3200, max 5600, percent 50 and
        // seWen 5600 give 2400*50/2400+0.5 = 50.5, which callers cast to 50.
        double e = (max - min) * percent * 1.0 / (seWen - min) + 0.50;
        if (e > 100) return 100d;
        return e;
    }

    /**
     * Splits brightness by where seWen sits between the bounds, working in hundreds of Kelvin with
     * truncation. For example, bounds 3200..5600, seWen 4400 and value 50 give a range of 24 and a
     * temperature of 44, so y2 = 12/24*50+0.5 = 25.5, giving 25, and y1 = 12/24*50+0.5, also
     * giving 25.
     */
    public void applyLiangDu(int value) {
        this.liangDu = value;
        int newMaxSeWen = (maxSeWen - minSeWen) / 100;
        int temperature = seWen / 100;
        // 暖 y2 = (当前值 - 最小值) / 色温范围 * 亮度 + 0.5
        y2 = (int) ((temperature - minSeWen / 100) * 1.0 / newMaxSeWen * liangDu + 0.50);
        // 冷 y1 = (最大值 - 当前值) / 色温范围 * 亮度 + 0.5
        y1 = (int) ((maxSeWen / 100 - temperature) * 1.0 / newMaxSeWen * liangDu + 0.50);

        // Logged before the clamping below, so the logged values can lie outside 0..100.
        Log.e(logTag, "changeY: y1=" + y1 + "....Y2=" + y2);

        changed = true;

        // A seWen outside the bounds pushes one share out of range. For example, seWen 3000 with
        // bounds 3200..5600 and brightness 50 gives y2 = -2/24*50+0.5, about -3.7, which is cast
        // to -3 and clamped to 0.
        if (y1 < 0) y1 = 0;
        if (y2 < 0) y2 = 0;
        if (y1 > 100) y1 = 100;
        if (y2 > 100) y2 = 100;
        upPercentText.setText(y2 + "%");
        downPercentText.setText(y1 + "%");
        // Both seek bars share seekListener, which setProgress notifies when a value changes.
        upSeekBar.setProgress(y2);
        downSeekBar.setProgress(y1);
    }


    /**
     * One listener object serves both the up and the down seek bar.
     */
    public SeekBar.OnSeekBarChangeListener seekListener = new TemperatureSeekListener(this);

    private boolean changed;

}
