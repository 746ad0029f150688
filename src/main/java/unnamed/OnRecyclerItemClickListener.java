package unnamed;

import android.view.View;

/**
 * A tap on a row of a popup menu's list.
 */
public interface OnRecyclerItemClickListener {
    void onItemClick(View view, int position);
}
