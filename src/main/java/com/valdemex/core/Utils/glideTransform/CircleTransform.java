package com.valdemex.core.Utils.glideTransform;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/** Crops an image to a circle (Glide's CircleCrop). */
public class CircleTransform extends CircleCrop {
    public CircleTransform(Context context) {
    }
}
