/*
 * Serializable bundle of title bar styling values: colors as ARGB ints, and drawables and the
 * background as ints that default to 0. Each value has a plain getter and setter, and nothing is
 * checked or applied here.
 */
package app.login.bean;

import android.graphics.Color;

import java.io.Serializable;

public class TitleBarStyle implements Serializable{


    /**
     * Colors default to transparent, so an unset color draws nothing.
     */
    private int topLineColor = Color.TRANSPARENT;

    /**
     * 0 is never a valid Android resource id, so the default marks that no drawable has been
     * chosen.
     */
    private int backBtnDrawable = 0;

    /**
     * Color.TRANSPARENT equals 0, so a color deliberately set to transparent cannot be told apart
     * from one left unset.
     */
    private int backBtnTextColor = Color.TRANSPARENT;

    private int commonBtnDrawable = 0;
    private int commonBtnTextColor = Color.TRANSPARENT;

    /**
     * Starts at the literal 0 rather than a Color constant. It reads the same as the transparent
     * defaults and as an unset resource id.
     */
    private int titleBarBackGround = 0;

    private int centerTitleColor = Color.TRANSPARENT;

    public int getTopLineColor() {
        return topLineColor;
    }

    public void setTopLineColor(int topLineColor) {
        this.topLineColor = topLineColor;
    }

    public int getBackBtnDrawable() {
        return backBtnDrawable;
    }

    public void setBackBtnDrawable(int backBtnDrawable) {
        this.backBtnDrawable = backBtnDrawable;
    }

    public int getBackBtnTextColor() {
        return backBtnTextColor;
    }

    public void setBackBtnTextColor(int backBtnTextColor) {
        this.backBtnTextColor = backBtnTextColor;
    }

    public int getCommonBtnDrawable() {
        return commonBtnDrawable;
    }

    public void setCommonBtnDrawable(int commonBtnDrawable) {
        this.commonBtnDrawable = commonBtnDrawable;
    }

    public int getCommonBtnTextColor() {
        return commonBtnTextColor;
    }

    public void setCommonBtnTextColor(int commonBtnTextColor) {
        this.commonBtnTextColor = commonBtnTextColor;
    }

    public int getTitleBarBackGround() {
        return titleBarBackGround;
    }

    public void setTitleBarBackGround(int titleBarBackGround) {
        this.titleBarBackGround = titleBarBackGround;
    }

    public int getCenterTitleColor() {
        return centerTitleColor;
    }

    public void setCenterTitleColor(int centerTitleColor) {
        this.centerTitleColor = centerTitleColor;
    }
}
