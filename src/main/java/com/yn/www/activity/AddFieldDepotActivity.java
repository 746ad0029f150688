/*
 * Edits one scene. It loads the AddChangKuTable rows whose changKuId matches the ChangKuTable
 * passed in the intent, lists them in a RecyclerView, and sends device commands built from them.
 * The static getters, setter and access* methods let the separate listener, adapter and task
 * classes reach this activity's private members. sendItemAt sends a switch code for one row and
 * posts a task for the next position 250 ms later, so a list is walked one frame at a time.
 * sendTableConfig turns one row's colour temperature or hue, saturation and intensity settings
 * into a hex frame, using a format chosen by the app's protocol version.
 */
package com.yn.www.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yn.www.R;
import com.yn.www.adapter.AddFieldDepotAdapter;
import com.yn.www.app.AppApplication;
import com.yn.www.db.AddChangKuTable;
import com.yn.www.db.ChangKuTable;
import com.yn.www.entity.RGBData;
import com.yn.www.mvp.MVPBaseActivity;
import com.yn.www.view.RecyclerViewDivider;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.litepal.LitePal;

import unnamed.ConfirmDialogBuilder;
import unnamed.FieldDepotListAdapter;
import unnamed.DepotNameClickListener;
import unnamed.DepotPayClickListener;
import unnamed.DepotSelectAllClickListener;
import unnamed.DepotDeleteClickListener;
import unnamed.DepotBackClickListener;
import unnamed.DepotSaveTask;
import unnamed.DepotSendNextTask;
import unnamed.DepotDeleteConfirmListener;
import unnamed.ColorConverter;
import unnamed.ColorCodeUtil;
import unnamed.ToastUtil;
import unnamed.HslConverter;
import unnamed.AppSettings;

/**
 * 添加场景界面
 */
public class AddFieldDepotActivity extends MVPBaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.nameTv)
    public TextView nameTv;
    @BindView(R.id.backImg)
    TextView backImg;

    /**
     * This is the scene passed in the "changKuTables" extra; if it is null, onCreate stops before
     * anything is loaded.
     */
    public ChangKuTable changKuTable;

    @BindView(R.id.deleteImg)
    ImageView deleteImg;

    @BindView(R.id.allImg)
    public ImageView allImg;

    /**
     * Read from the "isAdd" extra and false when the extra is absent.
     */
    public boolean isAdd;

    @BindView(R.id.choseAllCb)
    public CheckBox choseAllCb;

    @BindView(R.id.imgPay)
    public ImageView imgPay;

    private AddFieldDepotAdapter adapter;

    /**
     * The rows of this scene, which stay null until onCreate queries them; other classes read or
     * replace them through getTables and setTables.
     */
    private List<AddChangKuTable> tables;
    /**
     * Static, so one pool is shared by every instance of this activity. Because the priority queue
     * is unbounded, the pool never starts more than its five core threads, and the maximum of six
     * is not reached.
     */
    private static ExecutorService threadPool = new ThreadPoolExecutor(5, 6, 0L,
            TimeUnit.SECONDS, new PriorityBlockingQueue());
    public boolean isSelectAll;

    public static List getTables(AddFieldDepotActivity activity) {
        return activity.tables;
    }

    /**
     * Returns the list it stored, so the caller can use the new value in the same expression.
     */
    public static List setTables(AddFieldDepotActivity activity, List tables) {
        activity.tables = tables;
        return tables;
    }

    public static void accessSendItemAt(AddFieldDepotActivity activity, int position, boolean isSelectAll) {
        activity.sendItemAt(position, isSelectAll);
    }

    public static void accessSendTableConfig(AddFieldDepotActivity activity, AddChangKuTable table) {
        activity.sendTableConfig(table);
    }

    public static void accessShowDeleteDialog(AddFieldDepotActivity activity) {
        activity.showDeleteDialog();
    }

    public static AddFieldDepotAdapter getAdapter(AddFieldDepotActivity activity) {
        return activity.adapter;
    }

    public static void accessSaveAllInBackground(AddFieldDepotActivity activity) {
        activity.saveAllInBackground();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_field_depot);
        ButterKnife.bind(this);
        changKuTable = getIntent().getParcelableExtra("changKuTables");
        // The number of existing scenes, used only to number the default name below.
        int sceneSize = getIntent().getIntExtra("size", 0);
        //设置界面相关的默认参数
        if (changKuTable == null) {
            ToastUtil.showText("缺少参数");
            // An early return leaves the list empty, with no adapter and no click listeners;
            // tables stays null, and sendItemAt checks for that.
            return;
        }
        isAdd = getIntent().getBooleanExtra("isAdd", false);
        if (!TextUtils.isEmpty(changKuTable.getTypeName())) {
            nameTv.setText(changKuTable.getTypeName());
        } else {
            // For example, a size of 2 gives the prefix followed by 3.
            nameTv.setText("场景" + (sceneSize + 1));
        }
        // changKuId is compared as a string, built by appending an empty string to the id.
        tables = LitePal.select("*").where("changKuId = ?", changKuTable.getChangKuId() + "")
                .find(AddChangKuTable.class);
        adapter = new FieldDepotListAdapter(this, this, tables);
        recyclerView.addItemDecoration(new RecyclerViewDivider(
                this, LinearLayoutManager.VERTICAL, getResources().getDimensionPixelOffset(
                R.dimen.divider_line_px), Color.WHITE));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        nameTv.setOnClickListener(new DepotNameClickListener(this));

        imgPay.setOnClickListener(new DepotPayClickListener(this));

        choseAllCb.setOnClickListener(new DepotSelectAllClickListener(this));

        deleteImg.setOnClickListener(new DepotDeleteClickListener(this));

        backImg.setOnClickListener(new DepotBackClickListener(this));

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void saveAllInBackground() {
        // Each call queues a new DepotSaveTask on the shared pool, so repeated calls queue
        // repeated saves.
        threadPool.execute(new DepotSaveTask(this, 1));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The key still goes to super, so the activity closes as usual while the save runs on
            // the pool.
            saveAllInBackground();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void sendItemAt(int position, final boolean isSelectAll) {
        // An empty or unloaded list ends the chain with a toast at its first step.
        if (tables == null || tables.size() == 0) {
            ToastUtil.showText("没有数据");
            return;
        }
        // Once position reaches tables.size(), nothing is sent or posted, which ends the
        // step-by-step walk.
        if (position < tables.size()) {
            byte[] bytes = AppSettings.hexToBytes(
                    AppSettings.buildSwitchCode(
                            isSelectAll, tables.get(position).getCh()));
            AppSettings.getInstance().send(bytes);
            // The handler is bound to the calling thread's looper, so the next step runs 250 ms
            // later on that same thread.
            new Handler().postDelayed(new DepotSendNextTask(
                    this, position + 1, isSelectAll
            ), 250);
        }
    }

    private void sendTableConfig(AddChangKuTable table) {
        // Rows that are not open send nothing, so the on/off byte appended later in this method is
        // always 01.
        if (!table.isOpen()) return;
        String loopCh = ColorConverter.toHex(table.getCh());
        // Version 0 sends percentage values built by ColorCodeUtil. Any other version sends raw
        // progress values, and in the hue branch it sends a hand-built frame.
        if (AppApplication.getProtocolVersion() == 0) {
            if (table.isCheckSeWen()) {
                int seWenMin = AppSettings.minColorTemp;
                int seWenMax = AppSettings.maxColorTemp;
                // The progress is divided by 100 with integer division, so 4550 and 4599 both give
                // 45.
                int seWen = table.getSeWenProgress() / 100;
                int ldDiff = seWenMax - seWenMin;

                // The brightness is split between the two channels in proportion to where the
                // temperature sits in the range. For example, with a minimum of 3000, a maximum of
                // 6000, a temperature progress of 4000 and a brightness of 80, the divisor is 30,
                // wsz becomes (40-30)/30*80+0.5 = 27.17, which truncates to 27, and lsz becomes
                // (60-40)/30*80+0.5 = 53.83, which truncates to 53.
                int wsz = (int) ((double) (seWen - (seWenMin / 100)) * 1.0D / (double) (ldDiff / 100)
                        * table.getLiangDuProgress() + .5);
                int lsz = (int) ((double) ((seWenMax / 100) - seWen) * 1.0D / (double) (ldDiff / 100)
                        * table.getLiangDuProgress() + .5);

                // A temperature outside the range makes one share negative; it is raised to 0
                // here, and values above 100 are capped when the code is built.
                if (lsz < 0) {
                    lsz = 0;
                }
                if (wsz < 0) {
                    wsz = 0;
                }
                String code = ColorCodeUtil.buildTemperatureCode(
                        true, wsz > 100 ? 100 : wsz,
                        lsz > 100 ? 100 : lsz,
                        loopCh);
                byte[] bytes = AppSettings.hexToBytes(code);
                AppSettings.getInstance().send(bytes);
            } else {
                int hue = table.getL();
                int baoHeDu = table.getBaoHeDuProgress();
                int intensity = table.getHISLiangDuProgress();
                RGBData rgb = HslConverter.toRgb(hue, intensity, baoHeDu);
                // A null conversion result means nothing is sent for this row.
                if (rgb != null) {
                    // Each colour byte is scaled to a percentage and truncated; for example, 128
                    // gives 50.196, which becomes 50.
                    int redPercent = (int) (rgb.getRd() / 255.0f * 100);
                    int greenPercent = (int) (rgb.getGd() / 255.0f * 100);
                    int bluePercent = (int) (rgb.getBd() / 255.0f * 100);
                    String code = ColorCodeUtil.buildRgbCode(redPercent, greenPercent, bluePercent, loopCh);
                    byte[] bytes = AppSettings.hexToBytes(code);
                    AppSettings.getInstance().send(bytes);
                }
            }
        } else {
            StringBuffer buffer = new StringBuffer();
            AppSettings settings = AppSettings.getInstance();
            if (table.isCheckSeWen()) {
                buffer.append("ae0b");
                buffer.append("0a");
                buffer.append("00");
                buffer.append(loopCh);
                buffer.append(table.isOpen() ? "01" : "00");
                // The progress is left-padded to four hex digits; for example, 4500 becomes 1194.
                // A value needing more than four digits appends nothing.
                String hexSeWen = Integer.toHexString(table.getSeWenProgress());
                if (hexSeWen != null) {
                    switch (hexSeWen.length()) {
                        case 1:
                            buffer.append("000").append(hexSeWen);
                            break;
                        case 2:
                            buffer.append("00").append(hexSeWen);
                            break;
                        case 3:
                            buffer.append("0").append(hexSeWen);
                            break;
                        case 4:
                            buffer.append(hexSeWen);
                            break;
                    }
                }
                buffer.append(ColorConverter.toHex(table.getLiangDuProgress()));
                // Unlike version 0, this branch passes false and the raw temperature and
                // brightness progress rather than computed percentages.
                String code = ColorCodeUtil.buildTemperatureCode(false, table.getSeWenProgress(),
                        table.getLiangDuProgress(), loopCh);
                byte[] bytes = AppSettings.hexToBytes(code);
                settings.send(bytes);
            } else {
                int hue = table.getL();
                int baoHeDu = table.getBaoHeDuProgress();
                int intensity = table.getHISLiangDuProgress();
                // The frame is the header ae0b, then 0b and 01, the channel, the on byte, the hue
                // as four hex digits, the intensity, the saturation and a fixed trailing 56.
                buffer.append("ae0b");
                buffer.append("0b");
                buffer.append("01");
                buffer.append(loopCh);
                buffer.append(table.isOpen() ? "01" : "00");
                // The hue is padded the same way; for example, 300 becomes 012c.
                String hueHex = Integer.toHexString(hue);
                if (hueHex != null) {
                    switch (hueHex.length()) {
                        case 1:
                            buffer.append("000").append(hueHex);
                            break;
                        case 2:
                            buffer.append("00").append(hueHex);
                            break;
                        case 3:
                            buffer.append("0").append(hueHex);
                            break;
                        case 4:
                            buffer.append(hueHex);
                            break;
                    }
                }
                String intensityHex = ColorConverter.toHex(intensity);
                String saturationHex = ColorConverter.toHex(baoHeDu);
                buffer.append(intensityHex).append(saturationHex).append("56");
                String frame = buffer.toString();
                // The full frame is logged at error level before every send.
                Log.e("code==", frame);
                byte[] bytes = AppSettings.hexToBytes(frame);
                settings.send(bytes);
            }
        }
    }

    private void showDeleteDialog() {
        // Nothing is deleted here; deletion runs only if the positive button triggers
        // DepotDeleteConfirmListener.
        ConfirmDialogBuilder.create(this).setTitle(getResources().getString(R.string.tw))
                .setMessage(getResources().getString(R.string.deleteTip))
                .setPositiveText(getResources().getString(R.string.confirm))
                .setOnPositiveListener(new DepotDeleteConfirmListener(this))
                .build()
                .show();
    }
}
