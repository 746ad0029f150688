package unnamed;

/**
 * Builds the frames sent to the light, as lower-case hex strings: "ae", command, total length in
 * bytes, the fields (one byte each unless noted), "56". Forms without a channel argument address
 * AppSettings.currentChannel.
 */
public final class ColorCodeUtil {
    private ColorCodeUtil() {
    }

    /**
     * old: warm % and cold % on channel chHex (command 02). New: Kelvin (two bytes) and brightness
     * % on channel chHex, switched on (command 0b, mode 00 = CCT).
     */
    public static String buildTemperatureCode(boolean old, int a, int b, String chHex) {
        if (old) {
            return frame("02", chHex + ColorConverter.toHex(a) + ColorConverter.toHex(b));
        }
        return frame("0b", "00" + chHex + "01" + word(a) + ColorConverter.toHex(b));
    }

    public static String buildColorTemperatureCode(boolean old, int a, int b, String chHex) {
        return buildTemperatureCode(old, a, b, chHex);
    }

    /**
     * Old protocol: red, green, blue as 0..100 % on channel chHex (command 03).
     */
    public static String buildRgbCode(int r, int g, int b, String chHex) {
        return frame("03", chHex + ColorConverter.toHex(r) + ColorConverter.toHex(g) + ColorConverter.toHex(b));
    }

    public static String buildCode(boolean old, int a, int b) {
        return buildTemperatureCode(old, a, b, channel());
    }

    /**
     * A Kelvin value and brightness % for the bound light: an old light (old) gets the brightness
     * split into warm % and cold % by where the Kelvin value sits in AppSettings.minSeWen..maxSeWen
     * (range 3200-5600, 5000 K at 10 % gives warm 8, cold 3); a new one gets both as they are.
     */
    public static String buildKelvinCode(boolean old, int sw, int l) {
        if (!old) {
            return buildCode(false, sw, l);
        }
        int minSeWen = AppSettings.minSeWen;
        int maxSeWen = AppSettings.maxSeWen;
        int newMaxSeWen = (maxSeWen - minSeWen) / 100;
        int temperature = sw / 100;
        // 暖 y2 = (当前值 - 最小值) / 色温范围 * 亮度 + 0.5
        int y2 = (int) ((temperature - minSeWen / 100) * 1.0 / newMaxSeWen * l + 0.50);
        // 冷 y1 = (最大值 - 当前值) / 色温范围 * 亮度 + 0.5
        int y1 = (int) ((maxSeWen / 100 - temperature) * 1.0 / newMaxSeWen * l + 0.50);
        if (y1 < 0) y1 = 0;
        if (y2 < 0) y2 = 0;
        if (y1 > 100) y1 = 100;
        if (y2 > 100) y2 = 100;
        return buildCode(true, y2, y1);
    }

    /**
     * Effect code "00".."1e" with its strength and percent bytes (command 08).
     */
    public static String buildEffectCode(String effectCode, String strengthHex, String percentHex) {
        return frame("08", channel() + effectCode + strengthHex + percentHex);
    }

    /**
     * Starts or stops an effect (command 09).
     */
    public static String buildSwitchCode(String effectCode, boolean on) {
        return frame("09", channel() + effectCode + (on ? "01" : "00"));
    }

    /**
     * Old protocol: 0..255 channels, sent as the percentages buildRgbCode carries.
     */
    public static String rgbCode(int r, int g, int b) {
        return buildRgbCode(r * 100 / 255, g * 100 / 255, b * 100 / 255, channel());
    }

    /**
     * New protocol: the channel HSI frame (command 0b, mode 01), lightness as its intensity.
     */
    public static String hslCode(int hue, int sat, int light) {
        return frame("0b", "01" + channel() + "01" + word(hue) + ColorConverter.toHex(light) + ColorConverter.toHex(sat));
    }

    /**
     * New protocol: 0..255 channels and the colour flag 0/1 (command 06).
     */
    public static String rgbCodeWithFlag(int r, int g, int b, int flag) {
        return frame("06", channel() + ColorConverter.toHex(r) + ColorConverter.toHex(g) + ColorConverter.toHex(b)
                + ColorConverter.toHex(flag));
    }

    static String frame(String command, String fields) {
        return "ae" + command + ColorConverter.toHex(fields.length() / 2 + 4) + fields + "56";
    }

    /**
     * A two-byte value as four hex digits: 4500 gives "1194".
     */
    static String word(int value) {
        return ColorConverter.toHex(value >> 8) + ColorConverter.toHex(value);
    }

    private static String channel() {
        return ColorConverter.toHex(AppSettings.currentChannel);
    }
}
