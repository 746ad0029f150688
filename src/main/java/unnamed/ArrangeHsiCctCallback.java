package unnamed;

import android.view.ViewGroup;

import com.yn.www.db.SpecialEffectSetModel;
import com.yn.www.fragment.tabarrange.ArrangeSettingFragment;

/**
 * The settings page's side of the board / common LED panel. The panel edits the page's effect
 * itself, in memory: the page writes it when the effect is saved. Confirming the common LED colour
 * has the page copy it to every LED (AllLedSetEvent), which also closes the panel.
 */
public class ArrangeHsiCctCallback implements HsiCctCallback {
    private final ArrangeSettingFragment fragment;
    private final ViewGroup decorView;

    public ArrangeHsiCctCallback(ArrangeSettingFragment fragment, ViewGroup decorView) {
        this.fragment = fragment;
        this.decorView = decorView;
    }

    @Override
    public void onConfirm(int boardType, SpecialEffectSetModel model) {
        if (boardType == 0) {
            fragment.hsiCctBoard.hide();
            onClose();
        } else {
            BusManager.getInstance().post(new AllLedSetEvent(true));
        }
    }

    @Override
    public void onClose() {
        decorView.removeView(fragment.hsiCctBoard);
    }
}
