package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yn.www.R;
import com.yn.www.adapter.DevicePopuAdapter;

/**
 * A row of the device popup (layout pop_item_device): the device name.
 */
public class PopuItemViewHolder extends RecyclerView.ViewHolder {
    public TextView nameText;

    public PopuItemViewHolder(DevicePopuAdapter<?> adapter, View itemView) {
        super(itemView);
        nameText = itemView.findViewById(R.id.pop_item_name);
    }
}
