package unnamed;

import com.inuker.bluetooth.library.search.SearchResult;

/**
 * Told which device of a DeviceListAdapter was tapped (row or connect button).
 */
public interface OnDeviceClickListener {
    void onDeviceClick(SearchResult result, int position);
}
