/*
 * RecyclerView adapter that lists stored AddChangKuTable rows and adds one trailing "add" cell.
 * getItemCount counts one slot beyond the list, and getItemViewType marks that extra last slot as
 * the add type. onCreateViewHolder then inflates the add layout for that slot and an effects
 * layout for every earlier position. Each holder caches its views with findViewById when created
 * and keeps a reference to the adapter.
 */
package com.yn.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yn.www.R;
import com.yn.www.db.AddChangKuTable;

import java.util.List;

public class AddFieldDepotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Returned by getItemViewType and tested in onCreateViewHolder; any type other than
     * viewTypeAdd gets the effects layout.
     */
    private final int viewTypeEffects = 0;
    private final int viewTypeAdd = 1;
    private Context context;
    /**
     * Held by reference and may be null; both counting methods treat null like an empty list.
     */
    private List<AddChangKuTable> items;

    public AddFieldDepotAdapter(Context context, List<AddChangKuTable> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        RecyclerView.ViewHolder viewHolder;

        // Example: with 3 items the count is 4, so positions 0 to 2 get effects holders and
        // position 3 gets the add holder.
        if (viewType == viewTypeAdd) {

            final View view = LayoutInflater.from(context)
                    .inflate(R.layout.item_add_field_depot, viewGroup, false);

            viewHolder = new AddViewHolder(this, view);
        } else {
            final View view = LayoutInflater.from(context)
                    .inflate(R.layout.item_add_effects_mainsetting, viewGroup, false);
            viewHolder = new EffectsViewHolder(this, view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemViewType(int position) {
        // A null list gives a count of 1, and its only position is the add cell.
        if (items == null) {
            return viewTypeAdd;
        }
        //最后一项 + 图标 显示
        if (position == items.size()) {
            return viewTypeAdd;
        }
        return viewTypeEffects;
    }

    @Override
    public int getItemCount() {
        // Both an empty list and a null list fall through to a count of 1, which is only the add
        // cell.
        if (null != items && items.size() != 0) {
            //       数据库中数据项 + “+”按钮
            return items.size() + 1;
        }
        return 1;
    }

    /**
     * Holder for the trailing add cell; addIcon is the only view it caches.
     */
    public static class AddViewHolder extends RecyclerView.ViewHolder {
        final AddFieldDepotAdapter adapter;
        public ImageView addIcon;

        public AddViewHolder(AddFieldDepotAdapter adapter, @NonNull View view) {
            super(view);
            this.adapter = adapter;
            addIcon = view.findViewById(R.id.add_icon);
        }
    }

    /**
     * Holder for a stored-row cell, caching the four sliders, the main slider, the four icons, the
     * texts and the apply button from the effects layout.
     */
    public static class EffectsViewHolder extends RecyclerView.ViewHolder {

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

        public EffectsViewHolder(AddFieldDepotAdapter adapter, @NonNull View view) {
            super(view);
            this.adapter = adapter;

            seekBarMain = view.findViewById(R.id.seek_bar_main);
            iconFirst = view.findViewById(R.id.icon_first);
            iconSecond = view.findViewById(R.id.icon_second);
            iconThird = view.findViewById(R.id.icon_third);
            iconFourth = view.findViewById(R.id.icon_fourth);
            seekBarHue = view.findViewById(R.id.seek_bar_hue);
            seekBarSaturation = view.findViewById(R.id.seek_bar_saturation);
            seekBarContrast = view.findViewById(R.id.seek_bar_contrast);
            seekBarAlpha = view.findViewById(R.id.seek_bar_alpha);
            titleText = view.findViewById(R.id.title_text);
            subtitleText = view.findViewById(R.id.subtitle_text);
            valueText = view.findViewById(R.id.value_text);
            labelText = view.findViewById(R.id.label_text);
            applyButton = view.findViewById(R.id.apply_button);
        }
    }
}
