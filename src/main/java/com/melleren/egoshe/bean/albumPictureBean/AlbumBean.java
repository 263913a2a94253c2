/*
 * One album as PhotoAlbumHelper builds it: the pictures of one folder, newest first; the list is
 * null until set.
 */
package com.melleren.egoshe.bean.albumPictureBean;

import java.util.List;

/**
 * 一个相册及其图片
 */
public class AlbumBean {

    private List<PictureBean> imageList;

    public List<PictureBean> getImageList() {
        return imageList;
    }

    public void setImageList(List<PictureBean> imageList) {
        this.imageList = imageList;
    }
}
