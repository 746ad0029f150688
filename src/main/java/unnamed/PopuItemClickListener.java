package unnamed;

import android.view.View;

import com.yn.www.adapter.DevicePopuAdapter;
import com.yn.www.adapter.ManagerPopuAdapter;

/**
 * A popup row's click: passed on, with the row's position, to the listener its adapter holds at
 * the time of the click.
 */
public class PopuItemClickListener implements View.OnClickListener {
    private DevicePopuAdapter<?> deviceAdapter;
    private ManagerPopuAdapter<?> managerAdapter;
    private final int position;

    public PopuItemClickListener(DevicePopuAdapter<?> adapter, int position) {
        this.deviceAdapter = adapter;
        this.position = position;
    }

    public PopuItemClickListener(ManagerPopuAdapter<?> adapter, int position) {
        this.managerAdapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        OnRecyclerItemClickListener listener = deviceAdapter != null
                ? deviceAdapter.itemClickListener : managerAdapter.itemClickListener;
        listener.onItemClick(v, position);
    }
}
