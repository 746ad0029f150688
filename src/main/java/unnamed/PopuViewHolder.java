package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yn.www.R;
import com.yn.www.adapter.ManagerPopuAdapter;

/**
 * A row of the language popup (layout role_popu_item): the item's text.
 */
public class PopuViewHolder extends RecyclerView.ViewHolder {
    public TextView textView;

    public PopuViewHolder(ManagerPopuAdapter<?> adapter, View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.role_popu_text);
    }
}
