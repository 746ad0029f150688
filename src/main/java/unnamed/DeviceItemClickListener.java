package unnamed;

import android.view.View;

import com.inuker.bluetooth.library.search.SearchResult;
import com.yn.www.activity.DialogActivity;

/**
 * A pick in the device menu: connects to that light and shows the loading view until
 * DialogActivity.onBlueEvent reports the outcome.
 */
public class DeviceItemClickListener implements OnRecyclerItemClickListener {
    private final DialogActivity activity;
    private final DevicePopupMenu menu;
    private final AppSettings settings;

    public DeviceItemClickListener(DialogActivity activity, DevicePopupMenu menu, AppSettings settings) {
        this.activity = activity;
        this.menu = menu;
        this.settings = settings;
    }

    @Override
    public void onItemClick(View v, int position) {
        SearchResult device = settings.deviceList.get(position);
        menu.dismiss();
        activity.deviceTv.setText(device.getName());
        LoadingHelper.show(activity);
        settings.connect(device);
    }
}
