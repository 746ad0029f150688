/*
 * Lists a fixed set of ten LED effect names loaded from string resources and marks the one at
 * selectedPosition as selected. Each holder gets one click listener and one long-click listener,
 * both built with this adapter, when the holder is created. Because those listeners are not tied
 * to a position, bindItem stores the current index in the text view's tag on every bind. After
 * selectedPosition changes, refresh rebinds the cells so the highlight moves.
 */
package com.yn.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yn.www.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.LedEffectClickListener;
import unnamed.LedEffectLongClickListener;
import unnamed.LedEffectSelectListener;
import unnamed.LedEffectViewHolder;

public class LedSetEffectSelectAdapter extends RecyclerView.Adapter {
    public LedEffectSelectListener listener;
    /**
     * -1 matches no index, so no effect is highlighted until a position is assigned.
     */
    public int selectedPosition = -1;

    /**
     * The list index is the effect's position in the view, so the order of the add calls below
     * fixes which position names which effect.
     */
    private List<String> effectNames = new ArrayList();

    public void setListener(LedEffectSelectListener listener) {
        this.listener = listener;
    }

    public LedSetEffectSelectAdapter(Context context) {
        effectNames.add(context.getResources().getString(R.string.led_effect_live));
        effectNames.add(context.getResources().getString(R.string.led_effect_low_consumption));
        effectNames.add(context.getResources().getString(R.string.led_effect_normal));
        effectNames.add(context.getResources().getString(R.string.led_effect_discreet));
        effectNames.add(context.getResources().getString(R.string.led_effect_luminous));
        effectNames.add(context.getResources().getString(R.string.led_effect_gentle));
        effectNames.add(context.getResources().getString(R.string.led_effect_meteor));
        effectNames.add(context.getResources().getString(R.string.led_effect_romantic));
        effectNames.add(context.getResources().getString(R.string.led_effect_green_lamp));
        effectNames.add(context.getResources().getString(R.string.led_effect_star_light));
    }

    public LedEffectViewHolder createItemHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.led_effect_item, viewGroup, false);
        LedEffectViewHolder holder = new LedEffectViewHolder(view);
        // Listeners are set once per holder and not per bind, so they get the row through the view
        // tag written in bindItem.
        holder.textView.setOnClickListener(new LedEffectClickListener(this));
        holder.textView.setOnLongClickListener(new LedEffectLongClickListener(this));

        return holder;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void bindItem(@NonNull LedEffectViewHolder holder, int i) {
        holder.setIsRecyclable(true);
        holder.textView.setText(effectNames.get(i));
        // Boxed row index kept on the view, rewritten on every bind because a recycled holder may
        // now show another row.
        holder.textView.setTag(Integer.valueOf(i));
        // The selected state follows selectedPosition alone, so the state of a reused view is
        // always cleared when it is not the chosen row.
        if (selectedPosition == i) {
            holder.textView.setSelected(true);
        } else {
            holder.textView.setSelected(false);
        }
    }

    @Override
    public int getItemCount() {
        return effectNames.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return this.createItemHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        this.bindItem((LedEffectViewHolder) viewHolder, i);
    }
}
