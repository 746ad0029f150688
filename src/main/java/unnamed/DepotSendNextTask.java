package unnamed;

import com.yn.www.activity.AddFieldDepotActivity;

/**
 * Next step of the select-all chain: sends the on/off frame of the light at position.
 */
public class DepotSendNextTask implements Runnable {
    private final AddFieldDepotActivity activity;
    private final int position;
    private final boolean isSelectAll;

    public DepotSendNextTask(AddFieldDepotActivity activity, int position, boolean isSelectAll) {
        this.activity = activity;
        this.position = position;
        this.isSelectAll = isSelectAll;
    }

    @Override
    public void run() {
        AddFieldDepotActivity.accessSendItemAt(activity, position, isSelectAll);
    }
}
