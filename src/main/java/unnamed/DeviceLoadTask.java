package unnamed;

import com.yn.www.entity.ProductBean;
import com.yn.www.fragment.temperature.Item1Fragment;

/**
 * Item1's sender: a changed temperature code is sent once; after SAVE_ROUNDS quiet rounds the
 * last sent code and the values it came from are saved on the bound product (temperatureCode1).
 */
public class DeviceLoadTask extends PollingTask {
    private static final int SAVE_ROUNDS = 5;
    private final Item1Fragment fragment;

    public DeviceLoadTask(Item1Fragment fragment) {
        super(fragment, Item1Fragment.getExecutor());
        this.fragment = fragment;
    }

    @Override
    protected void step() {
        String code = Item1Fragment.getTemperatureCode(fragment);
        if (code != null && !code.equals(Item1Fragment.getLastCode(fragment))) {
            fragment.settings.send(AppSettings.encode(code));
            Item1Fragment.setLastCode(fragment, code);
            Item1Fragment.setCounter(fragment, 0);
        } else if (Item1Fragment.incrementCounter(fragment) == SAVE_ROUNDS) {
            ProductBean product = Item1Fragment.getProduct(fragment);
            if (product != null && code != null) {
                product.setTemperatureCode1(code);
                product.setL(fragment.liangDu);
                product.setY1(fragment.y1);
                product.setY2(fragment.y2);
                product.setSeWen("" + fragment.seWen);
                product.saveOrUpdate("key=?", product.getKey());
            }
        }
    }
}
