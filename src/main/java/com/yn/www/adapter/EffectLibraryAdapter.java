/*
 * Adapter that shows the effect sets stored with LitePal, listing each one's id and name with
 * delete, edit and apply buttons. The constructor and refresh both load the rows marked in use,
 * ordered by model id; refresh then redraws the list. Each click handler receives this adapter and
 * the row's model.
 */
package com.yn.www.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yn.www.R;
import com.yn.www.db.SpecialEffectSetModel;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

import unnamed.ApplyEffectClickListener;
import unnamed.DeleteEffectClickListener;
import unnamed.EditEffectClickListener;
import unnamed.EffectViewHolder;
import unnamed.OnEffectActionListener;

public class EffectLibraryAdapter extends RecyclerView.Adapter {

    public List<SpecialEffectSetModel> effects = new ArrayList<>();

    public OnEffectActionListener listener;

    public EffectLibraryAdapter() {
        loadEffects();
    }

    public void loadEffects() {
        // Selects rows whose is_use column equals "1", sorted by model_id ascending; the query
        // runs on the calling thread, including from the constructor.
        effects = LitePal.where("is_use=?", "1").order("model_id asc")
                .find(SpecialEffectSetModel.class);

        // Keeps effects non-null so getItemCount and binding never see null.
        if (effects == null) {
            effects = new ArrayList<>();
        }
    }


    public void refresh() {
        Log.e("refresh", "get data");
        loadEffects();
        // Every row is rebound from the freshly loaded list.
        EffectLibraryAdapter.this.notifyDataSetChanged();
    }


    @Override
    public EffectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_effect_library,
                parent, false);
        return new EffectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(((EffectViewHolder) holder), position);
    }

    public void onBindViewHolder(@NonNull EffectViewHolder holder, int position) {
        final SpecialEffectSetModel specialEffect = effects.get(position);

        holder.idText.setText(String.valueOf(specialEffect.getModel_id()));
        holder.nameText.setText(specialEffect.getName());

        // Only the delete handler also receives the row position; edit and apply receive just the
        // model.
        holder.deleteView.setOnClickListener(new DeleteEffectClickListener(this, specialEffect, position));

        holder.editView.setOnClickListener(new EditEffectClickListener(this, specialEffect));

        holder.applyView.setOnClickListener(new ApplyEffectClickListener(this, specialEffect));

    }

    @Override
    public int getItemCount() {
        return effects.size();
    }
}
