package com.valdemex.mall.model.goods;

import java.util.List;

/**
 * A product's detail (Product.getDetail); inventory is the stock of all its specs, isCollection "1" when collected.
 */
public class GoodsDetailBean {
    public String productId, productName, totalPrice, oldPrice, sale, integrateAmount, desWebUrl, inventory, cover,
            videoOutUrl, videoPhoto, isCollection, farmId, farmName, farmCover, shareUrl;
    public List<SpecBean> specArray;
    public List<BrifPicBean> briefPics;
}
