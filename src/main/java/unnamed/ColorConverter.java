package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import com.yn.www.entity.ProductBean;

import org.litepal.LitePal;

import java.util.List;
import java.util.Locale;

/**
 * The channel/product list, each product's Kelvin range, and small number conversions.
 */
public final class ColorConverter {
    /**
     * Label prefix of the channel buttons; the status frame's channel is shown the same way.
     */
    public static final String CHANNEL_LABEL = "CH";
    /**
     * Product code of each seeded channel row: 0 is the old two-channel protocol, the others new.
     */
    private static final int[] SEED_PRODUCTS = {0, 243, 245, 314};

    private ColorConverter() {
    }

    /**
     * The channel rows cb1..cb4 show, in row order; seeded on first use.
     */
    public static List<ProductBean> loadProducts() {
        List<ProductBean> products = LitePal.findAll(ProductBean.class);
        if (products.isEmpty()) {
            for (int i = 0; i < SEED_PRODUCTS.length; i++) {
                ProductBean product = new ProductBean(CHANNEL_LABEL + (i + 1), SEED_PRODUCTS[i]);
                product.setKey("ch" + (i + 1));
                product.setCh(CHANNEL_LABEL + (i + 1));
                product.setChValue(String.valueOf(i + 1));
                product.save();
            }
            products = LitePal.findAll(ProductBean.class);
        }
        return products;
    }

    /**
     * [0] lower and [1] upper Kelvin of a product.
     */
    public static int[] getLimits(int productNum) {
        if (productNum == 0) {
            return new int[]{3200, 5600};
        } else if (productNum == 245 || productNum == 246) {
            return new int[]{3000, 6000};
        }
        return new int[]{2700, 6500};
    }

    /**
     * One byte as two lower-case hex digits: 1 gives "01", 100 gives "64".
     */
    public static String toHex(int value) {
        return String.format(Locale.ROOT, "%02x", value & 0xff);
    }

    public static String toCode(int value) {
        return toHex(value);
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Correlated colour temperature of an sRGB colour (McCamy's formula on its CIE xy point).
     */
    public static int toSeWen(int r, int g, int b) {
        double rl = linear(r);
        double gl = linear(g);
        double bl = linear(b);
        double x = 0.4124 * rl + 0.3576 * gl + 0.1805 * bl;
        double y = 0.2126 * rl + 0.7152 * gl + 0.0722 * bl;
        double z = 0.0193 * rl + 0.1192 * gl + 0.9505 * bl;
        double sum = x + y + z;
        // Black gives 0/0: NaN rounds to 0, which callers clamp into the device's range.
        double n = (x / sum - 0.3320) / (0.1858 - y / sum);
        return (int) Math.round(449 * n * n * n + 3525 * n * n + 6823.3 * n + 5520.33);
    }

    /**
     * Brightness 0..100 of a colour: its strongest channel.
     */
    public static int toLiangDu(int r, int g, int b) {
        return Math.round(Math.max(r, Math.max(g, b)) * 100 / 255f);
    }

    private static double linear(int channel) {
        double c = channel / 255.0;
        return c <= 0.04045 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4);
    }
}
