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
