package unnamed;

import com.yn.www.entity.ProductBean;
import com.yn.www.fragment.temperature.Item3Fragment;

/**
 * Saves Item3's current code on the bound product (temperatureCode3), off the main thread.
 */
public class SendDataTask implements Runnable {
    private final Item3Fragment fragment;

    public SendDataTask(Item3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ProductBean product = Item3Fragment.getProduct(fragment);
        product.setTemperatureCode3(Item3Fragment.getTemperatureCode(fragment));
        product.saveOrUpdate("key=?", product.getKey());
    }
}
