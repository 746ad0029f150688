/*
 * Lists generic items by their toString text in a popup row layout and highlights the row at
 * selectedPosition. onBindViewHolder first stores the bound holder in a field, then bindText and
 * bindClickListener write to that field. That order is needed, since both helpers read the holder
 * field rather than taking it as an argument. Each row's text view gets a PopuItemClickListener
 * built with this adapter and the row position.
 */
package com.yn.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.yn.www.R;

import java.util.List;

import unnamed.OnRecyclerItemClickListener;
import unnamed.PopuItemClickListener;
import unnamed.PopuViewHolder;

public class ManagerPopuAdapter<T> extends RecyclerView.Adapter {
    protected Context context;
    protected List<T> items;
    /**
     * Holds only the view from the latest onCreateViewHolder call.
     */
    protected View itemView;
    private PopuViewHolder holder;
    /**
     * An int field starts at 0, so the first row is drawn selected until this value changes.
     */
    private int selectedPosition;

    public OnRecyclerItemClickListener itemClickListener;

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public ManagerPopuAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(context).inflate(R.layout.role_popu_item, parent, false);
        return new PopuViewHolder(this, itemView);
    }

    @Override
    public int getItemViewType(int position) {
        // Defers to the base class, so every row uses the same view type and layout.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Must be set before the two helpers below, because both read this field and not the
        // holder passed in.
        this.holder = (PopuViewHolder) viewHolder;
        bindText(position);
        bindClickListener(position);
    }

    private void bindText(int position) {
        // The row text is whatever toString returns for the item type T.
        String text = items.get(position).toString();
        holder.textView.setText(text);
        if (selectedPosition == position) {
            holder.textView.setSelected(true);
        } else {
            holder.textView.setSelected(false);
        }
    }

    private void bindClickListener(int position) {
        holder.textView.setOnClickListener(new PopuItemClickListener(this, position));

    }
}
