package unnamed;

import com.yn.www.activity.AddFieldDepotActivity;
import com.yn.www.db.AddChangKuTable;
import com.yn.www.db.ChangKuTable;

import java.util.List;

/**
 * Saves the edited scene (name from the title) and its lights on the editor's pool, then tells the
 * scene library to reload. A lower priority value runs first when tasks wait in the queue.
 */
public class DepotSaveTask implements Runnable, Comparable<DepotSaveTask> {
    private final AddFieldDepotActivity activity;
    private final int priority;

    public DepotSaveTask(AddFieldDepotActivity activity, int priority) {
        this.activity = activity;
        this.priority = priority;
    }

    @Override
    public void run() {
        ChangKuTable scene = activity.changKuTable;
        if (scene == null) {
            return;
        }
        scene.setTypeName(activity.nameTv.getText().toString());
        // The parcelled scene has no database id: update its row by its own key, or add it once.
        scene.saveOrUpdate("changKuId = ?", String.valueOf(scene.getChangKuId()));
        for (AddChangKuTable table : (List<AddChangKuTable>) AddFieldDepotActivity.getTables(activity)) {
            table.setChangKuId(scene.getChangKuId());
            table.save();
        }
        BusManager.getDefault().post(new RefreshDataEvent());
    }

    @Override
    public int compareTo(DepotSaveTask other) {
        return Integer.compare(priority, other.priority);
    }
}
