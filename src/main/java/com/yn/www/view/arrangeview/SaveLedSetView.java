/*
 * Overlay with a text field plus confirm and cancel buttons whose listener objects receive this
 * view. The field can be prefilled through the (Context, String) constructor. dismiss hides the
 * soft keyboard and then the overlay.
 */
package com.yn.www.view.arrangeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yn.www.R;

import unnamed.EffectSaveCallback;
import unnamed.SaveLedSetCancelListener;
import unnamed.SaveLedSetConfirmListener;

public class SaveLedSetView extends RelativeLayout
{

    @BindView(R.id.save_led_set_edittext)
    public EditText editText;

    /**
     * Set only by the (Context, String) constructor before initView reads it; the other
     * constructors leave it null, so the field keeps the layout's text.
     */
    private String initialText;
    /**
     * Set through setEffectSaveCallback; only stored here.
     */
    public EffectSaveCallback saveCallback;

    @BindView(R.id.conform_save_led_set_btn)
    Button confirmBtn;
    @BindView(R.id.cancel_save_led_set_btn)
    Button cancelBtn;

    public void setEffectSaveCallback(EffectSaveCallback effectSaveCallback)
    {
        saveCallback = effectSaveCallback;
    }

    public SaveLedSetView(Context context, String text)
    {
        super(context);
        this.initialText = text;
        initView(context);
    }

    public SaveLedSetView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }

    public SaveLedSetView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(final Context context)
    {
        LayoutInflater.from(context).inflate(R.layout.layout_save_led_set, this, true);
        ButterKnife.bind(this);
        // ARGB 0x33000000 is black at about 20% opacity, dimming whatever lies behind the overlay.
        this.setBackgroundColor(0x33000000);
        // Null or empty text leaves the field as it was inflated.
        if (initialText != null && initialText.length() != 0)
        {
            editText.setText(initialText);
        }

        confirmBtn.setOnClickListener(new SaveLedSetConfirmListener(this));
        cancelBtn.setOnClickListener(new SaveLedSetCancelListener(this));
    }

    public void dismiss()
    {
        // getSystemService may return null, which the check covers. The keyboard is closed by this
        // view's window token before the view goes GONE.
        InputMethodManager imm = (InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
        {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
        this.setVisibility(GONE);
    }


}
