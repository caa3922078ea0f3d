/*
 * Gallery entry holding a picture address and a flag for whether it points at a video, which
 * defaults to false.
 */
package com.valdemex.mall.model.goods;

public class BrifPicBean {
    public String pic;
    public boolean isVideo = false;

    public BrifPicBean() {
    }

    public BrifPicBean(String pic, boolean isVideo) {
        this.pic = pic;
        this.isVideo = isVideo;
    }
}
