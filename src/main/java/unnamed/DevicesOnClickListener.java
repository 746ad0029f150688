package unnamed;

import android.view.View;

import com.yn.www.adapter.DeviceListAdapter;

/**
 * Row and connect button of a DeviceListAdapter row: hands that device to the adapter's listener.
 */
public class DevicesOnClickListener implements View.OnClickListener {
    private final DeviceListAdapter adapter;
    private final int position;

    public DevicesOnClickListener(DeviceListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.getListener().onDeviceClick(adapter.getResults().get(position), position);
    }
}
