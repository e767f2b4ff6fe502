/*
 * Mutable holder that pairs an int leftOrRight with an in-memory Bitmap, a headImg string and a
 * text string, each with a getter and setter.
 */
package com.ralnora.farmcourses.entity.entity;

import android.graphics.Bitmap;

public class QuestionTalk {
    /**
     * Plain int with no range check: the setter takes any value, and the field reads as 0 until it
     * is set.
     */
    private int leftOrRight;
    /**
     * Holds the Bitmap object itself rather than a path, so the pixels stay in memory for as long
     * as this object is reachable.
     */
    private Bitmap img;
    private String headImg;
    private String text;

    public int getLeftOrRight() {
        return leftOrRight;
    }

    public void setLeftOrRight(int leftOrRight) {
        this.leftOrRight = leftOrRight;
    }

    public Bitmap getImg() {
        return img;
    }

    public void setImg(Bitmap img) {
        this.img = img;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
