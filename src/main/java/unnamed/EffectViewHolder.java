package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yn.www.R;

/**
 * One saved effect of the library (item_effect_library): slot id, name and the delete, edit and
 * apply buttons.
 */
public class EffectViewHolder extends RecyclerView.ViewHolder {
    public TextView idText;
    public TextView nameText;
    public View deleteView;
    public View editView;
    public View applyView;

    public EffectViewHolder(View view) {
        super(view);
        idText = view.findViewById(R.id.effect_id_text);
        nameText = view.findViewById(R.id.effect_name_text);
        deleteView = view.findViewById(R.id.effect_delete);
        editView = view.findViewById(R.id.effect_edit);
        applyView = view.findViewById(R.id.effect_apply);
    }
}
