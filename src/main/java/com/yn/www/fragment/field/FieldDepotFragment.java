package com.yn.www.fragment.field;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yn.www.R;
import com.yn.www.adapter.FieldDepotAdapter;
import com.yn.www.app.AppApplication;
import com.yn.www.db.AddChangKuTable;
import com.yn.www.db.ChangKuTable;
import com.yn.www.entity.RGBData;
import com.yn.www.mvp.MVPBaseFragment;
import com.yn.www.view.RecyclerViewDivider;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

import unnamed.AppSettings;
import unnamed.BusManager;
import unnamed.ColorCodeUtil;
import unnamed.ColorConverter;
import unnamed.EventSubscriber;
import unnamed.HslConverter;
import unnamed.RefreshDataEvent;

/**
 * Lists saved ChangKuTable rows. Tapping a row sends every AddChangKuTable with the same changKuId
 * to the device, one row at a time.
 */
public class FieldDepotFragment extends MVPBaseFragment {

    RecyclerView recyclerView;
    private FieldDepotAdapter adapter;
    public CheckBox selectAllCheckBox;
    ImageView leftImage;
    public ImageView rightImage;
    private List<ChangKuTable> tables;

    private String logTag = FieldDepotFragment.class.getSimpleName();

    public static FieldDepotFragment newInstance() {
        FieldDepotFragment fragment = new FieldDepotFragment();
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
        View view = inflater.inflate(R.layout.fragment_fielddepot, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        selectAllCheckBox = view.findViewById(R.id.opsBang);
        leftImage = view.findViewById(R.id.right_to_left_image);
        rightImage = view.findViewById(R.id.add_bottom);
        // Paired with unregister in onDestroy. While registered, a RefreshDataEvent reloads the
        // list from the database.
        BusManager.getDefault().register(this);
        //存放调光中心表里的数据
        tables = LitePal.select("*")
                .find(ChangKuTable.class);
        adapter = new FieldDepotAdapter(getActivity(), tables) {
            @Override
            public void onItemClick(ChangKuTable table) {
                sendTable(table);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL,
                getResources().getDimensionPixelOffset(R.dimen.recyclerview_divider_divider_hight), -1));
        recyclerView.setAdapter(adapter);


        selectAllCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //        删除选中的数据
                List<ChangKuTable> selectChangKuTable = FieldDepotAdapter.getSelectItem(adapter.getItems());
                for (ChangKuTable changKuTable : selectChangKuTable) {
                    changKuTable.delete();
                    LitePal.deleteAll(AddChangKuTable.class, "changKuId = ?", changKuTable.getChangKuId() + "");
                    adapter.getItems().remove(changKuTable);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        leftImage.setOnClickListener(v -> {
        });
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        BusManager.getDefault().unregister(this);
    }

    /**
     * 刷新数据
     */
    public void reloadTables() {
        tables = LitePal.select("*")
                .find(ChangKuTable.class);
        // Before onCreateView the adapter is null, so an early event only refreshes the field.
        if (adapter != null)
            adapter.setItems(tables);
    }


    /**
     * Sends items[index], then schedules index + 1 300 ms later, so n rows take about (n - 1) *
     * 300 ms. Rows that are not open send nothing but still wait their 300 ms. The chain stops at
     * the end of the list, or at any step once switchOn is false.
     */
    private void sendTablesFrom(List<AddChangKuTable> items, int index) {
        if (!unnamed.AppSettings.switchOn) return;
        if (index < items.size()) {
            AddChangKuTable tables = items.get(index);
            // State 0 scales colour temperature into two channel shares. Any other state sends the
            // raw progress values.
            if (AppApplication.getDeviceState() == 0) {
                if (tables.isOpen()) {
                    if (tables.isCheckSeWen()) {
                        int min = unnamed.AppSettings.minColorTemperature;//最小值
                        int max = unnamed.AppSettings.maxColorTemperature;//最大值
                        int progress = tables.getSeWenProgress();
                        // Integer division truncates. With min 2700, max 6500, progress 4600 and
                        // brightness 80: q = 46, v = 38, Y2 = 19 / 38 * 80 + 0.5 → 40, Y1 → 40. Y1
                        // plus Y2 stays close to the brightness.
                        int q = progress / 100;
                        int v = (max - min) / 100;
                        int Y2 = (int) (1.0 * ((q - min / 100)) / v * tables.getLiangDuProgress() + 0.5);
                        int Y1 = (int) (1.0 * ((max / 100 - q)) / v * tables.getLiangDuProgress() + 0.5);
                        // Progress outside min..max gives a negative share. Each share is clamped
                        // to 0 here and to 100 in the call below.
                        if (Y1 < 0) Y1 = 0;
                        if (Y2 < 0) Y2 = 0;
                        String code = ColorCodeUtil.buildColorTemperatureCode(true, Y2 > 100 ? 100 : Y2, Y1 > 100 ? 100 : Y1, ColorConverter.toHex(tables.getCh()));
                        byte[] bytes3 = unnamed.AppSettings.hexToBytes(code);
                        unnamed.AppSettings b3 = unnamed.AppSettings.getInstance();
                        b3.send(bytes3);
                    } else {
                        int l = tables.getHISLiangDuProgress();
                        int s = tables.getBaoHeDuProgress();
                        int h = tables.getL();
                        RGBData rgbData = HslConverter.hslToRgb(h, l, s);

                        // A null result sends nothing for this row, but the next row is still
                        // scheduled.
                        if (rgbData != null) {
                            // Converts 0..255 to a percentage, truncating: 128 becomes 50.
                            int r1 = (int) (rgbData.getRd() / 255.0f * 100);
                            int gg1 = (int) (rgbData.getGd() / 255.0f * 100);
                            int b1 = (int) (rgbData.getBd() / 255.0f * 100);
                            String code = ColorConverter.toHex(tables.getCh());
                            String s1 = ColorCodeUtil.buildRgbCode(r1, gg1, b1, code);

                            byte[] bytes3 = unnamed.AppSettings.hexToBytes(s1);
                            unnamed.AppSettings b3 = unnamed.AppSettings.getInstance();

                            b3.send(bytes3);
                        }
                    }
                }
            } else {
                if (tables.isOpen()) {
                    StringBuffer stringBuffer = new StringBuffer();
                    AppSettings b3 = AppSettings.getInstance();
                    // This prefix is only used by the HSL frame. The colour temperature frame is
                    // built by ColorCodeUtil.
                    stringBuffer.append("ae0b");
                    String s1 = ColorConverter.toHex(tables.getCh());
                    String stat;
                    // This is reached only after the switchOn check at the top of the method, so
                    // it normally yields "01".
                    if (AppSettings.switchOn)
                        stat = "01";
                    else
                        stat = "00";
                    if (tables.isCheckSeWen()) {
                        //色温，亮度，通道
                        int progress = tables.getSeWenProgress();
                        int progress1 = tables.getLiangDuProgress();
                        String s2 = ColorCodeUtil.buildColorTemperatureCode(false, progress, progress1, s1);
                        byte[] bytes = AppSettings.hexToBytes(s2);
                        b3.send(bytes);
                    } else {
                        stringBuffer.append("0b");
                        stringBuffer.append("01");
                        stringBuffer.append(s1);
                        stringBuffer.append(stat);
                        int l = tables.getL();
                        int progress = tables.getBaoHeDuProgress();
                        int attribute = tables.getHISLiangDuProgress();
                        // l 以四位十六进制写入
                        String s2 = Integer.toHexString(l);
                        if (s2 != null) {
                            switch (s2.length()) {
                                case 1:
                                    stringBuffer.append("000");
                                    stringBuffer.append(s2);
                                    break;
                                case 2:
                                    stringBuffer.append("00");
                                    stringBuffer.append(s2);
                                    break;
                                case 3:
                                    stringBuffer.append("0");
                                    stringBuffer.append(s2);
                                    break;
                                case 4:
                                    stringBuffer.append(s2);
                                    break;
                            }
                        }
                        s2 = ColorConverter.toHex(attribute);
                        String s3 = ColorConverter.toHex(progress);
                        stringBuffer.append(s2);
                        stringBuffer.append(s3);
                        // Frame: ae0b, 0b, 01, channel, state, l in four digits, the
                        // getHISLiangDuProgress value, saturation, then the closing 56.
                        stringBuffer.append("56");
                        byte[] bytes = AppSettings.hexToBytes(stringBuffer.toString());
                        b3.send(bytes);
                    }
                }
            }
            // The Handler is bound to the calling thread's looper. The chain starts from a row
            // tap, so every step runs on the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendTablesFrom(items, index + 1);
                }
            }, 300);

        }
    }

    private void sendTable(final ChangKuTable tables) {

        // changKuId is compared as a string. A table with no matching rows sends nothing.
        List<AddChangKuTable> addChangKuTables = LitePal.select("*")
                .where("changKuId = ?", tables.getChangKuId() + "")
                .find(AddChangKuTable.class);

        sendTablesFrom(addChangKuTables, 0);
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(logTag, "onStop: ");
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void refreshData(RefreshDataEvent event) {
        Log.d(logTag, "refreshData: 收到了");
        reloadTables();

    }


}
