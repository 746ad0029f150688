package unnamed;

import android.content.DialogInterface;

import com.yn.www.activity.AddFieldDepotActivity;
import com.yn.www.db.AddChangKuTable;
import com.yn.www.db.ChangKuTable;

import org.litepal.LitePal;

/**
 * Confirmed delete in the scene editor: removes the scene and its lights from the database, tells
 * the scene library to reload and closes the editor (without saving, as finish skips onKeyDown).
 */
public class DepotDeleteConfirmListener implements DialogInterface.OnClickListener {
    private final AddFieldDepotActivity activity;

    public DepotDeleteConfirmListener(AddFieldDepotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String id = String.valueOf(activity.changKuTable.getChangKuId());
        LitePal.deleteAll(AddChangKuTable.class, "changKuId = ?", id);
        LitePal.deleteAll(ChangKuTable.class, "changKuId = ?", id);
        AddFieldDepotActivity.getTables(activity).clear();
        AddFieldDepotActivity.getAdapter(activity).notifyDataSetChanged();
        BusManager.getDefault().post(new RefreshDataEvent());
        activity.finish();
    }
}
