package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.yn.www.activity.MainActivity;
import com.yn.www.entity.ProductBean;

/**
 * One of the channel buttons cb1..cb4 (each tagged with its ProductBean): makes that product the
 * chosen one, marks its button and posts it, so MainActivity.onBindDevice binds it.
 */
public class ChannelClickListener implements View.OnClickListener {
    private final MainActivity activity;

    public ChannelClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ProductBean bean = (ProductBean) v.getTag();
        // Saved before posting: onBindDevice reloads the products from the database.
        for (ProductBean product : activity.products) {
            product.setChose(product == bean);
            product.saveOrUpdate("key=?", product.getKey());
        }
        for (TextView cb : new TextView[]{activity.cb1, activity.cb2, activity.cb3, activity.cb4}) {
            cb.setTextColor(cb == v ? MainActivity.getGreenColor(activity) : Color.GRAY);
        }
        activity.chLy.setVisibility(View.GONE);
        BusManager.getInstance().post(bean);
    }
}
