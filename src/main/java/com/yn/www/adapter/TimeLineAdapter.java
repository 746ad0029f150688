/*
 * Holds the time entries as strings and shows each one as a cell. Entries can be set all at once
 * from a comma-separated string, added one at a time, or removed by numeric value. Every change
 * ends with a full refresh.
 */
package com.yn.www.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yn.www.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.TimeLineViewHolder;

public class TimeLineAdapter extends RecyclerView.Adapter {

    public List<String> items = new ArrayList<String>();

    public void setItemsFromCsv(String itemStr) {
        // Null or empty input keeps the current entries; otherwise they are all replaced.
        if (itemStr == null || itemStr.length() == 0) {
            return;
        }
        String[] strs = itemStr.split(",");
        this.items.clear();
        for (int i = 0; i < strs.length; i++) {
            this.items.add(strs[i]);
        }
        notifyDataSetChanged();
    }

    public void addItem(String time) {
        // Appended at the end without any duplicate check, so the same time may appear twice.
        items.add(time);
        notifyDataSetChanged();
    }

    /**
     * Compares by integer value, so "05" removes "5", and every matching entry is dropped, not
     * just the first; a non-numeric entry or argument makes Integer.valueOf throw
     * NumberFormatException.
     */
    public void removeItem(String itemStr) {
        List<String> tmpSaves = new ArrayList<String>();
        // The list is copied first because items is cleared and then refilled from the copy.
        tmpSaves.addAll(items);
        items.clear();
        for (int i = 0; i < tmpSaves.size(); i++) {
            String s = tmpSaves.get(i);
            if (Integer.valueOf(s).equals(Integer.valueOf(itemStr))) {
                continue;
            }
            items.add(s);
        }
        Log.e("time size ","itemStr = " + itemStr + " time size count = " + String.valueOf(items.size()));
        notifyDataSetChanged();
    }

    public TimeLineViewHolder createItemHolder(@NonNull ViewGroup viewGroup, int ViewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.time_line_item, viewGroup, false);
        TimeLineViewHolder itemHolder = new TimeLineViewHolder(view);
        return itemHolder;
    }

    public void bindViewHolder(@NonNull TimeLineViewHolder Holder, int position) {
        String item = items.get(position);
        // The entry string is shown exactly as stored, with no formatting.
        Holder.textView.setText(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return this.createItemHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        this.bindViewHolder((TimeLineViewHolder) viewHolder, i);
    }
}
