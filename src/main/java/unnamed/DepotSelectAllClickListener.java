package unnamed;

import android.view.View;

import com.yn.www.activity.AddFieldDepotActivity;
import com.yn.www.db.AddChangKuTable;

import java.util.List;

/**
 * The select-all box of the scene editor: switches every light of the scene on or off, then sends
 * the on/off frame to each light's channel, 250 ms apart.
 */
public class DepotSelectAllClickListener implements View.OnClickListener {
    private final AddFieldDepotActivity activity;

    public DepotSelectAllClickListener(AddFieldDepotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.isSelectAll = activity.choseAllCb.isChecked();
        activity.allImg.setSelected(activity.isSelectAll);
        for (AddChangKuTable table : (List<AddChangKuTable>) AddFieldDepotActivity.getTables(activity)) {
            table.setOpen(activity.isSelectAll);
        }
        AddFieldDepotActivity.getAdapter(activity).notifyDataSetChanged();
        AddFieldDepotActivity.accessSendItemAt(activity, 0, activity.isSelectAll);
    }
}
