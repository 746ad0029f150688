/*
 * Panel for editing one LED channel in either HSI mode (hue, saturation, intensity) or CCT mode
 * (colour temperature step, GM shift, intensity). The constructors inflate a layout, bind its
 * child views with ButterKnife, and attach listener objects that each receive this view. bindModel
 * stores a SpecialLedSetModel, or builds a default one, and then refreshViews copies its values
 * onto the seek bars, value labels and mode buttons. refreshViews also picks which of the two
 * sub-panels is visible. The HSI and CCT sub-panels are exclusive: the model's is_hsi flag decides
 * which one is VISIBLE, and the other is set to GONE.
 */
package com.yn.www.view.arrangeview;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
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
import com.yn.www.db.SpecialLedSetModel;

import unnamed.AppSettings;
import unnamed.EditLedChCctBtnListener;
import unnamed.EditLedChCctIntListener;
import unnamed.EditLedChCctListener;
import unnamed.EditLedChCloseListener;
import unnamed.EditLedChConfirmListener;
import unnamed.EditLedChGmListener;
import unnamed.EditLedChHsiBtnListener;
import unnamed.EditLedChHsiIntListener;
import unnamed.EditLedChHueListener;
import unnamed.EditLedChSatListener;
import unnamed.LedSetCallback;

public class EditLedChView extends RelativeLayout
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
     * Model shown by refreshViews. It is null until bindModel first runs, and each later call
     * replaces it rather than merging into it.
     */
    public SpecialLedSetModel ledSetModel;
    /**
     * Set through setLedSetCallBack; the methods here only store it.
     */
    public LedSetCallback ledSetCallback;

    public void setLedSetCallBack(LedSetCallback callBack)
    {
        this.ledSetCallback = callBack;
    }


    /**
     * Must run after construction because it writes to the bound views. A null model is replaced
     * by a fresh one: channel 1, HSI mode, hue 0, saturation and both intensities at 100, GM 0,
     * and CCT at the 4500 K step.
     */
    public void bindModel(SpecialLedSetModel model)
    {
        if (model == null)
        {
            this.ledSetModel = new SpecialLedSetModel();
            this.ledSetModel.setId(0L);
            this.ledSetModel.setCh(1);
            this.ledSetModel.setIs_hsi(true);
            this.ledSetModel.setHue(0);
            this.ledSetModel.setSat(100);
            this.ledSetModel.setInt_hsi(100);
            // CCT is stored as a count of 100 K steps above AppSettings.minCct. Integer division
            // truncates, so with a minCct of 2750 the index is 17, which is later shown as 4450K.
            int d = (4500 - AppSettings.minCct) / 100;
            this.ledSetModel.setCct(d);
            this.ledSetModel.setGm(0);
            this.ledSetModel.setInt_cct(100);
        }
        else
        {
            this.ledSetModel = model;
        }
        //CCT only for device state 0xf5/0xf6
        if (AppApplication.getDeviceState() == 0xf5 || AppApplication.getDeviceState() == 0xf6)
        {
            // In these device states the HSI button and the GM bar are disabled, and refreshViews
            // never touches enabled flags, so they stay disabled. The selection, colours and panel
            // visibility set here are redrawn by refreshViews from the model's is_hsi flag.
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

            // Runs on the bound model itself, which is the caller's own object when one was passed
            // in, so any change it makes is also seen by the caller.
            this.ledSetModel.setToDefault("is_hsi");
        }
        // Runs in both branches, so every view reflects the model once bindModel returns.
        refreshViews();
    }

    /**
     * Both panels' bars and labels are filled even though only one panel is visible, so the hidden
     * panel also holds the model's values.
     */
    private void refreshViews()
    {
        chEditview.setText(String.valueOf(ledSetModel.getCh()));
        Log.e("edit ", "edit modelId = " + String.valueOf(ledSetModel.getId()));
        hsiBtn.setSelected(ledSetModel.isIs_hsi());
        cctBtn.setSelected(!ledSetModel.isIs_hsi());
        if (ledSetModel.isIs_hsi())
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
        // setProgress clamps to each bar's range, while the labels below show the raw model
        // values.
        hueBar.setProgress(ledSetModel.getHue());
        satBar.setProgress(ledSetModel.getSat());
        hsiIntBar.setProgress(ledSetModel.getInt_hsi());

        cctBar.setProgress(ledSetModel.getCct());
        gmBar.setProgress(ledSetModel.getGm());
        cctIntBar.setProgress(ledSetModel.getInt_cct());

        hueValueTxt.setText(ledSetModel.getHue() + "°");
        satValueTxt.setText(ledSetModel.getSat() + "%");
        hsiIntValueTxt.setText(ledSetModel.getInt_hsi() + "%");
        // Converts the step index back to kelvin; for example, index 18 with a minCct of 2700
        // shows "4500K".
        cctValueTxt.setText(String.valueOf(ledSetModel.getCct() * 100 + AppSettings.minCct) + "K");
        // GM is shown in tenths: 0 as "GM0.0", -3 as "M0.3", 7 as "G0.7", and ±10 as "M1.0" or
        // "G1.0". Values outside -10..10 match no branch and leave the label's previous text.
        if (ledSetModel.getGm() == 0)
        {
            gmValueTxt.setText("GM" + ledSetModel.getGm() + ".0");
        }
        else if (ledSetModel.getGm() < 0 && ledSetModel.getGm() > -10)
        {
            gmValueTxt.setText("M0." + ledSetModel.getGm() * (-1));
        }
        else if (ledSetModel.getGm() > 0 && ledSetModel.getGm() < 10)
        {
            gmValueTxt.setText("G0." + ledSetModel.getGm());
        }
        else if (ledSetModel.getGm() == -10)
        {
            gmValueTxt.setText("M1.0");
        }
        else if (ledSetModel.getGm() == 10)
        {
            gmValueTxt.setText("G1.0");
        }
        cctIntValueTxt.setText(ledSetModel.getInt_cct() + "%");
    }

    /**
     * Every constructor funnels into initView. API 26 is needed because initCctBar calls
     * SeekBar.setMin.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public EditLedChView(Context context)
    {
        super(context, null);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public EditLedChView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public EditLedChView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * The order matters: the layout must be inflated into this view before ButterKnife.bind can
     * find its children, and binding must come before any use of the fields.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void initView(final Context context)
    {
        LayoutInflater.from(context).inflate(R.layout.layout_hsi_cct, this, true);
        ButterKnife.bind(this);
        // Placeholder channel text; bindModel overwrites it with the model's channel.
        chEditview.setText("1");

        closeBtn.setOnClickListener(new EditLedChCloseListener(this));
        //按钮＆监听器
        setButtonListeners();
        setSeekBarListeners();
        initCctBar();

    }

    private void setButtonListeners()
    {
        hsiBtn.setOnClickListener(new EditLedChHsiBtnListener(this));
        cctBtn.setOnClickListener(new EditLedChCctBtnListener(this));
        confirmBtn.setOnClickListener(new EditLedChConfirmListener(this));
    }

    /**
     * Uses GONE, so the panel also stops taking layout space.
     */
    public void hide()
    {
        this.setVisibility(GONE);
    }

    private void setSeekBarListeners()
    {
        hueBar.setOnSeekBarChangeListener(new EditLedChHueListener(this));
        satBar.setOnSeekBarChangeListener(new EditLedChSatListener(this));
        hsiIntBar.setOnSeekBarChangeListener(new EditLedChHsiIntListener(this));
    }

    /**
     * Sets the bar to count 100 K steps from minCct up to maxCct, starting at the 4500 K step,
     * which matches the default model built in bindModel.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void initCctBar()
    {
        cctBar.setMax((AppSettings.maxCct - AppSettings.minCct) / 100);
        cctBar.setMin(0);
        int d = (4500 - AppSettings.minCct) / 100;
        cctBar.setProgress(d);

        //设置默认文字
        cctValueTxt.setText(String.valueOf(d * 100 + AppSettings.minCct));

        /*设置cctbar的监听器*/
        cctBar.setOnSeekBarChangeListener(new EditLedChCctListener(this));
        gmBar.setOnSeekBarChangeListener(new EditLedChGmListener(this));
        cctIntBar.setOnSeekBarChangeListener(new EditLedChCctIntListener(this));

    }

}
