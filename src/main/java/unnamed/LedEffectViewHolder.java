/*
 * Holds the text view of one effect grid cell. It is looked up once when the holder is built, so
 * binding can set the effect name without searching the view again.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yn.www.R;

/**
 * One effect name of the effect grid (led_effect_item).
 */
public class LedEffectViewHolder extends RecyclerView.ViewHolder {
    public TextView textView;

    public LedEffectViewHolder(View view) {
        super(view);
        textView = view.findViewById(R.id.led_effect_text);
    }
}
