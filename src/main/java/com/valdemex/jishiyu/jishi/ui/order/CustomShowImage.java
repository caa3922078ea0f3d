/*
 * Fills a layout's thumbnail slots from a list of order pictures, loading each picture URL into an
 * ImageView through Glide. The layout must contain image views iv1 to iv4 and more_iv. Up to four
 * pictures are shown in order. The more_iv view is shown only when the list holds more than four.
 */
package com.valdemex.jishiyu.jishi.ui.order;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.bean.OrderImgBean;

import java.util.List;

/**
 * Has only a static helper and holds no state between calls.
 */
public class CustomShowImage {

    /**
     * A null or empty list leaves the layout untouched. With one to four pictures, slots iv1
     * onward are filled in order and more_iv is hidden. Slots past the picture count are not
     * changed here, so they keep whatever they held before.
     */
    public static void show(Context ctx, List<OrderImgBean> pics, View layout) {
        if (pics != null && !pics.isEmpty()) {
            // more_iv is looked up once here and used by every branch below.
            ImageView moreIv = (ImageView) layout.findViewById(R.id.more_iv);
            if (pics.size() == 1) {
                ImageView iv1 = (ImageView) layout.findViewById(R.id.iv1);
                // Glide loads the image asynchronously and binds the request to ctx, so the slot
                // may fill after show returns.
                Glide.with(ctx).load(pics.get(0).getPic()).into(iv1);
                moreIv.setVisibility(View.GONE);
                return;
            }
            if (pics.size() == 2) {
                ImageView iv1 = (ImageView) layout.findViewById(R.id.iv1);
                ImageView iv2 = (ImageView) layout.findViewById(R.id.iv2);
                Glide.with(ctx).load(pics.get(0).getPic()).into(iv1);
                Glide.with(ctx).load(pics.get(1).getPic()).into(iv2);
                moreIv.setVisibility(View.GONE);
                return;
            }
            if (pics.size() == 3) {
                ImageView iv1 = (ImageView) layout.findViewById(R.id.iv1);
                ImageView iv2 = (ImageView) layout.findViewById(R.id.iv2);
                ImageView iv3 = (ImageView) layout.findViewById(R.id.iv3);
                Glide.with(ctx).load(pics.get(0).getPic()).into(iv1);
                Glide.with(ctx).load(pics.get(1).getPic()).into(iv2);
                Glide.with(ctx).load(pics.get(2).getPic()).into(iv3);
                moreIv.setVisibility(View.GONE);
                return;
            }
            if (pics.size() == 4) {
                ImageView iv1 = (ImageView) layout.findViewById(R.id.iv1);
                ImageView iv2 = (ImageView) layout.findViewById(R.id.iv2);
                ImageView iv3 = (ImageView) layout.findViewById(R.id.iv3);
                ImageView iv4 = (ImageView) layout.findViewById(R.id.iv4);
                Glide.with(ctx).load(pics.get(0).getPic()).into(iv1);
                Glide.with(ctx).load(pics.get(1).getPic()).into(iv2);
                Glide.with(ctx).load(pics.get(2).getPic()).into(iv3);
                Glide.with(ctx).load(pics.get(3).getPic()).into(iv4);
                moreIv.setVisibility(View.GONE);
                return;
            }

            // Five or more pictures: only the first four are loaded, and the rest are represented
            // by making more_iv visible.
            ImageView iv1 = (ImageView) layout.findViewById(R.id.iv1);
            ImageView iv2 = (ImageView) layout.findViewById(R.id.iv2);
            ImageView iv3 = (ImageView) layout.findViewById(R.id.iv3);
            ImageView iv4 = (ImageView) layout.findViewById(R.id.iv4);
            Glide.with(ctx).load(pics.get(0).getPic()).into(iv1);
            Glide.with(ctx).load(pics.get(1).getPic()).into(iv2);
            Glide.with(ctx).load(pics.get(2).getPic()).into(iv3);
            Glide.with(ctx).load(pics.get(3).getPic()).into(iv4);
            moreIv.setVisibility(View.VISIBLE);
        }
    }


}
