/*
 * Lists the ChangKuTable rows stored by LitePal. When a row is tapped, each of its linked
 * AddChangKuTable rows is sent to the device as a hex command, 300 ms apart. onCreateView loads
 * the rows, builds the adapter whose onItemClick calls sendTable, and registers the fragment on
 * BusManager; onDestroy unregisters it. A RefreshDataEvent reloads the list through reloadTables.
 * A click on the checkbox deletes the selected rows, and their linked AddChangKuTable rows, from
 * both the database and the list. How a row is encoded depends on AppApplication.getDeviceState()
 * and on the row's isCheckSeWen flag.
 */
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
        // The Bundle is left empty, and nothing in this class reads the arguments.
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
        // Pairs with the unregister in onDestroy; while registered, posted RefreshDataEvents reach
        // refreshData.
        BusManager.getDefault().register(this);
        //存放调光中心表里的数据
        tables = LitePal.select("*")
                .find(ChangKuTable.class);
        // A tap on a row passes its ChangKuTable to sendTable, which starts the timed send chain.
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
                    // LitePal condition arguments are strings, so the id is concatenated: id 7
                    // becomes changKuId = "7".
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
        // Guards a call that arrives before onCreateView has built the adapter.
        if (adapter != null)
            adapter.setItems(tables);
    }


    /**
     * Sends items[index], then schedules itself for index + 1 after 300 ms, so rows go out one at
     * a time in list order. The chain ends once index reaches items.size(), so an empty list sends
     * nothing. switchOn is rechecked at every step, so turning it off stops the remaining sends. A
     * row with isOpen false sends nothing but still advances the chain.
     */
    private void sendTablesFrom(List<AddChangKuTable> items, int index) {
        if (!AppSettings.switchOn) return;
        if (index < items.size()) {
            AddChangKuTable row = items.get(index);
            // State 0 builds frames through ColorCodeUtil from derived values; any other state
            // sends raw progress values, or a hand-built frame for the non-seWen case.
            if (AppApplication.getDeviceState() == 0) {
                if (row.isOpen()) {
                    if (row.isCheckSeWen()) {
                        int min = AppSettings.minColorTemperature;//最小值
                        int max = AppSettings.maxColorTemperature;//最大值
                        int progress = row.getSeWenProgress();
                        // Splits the liangDu progress between Y2 and Y1 according to where the
                        // seWen progress lies between min and max, in hundreds with integer
                        // division. Example with min 2700, max 6500, progress 4000 and liangDu 80:
                        // q=40, v=38, Y2=(40-27)/38*80+0.5 → 27 and Y1=(65-40)/38*80+0.5 → 53. The
                        // +0.5 rounds, because the cast truncates.
                        int q = progress / 100;
                        int v = (max - min) / 100;
                        int Y2 = (int) (1.0 * ((q - min / 100)) / v * row.getLiangDuProgress() + 0.5);
                        int Y1 = (int) (1.0 * ((max / 100 - q)) / v * row.getLiangDuProgress() + 0.5);
                        // A progress outside min..max can push one share below 0 or above 100.
                        // These lines and the ternaries in the next call clamp both shares to
                        // 0..100.
                        if (Y1 < 0) Y1 = 0;
                        if (Y2 < 0) Y2 = 0;
                        String code = ColorCodeUtil.buildColorTemperatureCode(true, Y2 > 100 ? 100 : Y2, Y1 > 100 ? 100 : Y1, ColorConverter.toHex(row.getCh()));
                        AppSettings.getInstance().send(AppSettings.hexToBytes(code));
                    } else {
                        // hslToRgb receives (h, l, s) in that order, and h comes from getL().
                        int l = row.getHISLiangDuProgress();
                        int s = row.getBaoHeDuProgress();
                        int h = row.getL();
                        RGBData rgbData = HslConverter.hslToRgb(h, l, s);

                        // A null result skips the send for this row; the chain still moves on.
                        if (rgbData != null) {
                            // Scales each component, taken as 0..255, to a whole percent by
                            // truncation: 128 gives (int) 50.196 = 50.
                            int redPercent = (int) (rgbData.getRd() / 255.0f * 100);
                            int greenPercent = (int) (rgbData.getGd() / 255.0f * 100);
                            int bluePercent = (int) (rgbData.getBd() / 255.0f * 100);
                            String channel = ColorConverter.toHex(row.getCh());
                            String code = ColorCodeUtil.buildRgbCode(redPercent, greenPercent, bluePercent, channel);

                            AppSettings.getInstance().send(AppSettings.hexToBytes(code));
                        }
                    }
                }
            } else {
                if (row.isOpen()) {
                    StringBuffer stringBuffer = new StringBuffer();
                    AppSettings appSettings = AppSettings.getInstance();
                    stringBuffer.append("ae0b");
                    String channel = ColorConverter.toHex(row.getCh());
                    String stat;
                    // switchOn was required true on entry, so stat is "01" whenever this line
                    // runs.
                    if (AppSettings.switchOn)
                        stat = "01";
                    else
                        stat = "00";
                    if (row.isCheckSeWen()) {
                        //色温，亮度，通道
                        int kelvin = row.getSeWenProgress();
                        int brightness = row.getLiangDuProgress();
                        // In this branch the raw progress values go straight to the builder, with
                        // false as the first argument instead of the true used in state 0.
                        String code = ColorCodeUtil.buildColorTemperatureCode(false, kelvin, brightness, channel);
                        appSettings.send(AppSettings.hexToBytes(code));
                    } else {
                        stringBuffer.append("0b");
                        stringBuffer.append("01");
                        stringBuffer.append(channel);
                        stringBuffer.append(stat);
                        int hue = row.getL();
                        int saturation = row.getBaoHeDuProgress();
                        int intensity = row.getHISLiangDuProgress();
                        // hue 以四位十六进制写入
                        String hueHex = Integer.toHexString(hue);
                        if (hueHex != null) {
                            switch (hueHex.length()) {
                                case 1:
                                    stringBuffer.append("000");
                                    stringBuffer.append(hueHex);
                                    break;
                                case 2:
                                    stringBuffer.append("00");
                                    stringBuffer.append(hueHex);
                                    break;
                                case 3:
                                    stringBuffer.append("0");
                                    stringBuffer.append(hueHex);
                                    break;
                                case 4:
                                    stringBuffer.append(hueHex);
                                    break;
                            }
                        }
                        String intensityHex = ColorConverter.toHex(intensity);
                        String saturationHex = ColorConverter.toHex(saturation);
                        stringBuffer.append(intensityHex);
                        stringBuffer.append(saturationHex);
                        // Frame: ae0b, 0b, 01, channel, state, hue in four digits,
                        // intensity, saturation, then the closing 56.
                        stringBuffer.append("56");
                        appSettings.send(AppSettings.hexToBytes(stringBuffer.toString()));
                    }
                }
            }
            // new Handler() binds to the calling thread's Looper, so every later step runs on the
            // thread that started the chain, and that thread must have a Looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendTablesFrom(items, index + 1);
                }
            }, 300);

        }
    }

    private void sendTable(final ChangKuTable table) {

        // Loads the child rows of the tapped table on the caller's thread, then starts the chain
        // at index 0.
        List<AddChangKuTable> addChangKuTables = LitePal.select("*")
                .where("changKuId = ?", table.getChangKuId() + "")
                .find(AddChangKuTable.class);

        sendTablesFrom(addChangKuTables, 0);
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(logTag, "onStop: ");
    }

    /**
     * ThreadMode.MAIN delivers this on the main thread, so reloadTables can update the adapter
     * directly.
     */
    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void refreshData(RefreshDataEvent event) {
        Log.d(logTag, "refreshData: 收到了");
        reloadTables();

    }


}
