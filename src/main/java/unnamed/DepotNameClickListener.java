package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.yn.www.R;
import com.yn.www.activity.AddFieldDepotActivity;

/**
 * Tapping the scene name opens a rename dialog; OK shows the new name and keeps it on the scene.
 * It is written to the database when the editor is left.
 */
public class DepotNameClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    private final AddFieldDepotActivity activity;
    private EditText input;

    public DepotNameClickListener(AddFieldDepotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        input = new EditText(activity);
        input.setSingleLine();
        input.setText(activity.nameTv.getText());
        new AlertDialog.Builder(activity).setTitle(R.string.field_scene_name).setView(input)
                .setNegativeButton(R.string.no_okBtn, null)
                .setPositiveButton(R.string.confirm, this)
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String name = input.getText().toString().trim();
        if (name.length() > 0) {
            activity.nameTv.setText(name);
            activity.changKuTable.setTypeName(name);
        }
    }
}
