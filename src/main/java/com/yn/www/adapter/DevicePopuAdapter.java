/*
 * Adapter for a popup list of Bluetooth search results, each row showing a device name.
 * onBindViewHolder stores the holder in the viewHolder field, then calls bindItem and
 * bindClickListener, which both read that field; they must run after it is set. The row at
 * selectedPosition is drawn as selected. Taps on the name go to a PopuItemClickListener built from
 * this adapter and the row position.
 */
package com.yn.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.inuker.bluetooth.library.search.SearchResult;
import com.yn.www.R;

import java.util.List;

import unnamed.OnRecyclerItemClickListener;
import unnamed.PopuItemClickListener;
import unnamed.PopuItemViewHolder;

public class DevicePopuAdapter<T> extends RecyclerView.Adapter {
    private PopuItemViewHolder viewHolder;
    /**
     * Starts at 0, so the first row is drawn as selected until this changes.
     */
    private int selectedPosition;
    public OnRecyclerItemClickListener itemClickListener;

    protected List<SearchResult> results;

    protected View inflatedView;
    protected Context context;


    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        itemClickListener = listener;
    }


    public DevicePopuAdapter(Context context, List<SearchResult> results) {
        this.context = context;
        this.results = results;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflatedView holds only the most recently inflated row.
        inflatedView = LayoutInflater.from(context).inflate(R.layout.pop_item_device, parent, false);
        return new PopuItemViewHolder(this, inflatedView);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        if (results == null) {
            return 0;
        }
        return results.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        viewHolder = (PopuItemViewHolder) holder;
        bindItem(position);
        bindClickListener(position);
    }

    private void bindItem(int position) {
        // There is no null check here; getItemCount returns 0 for a null list, so no bind happens
        // in that case.
        String name = results.get(position).getName();
        viewHolder.nameText.setText(name);

        if (this.selectedPosition == position) {
            viewHolder.nameText.setSelected(true);
        } else {
            viewHolder.nameText.setSelected(false);
        }
    }

    private void bindClickListener(final int position) {
        viewHolder.nameText.setOnClickListener(new PopuItemClickListener(this, position));
    }

}
