package com.yn.www.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yn.www.R;

public class AddFieldDepotAdapter$EffectsViewHolder extends RecyclerView.ViewHolder {

    final AddFieldDepotAdapter adapter;
    public SeekBar seekBarMain;
    public ImageView iconFirst;
    public ImageView iconSecond;
    public ImageView iconThird;
    public ImageView iconFourth;
    public SeekBar seekBarHue;
    public SeekBar seekBarSaturation;
    public SeekBar seekBarContrast;
    public SeekBar seekBarAlpha;
    public TextView titleText;
    public TextView subtitleText;
    public TextView valueText;
    public TextView labelText;
    public Button applyButton;

    public AddFieldDepotAdapter$EffectsViewHolder(AddFieldDepotAdapter adapter, @NonNull View view) {
        super(view);
        this.adapter = adapter;

        seekBarMain = (SeekBar) view.findViewById(R.id.seek_bar_main);
        iconFirst = (ImageView) view.findViewById(R.id.icon_first);
        iconSecond = (ImageView) view.findViewById(R.id.icon_second);
        iconThird = (ImageView) view.findViewById(R.id.icon_third);
        iconFourth = (ImageView) view.findViewById(R.id.icon_fourth);
        seekBarHue = (SeekBar) view.findViewById(R.id.seek_bar_hue);
        seekBarSaturation = (SeekBar) view.findViewById(R.id.seek_bar_saturation);
        seekBarContrast = (SeekBar) view.findViewById(R.id.seek_bar_contrast);
        seekBarAlpha = (SeekBar) view.findViewById(R.id.seek_bar_alpha);
        titleText = (TextView) view.findViewById(R.id.title_text);
        subtitleText = (TextView) view.findViewById(R.id.subtitle_text);
        valueText = (TextView) view.findViewById(R.id.value_text);
        labelText = (TextView) view.findViewById(R.id.label_text);
        applyButton = (Button) view.findViewById(R.id.apply_button);

    }
}
