package unnamed;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.yn.www.adapter.SpecialEffectsAdapter;
import com.yn.www.entity.EffectBean;
import com.yn.www.fragment.effects.SpecialEffectsFragment;

import java.util.List;

/**
 * Effect grid of SpecialEffectsFragment: shows each effect's title and icon (checked icon when
 * selected); a tap selects that effect alone and sends it.
 */
public class EffectItemAdapter extends SpecialEffectsAdapter implements View.OnClickListener {
    private final SpecialEffectsFragment fragment;
    // The fragment refills this same list in place, so it is always current.
    private final List<EffectBean> effects;

    public EffectItemAdapter(SpecialEffectsFragment fragment, Context context, RecyclerCache helper, List<EffectBean> effects) {
        super(context, helper, effects);
        this.fragment = fragment;
        this.effects = effects;
    }

    @Override
    public void onBindViewHolder(@NonNull SpecialEffectsAdapter.EffectsViewHolder holder, int i) {
        EffectBean effect = effects.get(i);
        holder.title.setText(effect.getTitle());
        holder.icon.setImageResource(effect.isCheck() ? effect.getCheckImgRes() : effect.getImgRes());
        holder.itemView.setTag(effect);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        EffectBean selected = (EffectBean) v.getTag();
        for (EffectBean effect : effects) {
            effect.setCheck(effect == selected);
        }
        fragment.selectedEffect = selected;
        notifyDataSetChanged();
        SpecialEffectsFragment.accessApplyEffect(fragment);
    }
}
