/*
 * Edits one stored lighting effect: an ordered list of LED entries, a chosen effect number, a
 * direction, a loop count, a trail setting, speed and brightness, all held in effectSetModel and
 * its LED rows in the LitePal database. onCreateView registers the fragment on the event bus,
 * loads a model with loadEffectSet and copies it into the widgets with refreshViews. The listener
 * classes in package unnamed reach the private members through the static accessors. The
 * @EventSubscriber handlers then apply LED edits, saves, playback state, deletions and effect
 * switches. Overlay panels are added to the first child of the view with id
 * fragment_arrange_setting found through the activity, and the handlers remove them from that same
 * container.
 */
package com.yn.www.fragment.tabarrange;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yn.www.R;
import com.yn.www.adapter.LedSetEffectSelectAdapter;
import com.yn.www.adapter.LedSettingAdapter;
import com.yn.www.db.SpecialEffectSetModel;
import com.yn.www.db.SpecialLedSetModel;
import com.yn.www.mvp.MVPBaseFragment;
import com.yn.www.view.arrangeview.EditLedChView;
import com.yn.www.view.arrangeview.HsiCctBoard;
import com.yn.www.view.arrangeview.SaveLedSetView;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

import unnamed.AllLedSetEvent;
import unnamed.AppSettings;
import unnamed.ArrangeHsiCctCallback;
import unnamed.ArrangeLedSetCallback;
import unnamed.BusManager;
import unnamed.ButtonClickListener;
import unnamed.DragCountWatcher;
import unnamed.EffectPlayEvent;
import unnamed.EffectSaveEvent;
import unnamed.EffectSelectEvent;
import unnamed.EffectSelectListener;
import unnamed.EffectSpanSizeLookup;
import unnamed.EventSubscriber;
import unnamed.HslConverter;
import unnamed.LedItemClickListener;
import unnamed.LedSetEvent;
import unnamed.LedSpanSizeLookup;
import unnamed.LightSeekBarListener;
import unnamed.LoopCountWatcher;
import unnamed.SaveCallback;
import unnamed.SpeedSeekBarListener;
import unnamed.ToastUtil;

/**
 * Private fields are shared with the ButtonClickListener, watcher and seek-bar listener objects
 * built in the init methods, through the static accessors below.
 */
public class ArrangeSettingFragment extends MVPBaseFragment {
    /**
     * Placeholder image and text, shown together whenever the LED list holds no entries.
     */
    private ImageView emptyImage;
    private TextView emptyText;


    //tab
    Button ledBoardButton;
    /**
     * All three tab buttons send their clicks to the shared clickListener.
     */
    Button effectSettingButton;
    Button importButton;
    //橙灯面板
    private LedSettingAdapter ledAdapter;
    /**
     * Six-column vertical grid of the LED entries held in ledAdapter.models.
     */
    private RecyclerView ledRecyclerView;


    //特效选择面板
    private LedSetEffectSelectAdapter effectAdapter;
    /**
     * Four-column vertical grid of selectable effects; the highlighted cell is effect_value - 1.
     */
    private RecyclerView effectRecyclerView;

    //特效设置面板
    //方向
    private Button directionNoneButton, directionForwardButton, directionBackwardButton;

    //循环次数
    private EditText loopCountEdit;

    //拖尾
    private TextView dragLabel;
    /**
     * Trail count input; refreshViews shows it, with its label and on/off buttons, only when the
     * effect value is 5.
     */
    private EditText dragCountEdit;
    private Button dragOnButton, dragOffButton;

    //速度
    private TextView speedText;
    /**
     * Progress mirrors the model's speed; speedText shows the same number.
     */
    private SeekBar speedSeekBar;

    //光强
    private TextView lightText;
    /**
     * Progress mirrors effect_light; lightText shows it with a percent sign.
     */
    private SeekBar lightSeekBar;

    //播放和清空
    private Button playButton, clearButton;

    //保存特效面板
    private SaveLedSetView saveView;
    //是否为正在等待保存的特效
    public boolean pendingSave;

    //隐藏按钮
    private Button hideButton;

    /**
     * Made visible when a stored effect is loaded by an EffectSelectEvent of type 2.
     */
    private Button saveEffectButton;


    //特效对象
    public SpecialEffectSetModel effectSetModel;

    //橙灯编辑面板
    public EditLedChView editLedChView;

    //底板编辑面板
    public HsiCctBoard hsiCctBoard;
    //特效名称
    String effectName;

    /**
     * Static accessors for the listener classes in package unnamed.
     */
    public static LedSettingAdapter getLedAdapter(ArrangeSettingFragment fragment) {
        return fragment.ledAdapter;
    }

    public static ImageView getEmptyImage(ArrangeSettingFragment fragment) {
        return fragment.emptyImage;
    }

    public static TextView getEmptyText(ArrangeSettingFragment fragment) {
        return fragment.emptyText;
    }

    public static TextView getSpeedText(ArrangeSettingFragment fragment) {
        return fragment.speedText;
    }

    public static TextView getLightText(ArrangeSettingFragment fragment) {
        return fragment.lightText;
    }

    public static SaveLedSetView getSaveView(ArrangeSettingFragment fragment) {
        return fragment.saveView;
    }

    /**
     * Returns the name it stores, so a caller can use the call inside an expression; the stored
     * name is what the pending-save path writes into the new record.
     */
    public static String setEffectName(ArrangeSettingFragment fragment, String name) {
        fragment.effectName = name;
        return name;
    }

    /**
     * checkDeviceReady also shows a toast for the first condition that fails.
     */
    public static boolean accessCheckDeviceReady(ArrangeSettingFragment fragment) {
        return fragment.checkDeviceReady();
    }

    public static boolean accessIsEffectValid(ArrangeSettingFragment fragment) {
        return fragment.isEffectValid();
    }

    /**
     * Carries the same API 26 requirement as showEditLedCh, which it calls.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void accessShowEditLedCh(ArrangeSettingFragment fragment, SpecialLedSetModel model) {
        fragment.showEditLedCh(model);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void accessShowHsiCctBoard(ArrangeSettingFragment fragment, SpecialEffectSetModel model, int type) {
        fragment.showHsiCctBoard(model, type);
    }

    public static void accessShowSaveView(ArrangeSettingFragment fragment) {
        fragment.showSaveView();
    }

    /**
     * Picks the first row whose is_use column is 0, in ascending model_id order. If no such row
     * exists it builds an unsaved model with model_id 101 and effect_value -1, so refreshViews
     * sets the selector position to -2 and highlights no effect.
     */
    private void loadEffectSet() {
        List<SpecialEffectSetModel> models = LitePal.where("is_use= ?", "0").order("model_id asc").find(SpecialEffectSetModel.class);
        if (models.size() != 0) {//使用第一个未使用的特效
            effectSetModel = models.get(0);
        } else {//新建一个临时特效
            effectSetModel = new SpecialEffectSetModel();
            effectSetModel.setModel_id(101);
            effectSetModel.setEffect_value(-1);
            effectSetModel.setEffect_direction(0);
            effectSetModel.setToDefault("is_use");
            effectSetModel.setLoop_num(1);
        }
    }

    /**
     * Pushes every field of effectSetModel into the widgets, and must run after all the init
     * methods because it touches each adapter and view.
     */
    private void refreshViews() {
        //清空下原来的数据
        ledAdapter.models.clear();
        ledAdapter.notifyDataSetChanged();
        String ledset_ids = effectSetModel.getLed_set_ids();
        // This first check only looks at the raw id string; the check after loadModels overrides
        // it with the number of entries actually loaded.
        if (ledset_ids == null || effectSetModel.getLed_set_ids().length() == 0) {
            emptyText.setVisibility(View.VISIBLE);
            emptyImage.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.GONE);
            emptyImage.setVisibility(View.GONE);
        }
        ledAdapter.loadModels(effectSetModel.getLed_set_ids());
        // If loadModels yields no entries, the placeholder is shown here even when the id string
        // was not empty.
        if (ledAdapter.models.size() == 0) {
            emptyImage.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.VISIBLE);
        } else {
            emptyImage.setVisibility(View.GONE);
            emptyText.setVisibility(View.GONE);
        }

        // Effect numbers start at 1 and grid positions at 0, so effect 5 highlights cell 4.
        effectAdapter.selectedPosition = effectSetModel.getEffect_value() - 1;
        effectAdapter.notifyDataSetChanged();
        //方向
        directionNoneButton.setSelected(effectSetModel.getEffect_direction() == 0);
        directionForwardButton.setSelected(effectSetModel.getEffect_direction() == 1);
        directionBackwardButton.setSelected(effectSetModel.getEffect_direction() == 2);
        //速度

        speedSeekBar.setProgress(effectSetModel.getSpeed());
        speedText.setText(String.valueOf(effectSetModel.getSpeed()));
        //亮度
        lightSeekBar.setProgress(effectSetModel.getEffect_light());
        // A brightness of 80 shows as "80%".
        lightText.setText(String.valueOf(effectSetModel.getEffect_light() + "%"));
        //loop number;
        if (effectSetModel.getLoop_num() != -1) {
            loopCountEdit.setText(String.valueOf(effectSetModel.getLoop_num()));
        } else {
            loopCountEdit.setText("1");
            effectSetModel.setLoop_num(1);
        }
        //drag number
        if (effectSetModel.getLed_num_drag() != -1) {
            dragCountEdit.setText(String.valueOf(effectSetModel.getLed_num_drag()));
        } else {
            dragCountEdit.setText("1");
            effectSetModel.setLed_num_drag(1);
        }
        //是否可以设置拖尾
        if (effectSetModel.getEffect_value() != 5) {
            dragLabel.setVisibility(View.GONE);
            dragCountEdit.setVisibility(View.GONE);
            dragOnButton.setVisibility(View.GONE);
            dragOffButton.setVisibility(View.GONE);
        } else {
            dragLabel.setVisibility(View.VISIBLE);
            dragCountEdit.setVisibility(View.VISIBLE);
            dragOnButton.setVisibility(View.VISIBLE);
            dragOffButton.setVisibility(View.VISIBLE);
        }
        //是否在打开状态
        dragOnButton.setSelected(effectSetModel.getIs_drag() == 1);
        dragOffButton.setSelected(effectSetModel.getIs_drag() == 0);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Pairs with the register call in onCreateView, so no event reaches the fragment after it is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        BusManager.getInstance().unregister(this);
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onGetLedSetEvent(LedSetEvent event) {
        Log.e("=====>", "event receive");
        // Only the upper bound is checked before the list is indexed.
        if (event.position >= ledAdapter.models.size()) return;
        SpecialLedSetModel model = ledAdapter.models.get(event.position);
        if (event.isSet) {
            model.setIs_set(true);
        } else {
            model.setToDefault("is_set");
        }
        // An id of 0 marks an entry that has never been stored, so save() inserts it here; entries
        // that are already stored change only in memory until the effect is saved.
        if (model.getId() == 0) {
            model.save();
        }

        editLedChView.hide();
        RelativeLayout contentView = getActivity().findViewById(R.id.fragment_arrange_setting);
        ((ViewGroup) contentView.getChildAt(0)).removeView(editLedChView);
        ledAdapter.notifyDataSetChanged();
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onGetEffectSaveEvent(EffectSaveEvent event) {
        //特效列表保存
        if (pendingSave) {
            List<SpecialEffectSetModel> models = LitePal.where("is_use= ?", "0").order("model_id asc").find(SpecialEffectSetModel.class);
            // When no unused slot is left, the method returns with pendingSave still true and the
            // save panel still shown.
            if (models.size() == 0) {
                return;
            }
            // The flag is cleared before any row is written, so a failed save() below does not set
            // it again.
            pendingSave = false;
            SpecialEffectSetModel model = models.get(0);
            //先保存橙灯
            String ledIds = null;
            // Each entry is stored as a new row, so the new effect never shares LED rows with the
            // one being edited; three copies given ids 7, 8 and 9 give the string "7,8,9".
            for (int i = 0; i < ledAdapter.models.size(); i++) {
                SpecialLedSetModel ledSetModel = ledAdapter.models.get(i);
                SpecialLedSetModel copyModel = new SpecialLedSetModel();
                copyModel.setIs_set(ledSetModel.isIs_set());
                copyModel.setCh(ledSetModel.getCh());
                copyModel.setIs_hsi(ledSetModel.isIs_hsi());
                copyModel.setHue(ledSetModel.getHue());
                copyModel.setSat(ledSetModel.getSat());
                copyModel.setInt_hsi(ledSetModel.getInt_hsi());
                copyModel.setCct(ledSetModel.getCct());
                copyModel.setGm(ledSetModel.getGm());
                copyModel.setInt_cct(ledSetModel.getInt_cct());
                copyModel.save();
                if (ledIds == null) {
                    ledIds = String.valueOf(copyModel.getId());
                } else {
                    ledIds = ledIds + "," + copyModel.getId();
                }
            }
            //保存特效编号和设置   model id保持不变
            //拷贝名字
            if (effectName.equals(effectSetModel.getName())) {//重复了
                effectName = effectSetModel.getName() + '_' + 1;
            }
            // The slot keeps its own model_id; only its contents and its is_use flag change.
            model.setLed_set_ids(ledIds);
            model.setName(effectName);
            model.setIs_use(true);
            model.setEffect_value(effectSetModel.getEffect_value());
            model.setEffect_direction(effectSetModel.getEffect_direction());
            model.setSpeed(effectSetModel.getSpeed());
            model.setEffect_light(effectSetModel.getEffect_light());
            model.setLoop_num(effectSetModel.getLoop_num());
            model.setIs_drag(effectSetModel.getIs_drag());
            model.setLed_num_drag(effectSetModel.getLed_num_drag());
            model.setBoard_is_hsi(effectSetModel.isBoard_is_hsi());
            model.setBoard_hue(effectSetModel.getBoard_hue());
            model.setBoard_sat(effectSetModel.getBoard_sat());
            model.setBoard_int_hsi(effectSetModel.getBoard_int_hsi());
            model.setBoard_cct(effectSetModel.getBoard_cct());
            model.setBoard_gm(effectSetModel.getBoard_gm());
            model.setBoard_int_cct(effectSetModel.getBoard_int_cct());
            model.setCommon_led_is_hsi(effectSetModel.isCommon_led_is_hsi());
            model.setCommon_led_hue(effectSetModel.getCommon_led_hue());
            model.setCommon_led_sat(effectSetModel.getCommon_led_sat());
            model.setCommon_led_int_hsi(effectSetModel.getCommon_led_int_hsi());
            model.setCommon_led_cct(effectSetModel.getCommon_led_cct());
            model.setCommon_led_gm(effectSetModel.getCommon_led_gm());
            model.setCommon_led_int_cct(effectSetModel.getCommon_led_int_cct());
            if (model.save()) {
                RelativeLayout contentView = getActivity().findViewById(R.id.fragment_arrange_setting);
                ViewGroup decorView = (ViewGroup) contentView.getChildAt(0);
                saveView.dismiss();
                decorView.removeView(saveView);
                // The slot just filled now has is_use set, so loadEffectSet moves on to the next
                // unused slot, or to a new temporary model if none is left.
                loadEffectSet();
                refreshViews();

                //视图切换
                BusManager.getInstance().post(new EffectSelectEvent(0, 1));
            } else {
                Log.e("save", "failed");
            }
            return;
        }
        // Events for any other model id are ignored.
        if (event.modelId != effectSetModel.getModel_id()) return;
        //保存橙灯设置
        for (int i = 0; i < ledAdapter.models.size(); i++) {
            SpecialLedSetModel model = ledAdapter.models.get(i);
            // Writes each entry's in-memory changes to the row with its id, including is_set
            // changes made in onGetLedSetEvent.
            model.updateAll("id=" + model.getId());
        }
        effectSetModel.setIs_use(true);
        if (effectSetModel.save()) {
            RelativeLayout contentView = getActivity().findViewById(R.id.fragment_arrange_setting);
            ViewGroup decorView = (ViewGroup) contentView.getChildAt(0);
            saveView.dismiss();
            decorView.removeView(saveView);
            loadEffectSet();
            refreshViews();
            //视图切换
            BusManager.getInstance().post(new EffectSelectEvent(0, 1));

        } else {
            Log.e("save", "failed");
        }

    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onGetEffectPlayEvent(EffectPlayEvent event) {
        if (event.type == 1) {
            if (event.value == 0) {
                playButton.setSelected(false);
                playButton.setText(getActivity().getResources().getString(R.string.play_label));
            } else {
                playButton.setSelected(true);
                playButton.setText(getActivity().getResources().getString(R.string.pause_label));
            }
        }
        //删除
        else if (event.type == 3) {
            //先获取橙灯编号列表
            String label = effectSetModel.getLed_set_ids();
            // The id string must not be null here, or split throws.
            String[] atoms = label.split(",");
            if (event.position >= ledAdapter.models.size()) return;
            //将label 去除一个
            if (atoms.length > 1) {
                String newLabels = "";
                for (int i = 0; i < atoms.length; i++) {
                    if (atoms[i].equals(String.valueOf(ledAdapter.models.get(event.position).getId()))) continue;
                    if (newLabels.length() == 0) {
                        newLabels = atoms[i];
                    } else {
                        newLabels = newLabels + "," + atoms[i];
                    }
                }
                //设置新的标签
                effectSetModel.setLed_set_ids(newLabels);
            } else {
                effectSetModel.setLed_set_ids("");
            }
            // The full range check runs only after the id string has been rewritten, so an
            // out-of-range position still changes the model in memory.
            if (event.position < 0 || event.position >= ledAdapter.models.size()) return;
            SpecialLedSetModel model = ledAdapter.models.get(event.position);
            ledAdapter.models.remove(event.position);
            if (ledAdapter.models.size() == 0) {
                emptyImage.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.VISIBLE);
            }
            // The LED row is deleted and the effect is stored with its shorter id string before
            // the grid is redrawn.
            model.delete();
            effectSetModel.save();
            ledAdapter.notifyDataSetChanged();
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onGetEventBus(EffectSelectEvent event) {
        Log.e("==>", "get Event = " + String.valueOf(event.type));
        if (event.type == 2) {//加载指定编号的特效
            List<SpecialEffectSetModel> models = LitePal.where("model_id=?", String.valueOf(event.modelId)).find(SpecialEffectSetModel.class);
            if (models == null || models.size() == 0) {
                loadEffectSet();
            } else {
                effectSetModel = null;
                effectSetModel = models.get(0);
            }
            //更新视图
            refreshViews();
            saveEffectButton.setVisibility(View.VISIBLE);
            effectName = effectSetModel.getName();
        } else if (event.type == 3) {//当前特效未保存时，转存到第一个未使用的特效
            // Effects already saved are left where they are.
            if (effectSetModel.isIs_use()) return;
            int modelId = event.modelId;
            // The empty branch means the move goes ahead. For example, the temporary model 101
            // moves, current 7 with event id 5 moves, and current 3 with event id 5 returns.
            if (effectSetModel.getModel_id() > modelId || effectSetModel.getModel_id() < 1 || effectSetModel.getModel_id() > 10) {

            } else {
                return;
            }
            List<SpecialEffectSetModel> models = LitePal.where("is_use=?", "0").order("model_id asc").find(SpecialEffectSetModel.class);

            if (models.size() != 0) {
                SpecialEffectSetModel model = models.get(0);
                //还原并且加载新的
                model.setName(effectSetModel.getName());
                model.setLed_set_ids(effectSetModel.getLed_set_ids());
                model.setEffect_value(effectSetModel.getEffect_value());
                model.setEffect_direction(effectSetModel.getEffect_direction());
                model.setSpeed(effectSetModel.getSpeed());
                model.setEffect_light(effectSetModel.getEffect_light());
                model.setLoop_num(effectSetModel.getLoop_num());
                model.setIs_drag(effectSetModel.getIs_drag());
                model.setLed_num_drag(effectSetModel.getLed_num_drag());
                model.setBoard_is_hsi(effectSetModel.isBoard_is_hsi());
                model.setBoard_hue(effectSetModel.getBoard_hue());
                model.setBoard_sat(effectSetModel.getBoard_sat());
                model.setBoard_int_hsi(effectSetModel.getBoard_int_hsi());
                model.setBoard_cct(effectSetModel.getBoard_cct());
                model.setBoard_gm(effectSetModel.getBoard_gm());
                model.setBoard_int_cct(effectSetModel.getBoard_int_cct());
                model.setCommon_led_is_hsi(effectSetModel.isCommon_led_is_hsi());
                model.setCommon_led_hue(effectSetModel.getCommon_led_hue());
                model.setCommon_led_sat(effectSetModel.getCommon_led_sat());
                model.setCommon_led_int_hsi(effectSetModel.getCommon_led_int_hsi());
                model.setCommon_led_cct(effectSetModel.getCommon_led_cct());
                model.setCommon_led_gm(effectSetModel.getCommon_led_gm());
                model.setCommon_led_int_cct(effectSetModel.getCommon_led_int_cct());
                effectSetModel = null;
                // The slot is changed only in memory here; it reaches the database when a later
                // save path stores it.
                effectSetModel = model;
                refreshViews();
            }
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onGetAllLedSetEvent(AllLedSetEvent event) {
        if (event.applyAll) {
            //复制公共橙灯的设置
            for (int i = 0; i < ledAdapter.models.size(); i++) {
                SpecialLedSetModel ledSetModel = ledAdapter.models.get(i);

                if (effectSetModel.isCommon_led_is_hsi()) {
                    ledSetModel.setIs_hsi(true);
                } else {
                    // A false HSI flag is set through setToDefault rather than setIs_hsi(false).
                    ledSetModel.setToDefault("is_hsi");
                }
                ledSetModel.setHue(effectSetModel.getCommon_led_hue());
                ledSetModel.setSat(effectSetModel.getCommon_led_sat());
                ledSetModel.setInt_hsi(effectSetModel.getCommon_led_int_hsi());
                ledSetModel.setCct(effectSetModel.getCommon_led_cct());
                ledSetModel.setGm(effectSetModel.getCommon_led_gm());
                ledSetModel.setInt_cct(effectSetModel.getCommon_led_int_cct());
                ledSetModel.save();
            }
            RelativeLayout contentView = getActivity().findViewById(R.id.fragment_arrange_setting);
            ViewGroup decorView = (ViewGroup) contentView.getChildAt(0);
            hsiCctBoard.hide();
            decorView.removeView(hsiCctBoard);
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The bus is registered before any widget exists, and loadEffectSet runs before the init
        // methods so that the final refreshViews has a model to show.
        View rootView = inflater.inflate(R.layout.fragment_arrange_setting, container, false);
        BusManager.getInstance().register(this);

        loadEffectSet();
        emptyImage = rootView.findViewById(R.id.iv_empty);
        emptyText = rootView.findViewById(R.id.tv_empty);
        ledBoardButton = rootView.findViewById(R.id.btn_led_setting);
        ledBoardButton.setOnClickListener(clickListener);
        effectSettingButton = rootView.findViewById(R.id.btn_effect_setting);
        effectSettingButton.setOnClickListener(clickListener);
        importButton = rootView.findViewById(R.id.btn_import);
        importButton.setOnClickListener(clickListener);
        //adapter初始化
        initLedList(rootView);
        initEffectList(rootView);
        initButtonsAndInputs(rootView);
        refreshViews();
        return rootView;
    }

    public void initLedList(View parentView) {
        //橙灯列表初始化
        int spanCount = 6;
        // Orientation 1 is GridLayoutManager.VERTICAL; LedSpanSizeLookup decides how many of the
        // six columns each cell takes.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), spanCount, 1, false);
        ledRecyclerView = parentView.findViewById(R.id.recyclerView_main);
        ledRecyclerView.setLayoutManager(gridLayoutManager);
        ledAdapter = new LedSettingAdapter();
        ledRecyclerView.setAdapter(ledAdapter);
        //模块大小设置
        gridLayoutManager.setSpanSizeLookup(new LedSpanSizeLookup(this));
        // LedItemClickListener receives the fragment so it can reach the private members through
        // the static accessors.
        ledAdapter.listener = new LedItemClickListener(this);
    }



    /**
     * Checks connection, then readiness, then mode 2, in that order, and shows a toast only for
     * the first that fails.
     */
    private boolean checkDeviceReady() {
        if (!AppSettings.connected) {
            ToastUtil.show(getActivity().getResources().getString(R.string.app_need_connect_device));
            return false;
        } else {
            if (!AppSettings.ready) {
                ToastUtil.show(getActivity().getResources().getString(R.string.app_need_ready));
                return false;
            }
            if (AppSettings.mode != 2) {
                ToastUtil.show(getActivity().getResources().getString(R.string.app_need_sp_mode));
                return false;
            }
            return true;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void showEditLedCh(SpecialLedSetModel model) {
        editLedChView = new EditLedChView(getActivity());
        editLedChView.bindModel(model);
        editLedChView.setBackgroundColor(Color.argb(80, 0, 0, 0));//alpha//red//green//blue
        RelativeLayout contentView = getActivity().findViewById(R.id.fragment_arrange_setting);
        View decorView = contentView.getChildAt(0);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        //编辑橙灯面板的回调接口
        ((ViewGroup) decorView).addView(editLedChView, layoutParams);
        editLedChView.setLedSetCallBack(new ArrangeLedSetCallback(this, (ViewGroup) decorView));


    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void showHsiCctBoard(SpecialEffectSetModel model, int type) {
        hsiCctBoard = new HsiCctBoard(getActivity(), type);
        hsiCctBoard.bindModel(model);
        hsiCctBoard.setBackgroundColor(Color.argb(80, 0, 0, 0));//alpha//red//green//blue

        RelativeLayout contentView = getActivity().findViewById(R.id.fragment_arrange_setting);
        View decorView = contentView.getChildAt(0);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        //编辑底板面板的回调接口
        ((ViewGroup) decorView).addView(hsiCctBoard, layoutParams);
        hsiCctBoard.setHsicctCallBack(new ArrangeHsiCctCallback(this, (ViewGroup) decorView));
    }


    public void initEffectList(View parentView) {
        //特效列表初始化
        int spanCount = 4;
        // Four columns, vertical; EffectSpanSizeLookup sets how many columns each cell takes.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), spanCount, 1, false);
        effectRecyclerView = parentView.findViewById(R.id.recyclerView_selector);
        effectRecyclerView.setLayoutManager(gridLayoutManager);
        effectAdapter = new LedSetEffectSelectAdapter(getActivity());
        effectRecyclerView.setAdapter(effectAdapter);
        //模块大小设置
        gridLayoutManager.setSpanSizeLookup(new EffectSpanSizeLookup(this));
        effectAdapter.setListener(new EffectSelectListener(this));

    }

    /**
     * Every button here shares clickListener, and the two text fields and two seek bars each get a
     * listener object that holds the fragment.
     */
    public void initButtonsAndInputs(View parentView) {
        directionNoneButton = parentView.findViewById(R.id.btn_direction_none);
        directionForwardButton = parentView.findViewById(R.id.btn_direction_forward);
        directionBackwardButton = parentView.findViewById(R.id.btn_direction_backward);
        loopCountEdit = parentView.findViewById(R.id.et_loop);
        dragLabel = parentView.findViewById(R.id.tv_drag);
        dragCountEdit = parentView.findViewById(R.id.et_drag);
        hideButton = parentView.findViewById(R.id.btn_hide);
        // The hide button starts out hidden and is wired to the same click listener as the rest.
        hideButton.setVisibility(View.GONE);//初始是隐藏的

        dragOnButton = parentView.findViewById(R.id.btn_drag_on);
        dragOffButton = parentView.findViewById(R.id.btn_drag_off);
        playButton = parentView.findViewById(R.id.btn_play);
        clearButton = parentView.findViewById(R.id.btn_clear);
        saveEffectButton = parentView.findViewById(R.id.btn_save);

        directionNoneButton.setOnClickListener(clickListener);
        directionForwardButton.setOnClickListener(clickListener);
        directionBackwardButton.setOnClickListener(clickListener);
        hideButton.setOnClickListener(clickListener);
        dragOnButton.setOnClickListener(clickListener);
        dragOffButton.setOnClickListener(clickListener);
        playButton.setOnClickListener(clickListener);
        clearButton.setOnClickListener(clickListener);
        saveEffectButton.setOnClickListener(clickListener);
        //速度调节
        speedText = parentView.findViewById(R.id.tv_speed);
        speedSeekBar = parentView.findViewById(R.id.sb_speed);
        //亮度调节
        lightText = parentView.findViewById(R.id.tv_light);
        lightSeekBar = parentView.findViewById(R.id.sb_light);

        speedSeekBar.setOnSeekBarChangeListener(new SpeedSeekBarListener(this));
        lightSeekBar.setOnSeekBarChangeListener(new LightSeekBarListener(this));

        loopCountEdit.addTextChangedListener(new LoopCountWatcher(this));
        dragCountEdit.addTextChangedListener(new DragCountWatcher(this));


    }


    /**
     * Field initialisers run when the fragment is constructed, so this listener already exists
     * when the init methods attach it.
     */
    private View.OnClickListener clickListener = new ButtonClickListener(this);

    /**
     * Integer.valueOf throws NumberFormatException on text that is not an integer, so both fields
     * must hold digits when this runs; isEffectValid checks the loop field for every effect and
     * the trail field for effect 5.
     */
    private void showSaveView() {
        String loop = loopCountEdit.getText().toString();
        effectSetModel.setLoop_num(Integer.valueOf(loop));
        String drag = dragCountEdit.getText().toString();
        effectSetModel.setLed_num_drag(Integer.valueOf(drag));

        // The panel opens with the current effect name, and SaveCallback receives the container so
        // it can remove the panel.
        saveView = new SaveLedSetView(getActivity(), effectSetModel.getName());
        RelativeLayout contentView = getActivity().findViewById(R.id.fragment_arrange_setting);
        View decorView = contentView.getChildAt(0);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        ((ViewGroup) decorView).addView(saveView, layoutParams);

        saveView.setEffectSaveCallback(new SaveCallback(this, (ViewGroup) decorView));

    }


    /**
     * Returns false at the first failing check, after showing its warning toast; the order is
     * entries, effect, direction, loop count, then trail settings for effect 5.
     */
    private boolean isEffectValid() {
        if (ledAdapter.models.size() == 0) {
            ToastUtil.show(getActivity().getResources().getString(R.string.add_led_warning));
            return false;
        }
        if (effectSetModel.getEffect_value() == -1) {
            ToastUtil.show(getActivity().getResources().getString(R.string.select_effect_warning));
            return false;
        }
        if (effectSetModel.getEffect_value() != 9 && effectSetModel.getEffect_direction()==-1) {
           //最后的不需要加方向
            ToastUtil.show(getActivity().getResources().getString(R.string.effect_direction_warning));
            return false;
        }
        //loop验证
        String loopString = loopCountEdit.getText().toString();
        // The loop count must be a whole number from 1 to 255, so "0" and "256" fail and "255"
        // passes.
        if (!HslConverter.isNumeric(loopString) || Integer.valueOf(loopString) <= 0 || Integer.valueOf(loopString) > 255) {
            ToastUtil.show(getActivity().getResources().getString(R.string.loop_error_warning));
            return false;
        } else {
            // Text with a leading zero such as "05" is rejected even though its value is in range.
            if (HslConverter.hasLeadingZero(loopString)) {
                ToastUtil.show(getActivity().getResources().getString(R.string.loop_error_warning));
                return false;
            }
        }
        if (effectSetModel.getEffect_value() == 5) {
            String dragString = dragCountEdit.getText().toString();
            // The trail count runs from 1 to the number of entries; with 6 entries "7" fails, and
            // the warning ends with "6".
            if (!HslConverter.isNumeric(dragString) || Integer.valueOf(dragString) <= 0 || Integer.valueOf(dragString) > ledAdapter.models.size()) {
                ToastUtil.show(getActivity().getResources().getString(R.string.drag_count_warning) + String.valueOf(ledAdapter.models.size()));
                return false;
            } else {
                if (HslConverter.hasLeadingZero(dragString)) {
                    ToastUtil.show(getActivity().getResources().getString(R.string.drag_count_warning) + String.valueOf(ledAdapter.models.size()));
                    return false;
                }
            }
            //drag没有设置开关
            if (!dragOnButton.isSelected() && !dragOffButton.isSelected()) {
                ToastUtil.show(getActivity().getResources().getString(R.string.select_drag_label));
                return false;
            }

        }

        return true;
    }


}
