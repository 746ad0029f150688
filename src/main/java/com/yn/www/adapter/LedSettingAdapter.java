/*
 * Loads SpecialLedSetModel rows whose ids come from a comma-separated string and shows each row's
 * ch value as a cell. loadModels turns the ids into one parameterised LitePal query. It maps the
 * Cursor to models with HslConverter.toList, replaces the list, then refreshes. Cells whose model
 * has the set flag are drawn selected. Each bind attaches click and long-click listeners that
 * carry the cell's position.
 */
package com.yn.www.adapter;

import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yn.www.R;
import com.yn.www.db.SpecialLedSetModel;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

import unnamed.HslConverter;
import unnamed.LedSetClickListener;
import unnamed.LedSetListener;
import unnamed.LedSetLongClickListener;
import unnamed.LedSetViewHolder;

public class LedSettingAdapter extends RecyclerView.Adapter {

    public List<SpecialLedSetModel> models = new ArrayList<SpecialLedSetModel>();
    public LedSetListener listener;

    public void loadModels(String itemStr) {
        // Null or empty input leaves the current models unchanged.
        if (itemStr == null || itemStr.length() == 0) {
            return;
        }
        String[] strs = itemStr.split(",");

        // ids are bound as arguments; element 0 holds the statement itself
        String[] sqlAndArgs = new String[strs.length + 1];
        // One "id=?" per id, joined with "or", for example "3,7" gives "select * from
        // specialledsetmodel where id=? or id=?" with arguments "3" and "7".
        String sql = "select * from specialledsetmodel where id=?";
        sqlAndArgs[1] = strs[0];
        for (int i = 1; i < strs.length; i++) {
            sql += " or id=?";
            sqlAndArgs[i + 1] = strs[i];
        }
        // The statement is stored last, once every "or id=?" has been appended.
        sqlAndArgs[0] = sql;
        Cursor cursor = LitePal.findBySQL(sqlAndArgs);

        ArrayList<SpecialLedSetModel> tmpModels = HslConverter.toList(cursor, SpecialLedSetModel.class);
        Log.e("size ", "tmpModels count " + String.valueOf(tmpModels.size()));
        // The whole list is replaced, not merged, so only the ids from this call are shown
        // afterwards.
        this.models = tmpModels;
        notifyDataSetChanged();
    }

    public LedSetViewHolder createItemHolder(@NonNull ViewGroup viewGroup, int ViewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.led_setting_item, viewGroup, false);

        LedSetViewHolder itemHolder = new LedSetViewHolder(view);
        return itemHolder;
    }

    public void bindItem(@NonNull LedSetViewHolder holder, int position) {
        SpecialLedSetModel model = models.get(position);
        holder.textView.setText(String.valueOf(model.ch));
        if (model.isIs_set()) {
            holder.textView.setSelected(true);
        } else {
            holder.textView.setSelected(false);
        }
        // The position is fixed when the listener is made, so a rebind after the list changes is
        // needed to keep it matching the row.
        holder.textView.setOnClickListener(new LedSetClickListener(this, position));
        holder.textView.setOnLongClickListener(new LedSetLongClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createItemHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((LedSetViewHolder) viewHolder, i);
    }
}
