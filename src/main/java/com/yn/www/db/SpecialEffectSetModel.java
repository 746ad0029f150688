/*
 * LitePal table row for one effect set. It holds its own id, name and in-use flag, a string of LED
 * set ids, and effect parameters: value, direction, speed, light, loop count, drag flag and LED
 * count. It also holds two colour groups, one for common lights and one for panel lights. Each
 * group keeps HSI values (hue, saturation, intensity) and CCT values (colour temperature, GM,
 * intensity) side by side, with a boolean choosing the mode. Every accessor is a plain get or set
 * with no range check or default, so on a new instance numbers read 0, booleans false and strings
 * null.
 */
package com.yn.www.db;

import org.litepal.crud.LitePalSupport;

public class SpecialEffectSetModel extends LitePalSupport {

    /**
     * An int here, while TimeAxisModel keeps its model_id as a long.
     */
    private int model_id;
    /**
     * The linked LED sets are held as one string, and nothing in this class splits or checks it.
     */
    private String led_set_ids;
    private String name;
    private boolean is_use;
    private int effect_value; //效果值
    private int effect_direction; //效果值方向
    private int speed; //效果值速度
    private int effect_light; //效果灯光
    private int loop_num; //轮询次数
    /**
     * Held as an int rather than a boolean, so any value can be stored; nothing here limits it to
     * 0 or 1.
     */
    private int is_drag; //灯组是滑动
    private int led_num_drag; //灯的数量

    //常规灯的HSI 和 CCT颜色模式
    private boolean common_led_is_hsi; //灯的HSI、CCT模式  true:hsi  false:cct
    /**
     * The HSI fields and the CCT fields after them are persisted together, so flipping
     * common_led_is_hsi keeps the other mode's values for later.
     */
    private int common_led_hue; //灯的色相
    private int common_led_sat; //灯的饱和度
    private int common_led_int_hsi; //灯的HSI亮度
    private int common_led_cct; //灯的CCT
    private int common_led_gm; //灯的GM
    private int common_led_int_cct; //灯的CCT亮度

    //面板灯的ACS、TB 和 HSI、CCT
    private boolean board_is_hsi; //面板灯的ACS、TB 还是 HSI、CCT
    /**
     * Same HSI/CCT layout as the common-light group, chosen by board_is_hsi. It is stored
     * separately, so the two groups can hold different colours.
     */
    private int board_hue; //灯的色相
    private int board_sat; //灯的饱和度
    private int board_int_hsi; //灯的HSI亮度
    private int board_cct; //灯的CCT
    private int board_gm; //灯的GM
    private int board_int_cct; //灯的CCT亮度

    /**
     * Setters assign values directly with no clamping. Hue, saturation, intensity, CCT and GM must
     * already be in range when passed in.
     */
    public void setCommon_led_is_hsi(boolean common_led_is_hsi) {
        this.common_led_is_hsi = common_led_is_hsi;
    }

    public void setCommon_led_hue(int common_led_hue) {
        this.common_led_hue = common_led_hue;
    }

    public void setCommon_led_sat(int common_led_sat) {
        this.common_led_sat = common_led_sat;
    }

    public void setCommon_led_int_hsi(int common_led_int_hsi) {
        this.common_led_int_hsi = common_led_int_hsi;
    }

    public void setCommon_led_cct(int common_led_cct) {
        this.common_led_cct = common_led_cct;
    }

    public void setCommon_led_gm(int common_led_gm) {
        this.common_led_gm = common_led_gm;
    }

    public void setCommon_led_int_cct(int common_led_int_cct) {
        this.common_led_int_cct = common_led_int_cct;
    }

    public boolean isCommon_led_is_hsi() {
        return common_led_is_hsi;
    }

    public int getCommon_led_hue() {
        return common_led_hue;
    }

    public int getCommon_led_sat() {
        return common_led_sat;
    }

    public int getCommon_led_int_hsi() {
        return common_led_int_hsi;
    }

    public int getCommon_led_cct() {
        return common_led_cct;
    }

    public int getCommon_led_gm() {
        return common_led_gm;
    }

    public int getCommon_led_int_cct() {
        return common_led_int_cct;
    }

    public boolean isBoard_is_hsi() {
        return board_is_hsi;
    }

    public int getBoard_hue() {
        return board_hue;
    }

    public int getBoard_sat() {
        return board_sat;
    }

    public int getBoard_int_hsi() {
        return board_int_hsi;
    }

    public int getBoard_cct() {
        return board_cct;
    }

    public int getBoard_gm() {
        return board_gm;
    }

    public int getBoard_int_cct() {
        return board_int_cct;
    }

    public void setBoard_is_hsi(boolean board_is_hsi) {
        this.board_is_hsi = board_is_hsi;
    }

    public void setBoard_hue(int board_hue) {
        this.board_hue = board_hue;
    }

    public void setBoard_sat(int board_sat) {
        this.board_sat = board_sat;
    }

    public void setBoard_int_hsi(int board_int_hsi) {
        this.board_int_hsi = board_int_hsi;
    }

    public void setBoard_cct(int board_cct) {
        this.board_cct = board_cct;
    }

    public void setBoard_gm(int board_gm) {
        this.board_gm = board_gm;
    }

    public void setBoard_int_cct(int board_int_cct) {
        this.board_int_cct = board_int_cct;
    }

    public int getModel_id() {
        return model_id;
    }

    public void setModel_id(int model_id) {
        this.model_id = model_id;
    }

    public void setLed_set_ids(String led_set_ids) {
        this.led_set_ids = led_set_ids;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIs_use(boolean is_use) {
        this.is_use = is_use;
    }

    public void setEffect_value(int effect_value) {
        this.effect_value = effect_value;
    }

    public void setEffect_direction(int effect_direction) {
        this.effect_direction = effect_direction;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setEffect_light(int effect_light) {
        this.effect_light = effect_light;
    }

    /**
     * Stored as given; no limit on the count or special meaning for 0 is applied here.
     */
    public void setLoop_num(int loop_num) {
        this.loop_num = loop_num;
    }

    public void setIs_drag(int is_drag) {
        this.is_drag = is_drag;
    }

    public void setLed_num_drag(int led_num_drag) {
        this.led_num_drag = led_num_drag;
    }

    public String getLed_set_ids() {
        return led_set_ids;
    }

    public String getName() {
        return name;
    }

    public boolean isIs_use() {
        return is_use;
    }

    public int getEffect_value() {
        return effect_value;
    }

    public int getEffect_direction() {
        return effect_direction;
    }

    public int getSpeed() {
        return speed;
    }

    public int getEffect_light() {
        return effect_light;
    }

    public int getLoop_num() {
        return loop_num;
    }

    public int getIs_drag() {
        return is_drag;
    }

    public int getLed_num_drag() {
        return led_num_drag;
    }
}
