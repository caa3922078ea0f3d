/*
 * Shows the picked image paths followed by one trailing add tile. Tapping the tile opens the image
 * picker, and tapping an image's delete icon removes that path. The hosting screen must forward
 * picker results to onActivityResult, which fills in missing sizes and appends each media's real
 * path through addData. The list given to the constructor is held by reference and returned by
 * getDatas, so additions and removals show up in the caller's list.
 */
package com.valdemex.jishiyu.jishi.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.utils.MediaUtils;
import com.valdemex.auth.utils.GetImageUtils;
import com.valdemex.core.Utils.PermissionHelper;
import com.valdemex.jishiyu.jishi.R;

import java.util.ArrayList;
import java.util.List;

public class AddPicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private static final  int TYPE_IMG = 0;
    private static final int TYPE_ADD = 1;
    protected Context mContext;
    protected LayoutInflater mInflater;
    private ArrayList<String> datas;
    public static final int GET_PIC = 88;
    private PermissionHelper permissionHelper;

    public AddPicAdapter(Context mContext, ArrayList<String> datas, PermissionHelper permissionHelper) {
        this.mContext = mContext;
        this.datas = datas;
        this.mInflater = LayoutInflater.from(mContext);
        this.permissionHelper = permissionHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // The type comes from getItemViewType, so only the final position gets the add tile
        // layout.
        if(viewType == TYPE_ADD){
            viewHolder = new AddVH(mInflater.inflate(R.layout.item_img_add_small, viewGroup, false));
        }else{
            viewHolder = new ImgVH(mInflater.inflate(R.layout.item_add_pic, viewGroup, false));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if(viewHolder instanceof AddVH){
            ((AddVH) viewHolder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // mContext is cast to Activity, so the adapter must be built with an Activity
                    // context or the cast throws. 188 is one of the codes onActivityResult
                    // accepts.
                    GetImageUtils.getImagenew("请授予访问、照片、音频及文件权限，用于APP上传图片、文件等信息",permissionHelper, (Activity) mContext, 1, 188);
                }
            });
        }else if(viewHolder instanceof ImgVH){
            ImgVH holder = (ImgVH) viewHolder;
            // position here is always below datas.size(), because the last position is taken by
            // the add tile.
            Glide.with(mContext).load(datas.get(position)).into(holder.photo);
            holder.delete_iv.setVisibility(View.VISIBLE);
            holder.delete_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position captured at bind time is removed. notifyDataSetChanged then
                    // rebinds every row, so each delete listener gets its current position again.
                    datas.remove(position);
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Adds one for the add tile. An empty list still shows one item, the tile.
        return datas.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 paths, positions 0 to 2 are images and position 3 is the add tile.
        return position == datas.size()? TYPE_ADD:TYPE_IMG;
    }

    class AddVH extends RecyclerView.ViewHolder{
        @BindView(R.id.add_iv)
        ImageView add_iv;
        public AddVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class ImgVH extends RecyclerView.ViewHolder{
        @BindView(R.id.iv)
        ImageView photo;
        @BindView(R.id.delete_iv)
        ImageView delete_iv;
        public ImgVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    public void addData(String mPath) {
        datas.add(mPath);
        notifyDataSetChanged();
    }

    public List<String> getDatas() {
        return datas;
    }

    public void onActivityResult(int requestCode, Intent data) {
        // Only request codes 188 and 909 are handled; any other code is ignored.
        if (requestCode == 188 || requestCode==909) {
            // 图片选择结果回调
            ArrayList<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            analyticalSelectResults(selectList);
        }
    }
    private void analyticalSelectResults(ArrayList<LocalMedia> result) {
        for (LocalMedia media : result) {
            // A width or height of 0 is treated as missing, and the size is read from the file by
            // image or video MIME type.
            if (media.getWidth() == 0 || media.getHeight() == 0) {
                if (PictureMimeType.isHasImage(media.getMimeType())) {
                    MediaExtraInfo imageExtraInfo = MediaUtils.getImageSize(mContext, media.getPath());
                    media.setWidth(imageExtraInfo.getWidth());
                    media.setHeight(imageExtraInfo.getHeight());
                } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                    MediaExtraInfo videoExtraInfo = MediaUtils.getVideoSize(mContext, media.getPath());
                    media.setWidth(videoExtraInfo.getWidth());
                    media.setHeight(videoExtraInfo.getHeight());
                }
            }
            // The real path is what gets stored. Each call refreshes the whole list, so n picked
            // items cause n refreshes.
            addData(media.getRealPath());
        }
    }
}
