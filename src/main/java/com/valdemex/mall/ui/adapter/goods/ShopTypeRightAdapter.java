package com.valdemex.mall.ui.adapter.goods;

import android.content.Context;

import com.valdemex.mall.R;

import java.util.ArrayList;

/**
 * Products of the chosen category, one per row.
 */
public class ShopTypeRightAdapter extends ShopAactvityAdapter {
    public ShopTypeRightAdapter(Context context) {
        super(context, R.layout.item_goods, new ArrayList<>(), 0);
    }
}
