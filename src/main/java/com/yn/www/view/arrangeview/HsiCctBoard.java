/*
 * Panel that edits the HSI or CCT colour settings of a SpecialEffectSetModel for one of two
 * targets chosen by boardType. A value of 0 edits the model's board_* fields, and any other value
 * edits its common_led_* fields. It inflates the same layout as the channel editor, hides the
 * channel label and input, and sets the title to match the target. bindModel stores the model, or
 * a new one with model id 0, and refreshViews copies that target's values onto the seek bars,
 * labels, mode buttons and visible sub-panel. boardType must be set before initView runs, which
 * only the (Context, int) constructor does; the other two constructors leave it at 0.
 */
package com.yn.www.view.arrangeview;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yn.www.R;
import com.yn.www.app.AppApplication;
import com.yn.www.db.SpecialEffectSetModel;

import unnamed.AppSettings;
import unnamed.HsiCctBoardCctBtnListener;
import unnamed.HsiCctBoardCctIntListener;
import unnamed.HsiCctBoardCctListener;
import unnamed.HsiCctBoardCloseListener;
import unnamed.HsiCctBoardConfirmListener;
import unnamed.HsiCctBoardGmListener;
import unnamed.HsiCctBoardHsiBtnListener;
import unnamed.HsiCctBoardHsiIntListener;
import unnamed.HsiCctBoardHueListener;
import unnamed.HsiCctBoardSatListener;
import unnamed.HsiCctCallback;

public class HsiCctBoard extends RelativeLayout
{
    @BindView(R.id.board_top_title)
    TextView topTitleTxt;
    @BindView(R.id.ch_title_txt)
    TextView chTitleTxt;
    @BindView(R.id.close_hsi_btn)
    Button closeBtn;
    @BindView(R.id.hsi_board_layout)
    public RelativeLayout hsiBoard;
    @BindView(R.id.cct_board_layout)
    public RelativeLayout cctBoard;
    //通道
    @BindView(R.id.ch_edittext)
    public EditText chEditview;
    //hsi相关
    @BindView(R.id.hsi_btn)
    public Button hsiBtn;
    @BindView(R.id.hsi_hue_value_text)
    public TextView hueValueTxt;
    @BindView(R.id.hsi_sat_value_text)
    public TextView satValueTxt;
    @BindView(R.id.hsi_int_value_text)
    public TextView hsiIntValueTxt;
    //cct相关
    @BindView(R.id.cct_btn)
    public Button cctBtn;
    @BindView(R.id.cct_value_text)
    public TextView cctValueTxt;
    @BindView(R.id.gm_value_txt)
    public TextView gmValueTxt;
    @BindView(R.id.cct_int_txet)
    public TextView cctIntValueTxt;
    @BindView(R.id.hsi_cct_confirm_btn)
    Button confirmBtn;
    //HSI Seekbar
    @BindView(R.id.hsi_hue_seekbar)
    SeekBar hueBar;
    @BindView(R.id.hsi_sat_seekbar)
    SeekBar satBar;
    @BindView(R.id.hsi_int_seekbar)
    SeekBar hsiIntBar;

    //CCT Seekbar
    @BindView(R.id.cct_seekbar)
    SeekBar cctBar;
    @BindView(R.id.gm_seekbar)
    SeekBar gmBar;
    @BindView(R.id.cct_int_seekbar)
    SeekBar cctIntBar;

    /**
     * Null until bindModel runs; each call replaces it.
     */
    public SpecialEffectSetModel effectSetModel;
    public HsiCctCallback hsiCctCallback;

    /**
     * The callback is only stored by the methods here.
     */
    public void setHsicctCallBack(HsiCctCallback callBack)
    {
        this.hsiCctCallback = callBack;
    }

    //0: board, 1: common led
    public int boardType;

    /**
     * Must run after construction because it writes to the bound views. A null model gets a new
     * object with only model id 0 set, so its other fields keep whatever defaults
     * SpecialEffectSetModel gives them.
     */
    public void bindModel(SpecialEffectSetModel model)
    {
        if (model == null)
        {
            this.effectSetModel = new SpecialEffectSetModel();
            this.effectSetModel.setModel_id(0);
        }
        else
        {
            this.effectSetModel = model;
        }
        //CCT only for device state 0xf5/0xf6
        if (AppApplication.getDeviceState() == 0xf5 || AppApplication.getDeviceState() == 0xf6)
        {
            // In these device states the HSI button and the GM bar are disabled, and refreshViews
            // does not change enabled flags. The selection, colours and panel visibility set here
            // are redrawn by refreshViews from the target's is_hsi flag.
            hsiBtn.setSelected(false);
            //禁用色坐标按钮
            hsiBtn.setEnabled(false);

            cctBtn.setSelected(true);
            hsiBtn.setTextColor(Color.BLACK);
            cctBtn.setTextColor(Color.WHITE);
            gmBar.setEnabled(false);
            if (cctBoard.getVisibility() != VISIBLE)
            {
                cctBoard.setVisibility(VISIBLE);
                hsiBoard.setVisibility(GONE);
            }
            hsiBtn.setSelected(false);
            cctBtn.setSelected(true);
            hsiBtn.setTextColor(Color.BLACK);
            cctBtn.setTextColor(Color.WHITE);
            // Only the flag of the current target is passed to setToDefault. A boardType other
            // than 0 or 1 passes no flag, although refreshViews then reads the common LED fields
            // for it.
            if (boardType == 0)
            {
                this.effectSetModel.setToDefault("board_is_hsi");
            }
            else if (boardType == 1)
            {
                this.effectSetModel.setToDefault("common_led_is_hsi");
            }
        }
        // Runs in every case, so the views always match the bound model.
        refreshViews();
    }

    /**
     * The two branches are identical except for which model fields they read, so a change to one
     * display rule needs the same change in the other.
     */
    private void refreshViews()
    {
        if (boardType == 0)
        {
            hsiBtn.setSelected(effectSetModel.isBoard_is_hsi());
            cctBtn.setSelected(!effectSetModel.isBoard_is_hsi());
            if (effectSetModel.isBoard_is_hsi())
            {
                hsiBtn.setTextColor(Color.WHITE);
                cctBtn.setTextColor(Color.BLACK);
                hsiBoard.setVisibility(VISIBLE);
                cctBoard.setVisibility(GONE);
            }
            else
            {
                hsiBtn.setTextColor(Color.BLACK);
                cctBtn.setTextColor(Color.WHITE);
                hsiBoard.setVisibility(GONE);
                cctBoard.setVisibility(VISIBLE);
            }
            // Both panels' bars are filled, so the hidden one also holds the model's values.
            // setProgress clamps to each bar's range, while the labels show the raw values.
            hueBar.setProgress(effectSetModel.getBoard_hue());
            satBar.setProgress(effectSetModel.getBoard_sat());
            hsiIntBar.setProgress(effectSetModel.getBoard_int_hsi());

            cctBar.setProgress(effectSetModel.getBoard_cct());
            gmBar.setProgress(effectSetModel.getBoard_gm());
            cctIntBar.setProgress(effectSetModel.getBoard_int_cct());

            hueValueTxt.setText(effectSetModel.getBoard_hue() + "°");
            satValueTxt.setText(effectSetModel.getBoard_sat() + "%");
            hsiIntValueTxt.setText(effectSetModel.getBoard_int_hsi() + "%");
            // Converts the board CCT index back to kelvin; for example, index 15 with a minCct of
            // 3000 shows "4500K".
            cctValueTxt.setText(String.valueOf(effectSetModel.getBoard_cct() * 100 + AppSettings.minCct) + "K");
            // GM is shown in tenths: -4 as "M0.4", 10 as "G1.0", and 0 as "GM0.0". Values outside
            // -10..10 match no branch, so the label keeps its earlier text.
            if (effectSetModel.getBoard_gm() == 0)
            {
                gmValueTxt.setText("GM" + effectSetModel.getBoard_gm() + ".0");
            }
            else if (effectSetModel.getBoard_gm() < 0 && effectSetModel.getBoard_gm() > -10)
            {
                gmValueTxt.setText("M0." + effectSetModel.getBoard_gm() * (-1));
            }
            else if (effectSetModel.getBoard_gm() > 0 && effectSetModel.getBoard_gm() < 10)
            {
                gmValueTxt.setText("G0." + effectSetModel.getBoard_gm());
            }
            else if (effectSetModel.getBoard_gm() == -10)
            {
                gmValueTxt.setText("M1.0");
            }
            else if (effectSetModel.getBoard_gm() == 10)
            {
                gmValueTxt.setText("G1.0");
            }
            cctIntValueTxt.setText(effectSetModel.getBoard_int_cct() + "%");
        }
        else
        {
            // Any boardType other than 0 reads the common LED fields.
            hsiBtn.setSelected(effectSetModel.isCommon_led_is_hsi());
            cctBtn.setSelected(!effectSetModel.isCommon_led_is_hsi());
            if (effectSetModel.isCommon_led_is_hsi())
            {
                hsiBtn.setTextColor(Color.WHITE);
                cctBtn.setTextColor(Color.BLACK);
                hsiBoard.setVisibility(VISIBLE);
                cctBoard.setVisibility(GONE);
            }
            else
            {
                hsiBtn.setTextColor(Color.BLACK);
                cctBtn.setTextColor(Color.WHITE);
                hsiBoard.setVisibility(GONE);
                cctBoard.setVisibility(VISIBLE);
            }
            hueBar.setProgress(effectSetModel.getCommon_led_hue());
            satBar.setProgress(effectSetModel.getCommon_led_sat());
            hsiIntBar.setProgress(effectSetModel.getCommon_led_int_hsi());

            cctBar.setProgress(effectSetModel.getCommon_led_cct());
            gmBar.setProgress(effectSetModel.getCommon_led_gm());
            cctIntBar.setProgress(effectSetModel.getCommon_led_int_cct());

            hueValueTxt.setText(effectSetModel.getCommon_led_hue() + "°");
            satValueTxt.setText(effectSetModel.getCommon_led_sat() + "%");
            hsiIntValueTxt.setText(effectSetModel.getCommon_led_int_hsi() + "%");
            cctValueTxt.setText(String.valueOf(effectSetModel.getCommon_led_cct() * 100 + AppSettings.minCct) + "K");
            if (effectSetModel.getCommon_led_gm() == 0)
            {
                gmValueTxt.setText("GM" + effectSetModel.getCommon_led_gm() + ".0");
            }
            else if (effectSetModel.getCommon_led_gm() < 0 && effectSetModel.getCommon_led_gm() > -10)
            {
                gmValueTxt.setText("M0." + effectSetModel.getCommon_led_gm() * (-1));
            }
            else if (effectSetModel.getCommon_led_gm() > 0 && effectSetModel.getCommon_led_gm() < 10)
            {
                gmValueTxt.setText("G0." + effectSetModel.getCommon_led_gm());
            }
            else if (effectSetModel.getCommon_led_gm() == -10)
            {
                gmValueTxt.setText("M1.0");
            }
            else if (effectSetModel.getCommon_led_gm() == 10)
            {
                gmValueTxt.setText("G1.0");
            }
            cctIntValueTxt.setText(effectSetModel.getCommon_led_int_cct() + "%");

        }
    }

    /**
     * This is the only constructor that sets boardType, and it does so before initView because
     * initView picks the title from it. API 26 is needed because initCctBar calls SeekBar.setMin.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public HsiCctBoard(Context context, int type)
    {
        super(context, null);
        this.boardType = type;
        initView(context);
    }

    /**
     * boardType stays 0 here, so the board title and board fields are used.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public HsiCctBoard(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public HsiCctBoard(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    @RequiresApi(api = Build.VERSION_CODES.O)
    private void initView(final Context context)
    {
        // Inflate first and bind second: the fields can be used only after ButterKnife.bind.
        LayoutInflater.from(context).inflate(R.layout.layout_hsi_cct, this, true);
        ButterKnife.bind(this);
        chEditview.setText("1");

        closeBtn.setOnClickListener(new HsiCctBoardCloseListener(this));
        // The title is chosen once during construction, so changing boardType later does not
        // retitle the panel, though refreshViews will then read the other set of fields.
        if (boardType == 0)
        {
            topTitleTxt.setText(context.getResources().getString(R.string.board_positon));
        }
        else
        {
            topTitleTxt.setText(context.getResources().getString(R.string.set_lighting_effect_effect_led_layout));
        }
        // Both the channel label and the channel input are hidden in this panel.
        chTitleTxt.setVisibility(GONE);
        chEditview.setVisibility(GONE);

        //按钮＆监听器
        setButtonListeners();
        setSeekBarListeners();
        initCctBar();

    }

    private void setButtonListeners()
    {
        hsiBtn.setOnClickListener(new HsiCctBoardHsiBtnListener(this));
        cctBtn.setOnClickListener(new HsiCctBoardCctBtnListener(this));
        confirmBtn.setOnClickListener(new HsiCctBoardConfirmListener(this));
    }

    /**
     * Uses GONE rather than INVISIBLE, so the panel also frees its layout space.
     */
    public void hide()
    {
        this.setVisibility(GONE);
    }

    private void setSeekBarListeners()
    {
        hueBar.setOnSeekBarChangeListener(new HsiCctBoardHueListener(this));
        satBar.setOnSeekBarChangeListener(new HsiCctBoardSatListener(this));
        hsiIntBar.setOnSeekBarChangeListener(new HsiCctBoardHsiIntListener(this));
    }

    /**
     * Sets the bar to count 100 K steps from minCct to maxCct. For example, with a minCct of 2700
     * and a maxCct of 6500 the max is 38, and the starting step 18 reads "4500K".
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void initCctBar()
    {
        cctBar.setMax((AppSettings.maxCct - AppSettings.minCct) / 100);
        cctBar.setMin(0);
        int d = (4500 - AppSettings.minCct) / 100;
        cctBar.setProgress(d);

        //设置默认文字
        cctValueTxt.setText(String.valueOf(d * 100 + AppSettings.minCct) + "K");

        /*设置cctbar的监听器*/
        cctBar.setOnSeekBarChangeListener(new HsiCctBoardCctListener(this));
        gmBar.setOnSeekBarChangeListener(new HsiCctBoardGmListener(this));
        cctIntBar.setOnSeekBarChangeListener(new HsiCctBoardCctIntListener(this));

    }

}
