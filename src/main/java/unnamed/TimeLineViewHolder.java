/*
 * Keeps a reference to the item's text view, so binding can set the slot id without another
 * lookup.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yn.www.R;

/**
 * One slot id on the timeline (time_line_item).
 */
public class TimeLineViewHolder extends RecyclerView.ViewHolder {
    public TextView textView;

    public TimeLineViewHolder(View view) {
        super(view);
        textView = view.findViewById(R.id.time_line_text);
    }
}
