package unnamed;

import com.yn.www.entity.ProductBean;
import com.yn.www.fragment.temperature.Item2Fragment;

/**
 * Saves the code Item2 has just sent on the bound product (temperatureCode2), off the main thread.
 */
public class SendCodeTask implements Runnable {
    private final Item2Fragment fragment;
    private final String code;

    public SendCodeTask(Item2Fragment fragment, String code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void run() {
        ProductBean product = Item2Fragment.getProduct(fragment);
        product.setTemperatureCode2(code);
        product.saveOrUpdate("key=?", product.getKey());
    }
}
