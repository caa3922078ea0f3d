// Stand-in for Umeng's share image (Umeng share is not served): a drawable resource, which no
// platform here shows.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, int resId) {
    }
}
