/*
 * Mutable holder for one grid tile's values, with a getter and setter per field and no other
 * logic; until set, the fields are null, 0 and false.
 */
package com.yn.www.entity;

/**
 * One tile of the effects grid: title, effect code, normal and checked icon, checked flag.
 */
public class EffectBean {
    private String title;
    private String code;
    /**
     * imgRes and checkImgRes hold the normal and the checked icon as ints; the bean itself never
     * chooses between them.
     */
    private int imgRes;
    private int checkImgRes;
    private boolean check;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public int getCheckImgRes() {
        return checkImgRes;
    }

    public void setCheckImgRes(int checkImgRes) {
        this.checkImgRes = checkImgRes;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
