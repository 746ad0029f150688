/*
 * Binds each light row of the scene editor to its AddChangKuTable and turns taps and bar drags
 * into edits on that row. Every control carries its EffectsViewHolder as tag, so one click
 * listener and one seek bar listener serve all rows and find the row from the holder's current
 * adapter position. Icon taps and channel changes rebind the row and send its config at once
 * through AddFieldDepotActivity. Bar drags only update the row and its labels; the config goes out
 * when the finger lifts.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yn.www.R;
import com.yn.www.activity.AddFieldDepotActivity;
import com.yn.www.adapter.AddFieldDepotAdapter;
import com.yn.www.adapter.AddFieldDepotAdapter.AddViewHolder;
import com.yn.www.adapter.AddFieldDepotAdapter.EffectsViewHolder;
import com.yn.www.db.AddChangKuTable;

import java.util.List;

/**
 * Rows of the scene editor. Each row edits one light (AddChangKuTable) of the scene: on/off
 * (icon_first), CCT mode (icon_second) or HSI mode (icon_third), channel (icon_fourth), CCT bars
 * (seek_bar_main = Kelvin, seek_bar_contrast = brightness) or HSI bars (hue, saturation, alpha =
 * intensity), and apply. A changed light is sent at once. The "+" tile adds a light.
 */
public class FieldDepotListAdapter extends AddFieldDepotAdapter implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener {
    private final AddFieldDepotActivity activity;

    public FieldDepotListAdapter(AddFieldDepotActivity activity, Context context, List<AddChangKuTable> rows) {
        super(context, rows);
        this.activity = activity;
    }

    /**
     * Rows are read from the activity's table list on each call rather than from a list held by
     * this adapter.
     */
    private List<AddChangKuTable> rows() {
        return AddFieldDepotActivity.getTables(activity);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The "+" tile gets the listener but no tag; onClick uses that null tag to tell it apart
        // from row icons.
        if (holder instanceof AddViewHolder) {
            ((AddViewHolder) holder).addIcon.setOnClickListener(this);
            return;
        }
        EffectsViewHolder h = (EffectsViewHolder) holder;
        AddChangKuTable row = rows().get(position);
        boolean cct = row.isCheckSeWen();
        // Kelvin is stored absolute but the bar counts from minCct, so a row at minCct + 500 shows
        // progress 500 on a bar of length maxCct - minCct.
        h.seekBarMain.setMax(AppSettings.maxCct - AppSettings.minCct);
        h.seekBarMain.setProgress(row.getSeWenProgress() - AppSettings.minCct);
        h.seekBarContrast.setMax(100);
        h.seekBarContrast.setProgress(row.getLiangDuProgress());
        h.seekBarHue.setMax(360);
        // The hue is stored through getL/setL, from 0 to 360.
        h.seekBarHue.setProgress(row.getL());
        h.seekBarSaturation.setMax(100);
        h.seekBarSaturation.setProgress(row.getBaoHeDuProgress());
        h.seekBarAlpha.setMax(100);
        h.seekBarAlpha.setProgress(row.getHISLiangDuProgress());
        h.seekBarMain.setVisibility(cct ? View.VISIBLE : View.GONE);
        h.seekBarContrast.setVisibility(cct ? View.VISIBLE : View.GONE);
        h.seekBarHue.setVisibility(cct ? View.GONE : View.VISIBLE);
        h.seekBarSaturation.setVisibility(cct ? View.GONE : View.VISIBLE);
        h.seekBarAlpha.setVisibility(cct ? View.GONE : View.VISIBLE);
        // The on/off and mode icons use the platform checkbox drawables; the CCT and HSI icons are
        // always opposite.
        mark(h.iconFirst, row.isOpen());
        mark(h.iconSecond, cct);
        mark(h.iconThird, !cct);
        showTexts(h, row);
        // Tagging each control with the holder lets the shared listeners find both the row and the
        // other views of that row.
        for (View v : new View[]{h.iconFirst, h.iconSecond, h.iconThird, h.iconFourth, h.applyButton}) {
            v.setTag(h);
            v.setOnClickListener(this);
        }
        for (SeekBar bar : new SeekBar[]{h.seekBarMain, h.seekBarContrast, h.seekBarHue, h.seekBarSaturation, h.seekBarAlpha}) {
            bar.setTag(h);
            bar.setOnSeekBarChangeListener(this);
        }
    }

    private void mark(ImageView icon, boolean on) {
        icon.setSelected(on);
        icon.setImageResource(on ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
    }

    /**
     * A CCT row on channel 5 shows "CH5", "CCT", its Kelvin with "K" and its brightness with "%";
     * an HSI row shows its hue with "°" and its HSI intensity instead.
     */
    private void showTexts(EffectsViewHolder h, AddChangKuTable row) {
        boolean cct = row.isCheckSeWen();
        h.titleText.setText("CH" + row.getCh());
        h.subtitleText.setText(cct ? "CCT" : "HSI");
        h.valueText.setText(cct ? row.getSeWenProgress() + "K" : row.getL() + "°");
        h.labelText.setText((cct ? row.getLiangDuProgress() : row.getHISLiangDuProgress()) + "%");
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() == null) {
            // The "+" tile: a new light of this scene, switched on, in CCT mode.
            AddChangKuTable row = new AddChangKuTable();
            // The new row takes the scene's id and is only added to the list here; nothing is sent
            // until it is edited.
            row.setChangKuId(activity.changKuTable.getChangKuId());
            row.setOpen(true);
            row.setCheckSeWen(true);
            row.setLiangDuProgress(100);
            row.setBaoHeDuProgress(100);
            row.setHISLiangDuProgress(100);
            rows().add(row);
            notifyDataSetChanged();
            return;
        }
        EffectsViewHolder h = (EffectsViewHolder) v.getTag();
        int position = h.getAdapterPosition();
        AddChangKuTable row = rows().get(position);
        if (v == h.iconFourth) {
            askChannel(row, position);
            return;
        }
        // Switching a light off also sends a switch-off code for its channel ahead of the full
        // config; switching on sends only the config.
        if (v == h.iconFirst) {
            row.setOpen(!row.isOpen());
            if (!row.isOpen()) {
                AppSettings.getInstance().send(AppSettings.hexToBytes(AppSettings.buildSwitchCode(false, row.getCh())));
            }
        } else if (v == h.iconSecond || v == h.iconThird) {
            // Exactly one mode flag ends up set. A tap on the on/off icon leaves both mode flags
            // as they were.
            row.setCheckSeWen(v == h.iconSecond);
            row.setCheckHIS(v == h.iconThird);
        }
        // Rebinding the row refreshes its icons, bar visibility and labels before the changed
        // config is sent.
        notifyItemChanged(position);
        AddFieldDepotActivity.accessSendTableConfig(activity, row);
    }

    private void askChannel(final AddChangKuTable row, final int position) {
        final EditText input = new EditText(activity);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The field takes at most three digits, and confirm clamps the value into 1..255, so 0
        // becomes 1 and 999 becomes 255.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        input.setText(String.valueOf(row.getCh()));
        new AlertDialog.Builder(activity).setTitle(R.string.field_channel).setView(input)
                .setNegativeButton(R.string.no_okBtn, null)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String text = input.getText().toString();
                        // Text that isNumeric rejects leaves the channel unchanged and sends
                        // nothing.
                        if (HslConverter.isNumeric(text)) {
                            row.setCh(Math.max(1, Math.min(255, Integer.parseInt(text))));
                            notifyItemChanged(position);
                            AddFieldDepotActivity.accessSendTableConfig(activity, row);
                        }
                    }
                }).show();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Binding calls setProgress on every bar; skipping changes not made by the user keeps that
        // from rewriting the row.
        if (!fromUser) {
            return;
        }
        EffectsViewHolder h = (EffectsViewHolder) seekBar.getTag();
        AddChangKuTable row = rows().get(h.getAdapterPosition());
        if (seekBar == h.seekBarMain) {
            // The offset from binding is added back, so progress 500 stores minCct + 500 Kelvin.
            row.setSeWenProgress(progress + AppSettings.minCct);
        } else if (seekBar == h.seekBarContrast) {
            row.setLiangDuProgress(progress);
        } else if (seekBar == h.seekBarHue) {
            row.setL(progress);
        } else if (seekBar == h.seekBarSaturation) {
            row.setBaoHeDuProgress(progress);
        } else {
            row.setHISLiangDuProgress(progress);
        }
        // Only the labels change while dragging, so a drag sends one config rather than one per
        // step.
        showTexts(h, row);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        EffectsViewHolder h = (EffectsViewHolder) seekBar.getTag();
        // The row is looked up again at release time, so the config sent holds the last value the
        // drag wrote.
        AddFieldDepotActivity.accessSendTableConfig(activity, rows().get(h.getAdapterPosition()));
    }
}
