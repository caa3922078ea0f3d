/*
 * Banner page holder that shows each top ad's picture, loaded through Glide into the image view
 * found in initView. It also offers a static helper that pulls a frame from a remote video.
 */
package com.valdemex.mall.banner;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.ImageView;

import cn.jzvd.JZVideoPlayerStandard;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.valdemex.mall.R;
import com.valdemex.mall.bean.ShopMainBean;

import java.io.IOException;
import java.util.HashMap;

public class BannerImageHolder extends Holder<ShopMainBean.TopAdsBean> {
    private ImageView imageView;
    private JZVideoPlayerStandard video;
    private BannerImageHolder.onStopListener listener;

    public BannerImageHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        imageView = itemView.findViewById(R.id.iv);
        video = itemView.findViewById(R.id.pv);
    }

    @Override
    public void updateUI(final ShopMainBean.TopAdsBean data) {
        // imageView must already be set by initView; the picture address comes from the ad's
        // getPic value.
        Glide.with(itemView.getContext()).load(data.getPic()).into(imageView);
    }

    /**
     * Returns a frame of the video at videoUrl, or null when the retriever rejects the source with
     * IllegalArgumentException. The finally block releases the retriever on every path, including
     * the early return.
     */
    public static Bitmap getNetVideoBitmap(String videoUrl) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            //根据url获取网络视频
            retriever.setDataSource(videoUrl, new HashMap<String, String>());
            //获得第一帧图片
            return retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            retriever.release();
        }
        return null;
    }

    public void stop(onStopListener listener) {
        this.listener = listener;
    }

    public interface onStopListener {
        public void onStop();
    }

}
