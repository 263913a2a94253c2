/*
 * One picture from the device's MediaStore: its file path and row id, both as strings, plus a
 * selected flag that starts false and changes only through its setter.
 */
package com.melleren.egoshe.bean.albumPictureBean;

import java.io.Serializable;

/**
 * 相册中的一张图片
 */
public class PictureBean implements Serializable {

    private String imagePath;
    private String imageId;
    private boolean selected;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
