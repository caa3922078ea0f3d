/*
 * Shows full-screen pictures from a list of URLs in a ViewPager. showImagePrivew puts the URLs and
 * a start index into the intent. initView reads them back, sets an adapter that builds one
 * ImageView per page with Glide loading its URL, and then jumps to the start index. Tapping any
 * picture finishes the activity.
 */
package com.valdemex.core.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.valdemex.core.R;
import com.valdemex.core.base.BaseActivity;

import java.util.ArrayList;

/**
 * Full-screen pictures from URLs, swiped page by page; a tap closes it.
 */
public class ImagePreviewActivity extends BaseActivity {
    /**
     * Intent extra keys, written by showImagePrivew and read by initView.
     */
    private static final String URLS = "URLS";
    private static final String INDEX = "INDEX";

    public static void showImagePrivew(Context context, int index, ArrayList<String> urls) {
        context.startActivity(new Intent(context, ImagePreviewActivity.class)
                .putExtra(INDEX, index).putStringArrayListExtra(URLS, urls));
    }

    @Override
    protected int getResouceId() {
        return R.layout.activity_image_preview;
    }

    @Override
    protected void initView() {
        // Final so that the anonymous adapter below can capture it.
        final ArrayList<String> urls = getIntent().getStringArrayListExtra(URLS);
        ViewPager vp = findViewById(R.id.vp_preview);
        vp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so a plain
                // identity check matches a page to its view.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page gets a new ImageView that destroyItem later removes. The ViewPager
                // decides which pages stay alive.
                ImageView iv = new ImageView(container.getContext());
                Glide.with(iv).load(urls.get(position)).into(iv);
                iv.setOnClickListener(v -> finish());
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Runs after setAdapter so there are pages to move to. Without an INDEX extra it starts on
        // page 0.
        vp.setCurrentItem(getIntent().getIntExtra(INDEX, 0));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initListener() {
    }
}
