package unnamed;

import com.yn.www.db.SpecialEffectSetModel;
import com.yn.www.db.SpecialLedSetModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Frames of the arrange tab, laid out like the other frames sent to the light: "ae", a command
 * byte, the frame's total length in bytes, the fields, then "56"; lower-case hex. An effect
 * program is its effect frame, the board and common LED colour frames and one frame per LED; the
 * play frame then starts (or stops) it.
 */
public final class ArrangeFrames {
    public static final int STOP = 0;
    public static final int PLAY_EFFECT = 1;
    public static final int PLAY_TIMELINE = 2;

    private ArrangeFrames() {
    }

    /**
     * Colour block, 9 bytes: mode (01 HSI, 00 CCT), hue (2 bytes), saturation, HSI intensity,
     * Kelvin (2 bytes, from the 100K steps above AppSettings.minCct), GM (signed tenths), CCT
     * intensity.
     */
    private static String colour(boolean hsi, int hue, int sat, int intHsi, int cct, int gm, int intCct) {
        return (hsi ? "01" : "00") + ColorCodeUtil.word(hue) + ColorConverter.toHex(sat)
                + ColorConverter.toHex(intHsi) + ColorCodeUtil.word(cct * 100 + AppSettings.minCct)
                + ColorConverter.toHex(gm) + ColorConverter.toHex(intCct);
    }

    /**
     * ae 0c 0d slot effect direction speed light loop drag(0/1) dragCount ledCount 56
     */
    private static String effectFrame(SpecialEffectSetModel m, int ledCount) {
        return ColorCodeUtil.frame("0c", ColorConverter.toHex(m.getModel_id())
                + ColorConverter.toHex(m.getEffect_value()) + ColorConverter.toHex(m.getEffect_direction())
                + ColorConverter.toHex(m.getSpeed()) + ColorConverter.toHex(m.getEffect_light())
                + ColorConverter.toHex(m.getLoop_num()) + ColorConverter.toHex(m.getIs_drag())
                + ColorConverter.toHex(m.getLed_num_drag()) + ColorConverter.toHex(ledCount));
    }

    /**
     * ae 0d 0f slot 00 colour 56: the board colour.
     */
    private static String boardFrame(SpecialEffectSetModel m) {
        return ColorCodeUtil.frame("0d", ColorConverter.toHex(m.getModel_id()) + "00" + colour(m.isBoard_is_hsi(),
                m.getBoard_hue(), m.getBoard_sat(), m.getBoard_int_hsi(), m.getBoard_cct(), m.getBoard_gm(),
                m.getBoard_int_cct()));
    }

    /**
     * ae 0d 0f slot 01 colour 56: the common LED colour.
     */
    private static String commonFrame(SpecialEffectSetModel m) {
        return ColorCodeUtil.frame("0d", ColorConverter.toHex(m.getModel_id()) + "01" + colour(m.isCommon_led_is_hsi(),
                m.getCommon_led_hue(), m.getCommon_led_sat(), m.getCommon_led_int_hsi(), m.getCommon_led_cct(),
                m.getCommon_led_gm(), m.getCommon_led_int_cct()));
    }

    /**
     * ae 0e 10 slot index channel colour 56: one LED of the effect, index from 0.
     */
    private static String ledFrame(SpecialEffectSetModel m, int index, SpecialLedSetModel led) {
        return ColorCodeUtil.frame("0e", ColorConverter.toHex(m.getModel_id()) + ColorConverter.toHex(index)
                + ColorConverter.toHex(led.getCh()) + colour(led.isIs_hsi(), led.getHue(), led.getSat(),
                led.getInt_hsi(), led.getCct(), led.getGm(), led.getInt_cct()));
    }

    /**
     * ae 0f 06 state slot 56: state STOP, PLAY_EFFECT (the slot) or PLAY_TIMELINE (slot 00).
     */
    public static String playFrame(int state, int slot) {
        return ColorCodeUtil.frame("0f", ColorConverter.toHex(state) + ColorConverter.toHex(slot));
    }

    /**
     * ae 10 len loop count slot... 56: the timeline, loop 0 = endless.
     */
    public static String timelineFrame(int loop, List<String> slots) {
        StringBuilder fields = new StringBuilder(ColorConverter.toHex(loop) + ColorConverter.toHex(slots.size()));
        for (String slot : slots) {
            fields.append(ColorConverter.toHex(Integer.parseInt(slot)));
        }
        return ColorCodeUtil.frame("10", fields.toString());
    }

    public static List<String> program(SpecialEffectSetModel m, List<SpecialLedSetModel> leds) {
        List<String> frames = new ArrayList<>();
        frames.add(effectFrame(m, leds.size()));
        frames.add(boardFrame(m));
        frames.add(commonFrame(m));
        for (int i = 0; i < leds.size(); i++) {
            frames.add(ledFrame(m, i, leds.get(i)));
        }
        return frames;
    }

    public static void send(String hex) {
        AppSettings.getInstance().send(AppSettings.hexToBytes(hex));
    }
}
