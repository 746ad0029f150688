package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yn.www.R;

/**
 * One LED of the LED grid (led_setting_item): its channel number.
 */
public class LedSetViewHolder extends RecyclerView.ViewHolder {
    public TextView textView;

    public LedSetViewHolder(View view) {
        super(view);
        textView = view.findViewById(R.id.led_setting_text);
    }
}
