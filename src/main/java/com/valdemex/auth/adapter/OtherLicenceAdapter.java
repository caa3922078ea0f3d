/*
 * Adapts a list of picture URLs to a grid with one extra add tile at the end. Tapping the add tile
 * opens an image picker through GetImageUtils with request code OtherLicenceActivity.TAKE_PIC; the
 * host activity must pass that result to onActivityResult here. Each picked image is uploaded with
 * the user id and key, and each URL reported back is appended. The list passed in is kept, not
 * copied, so getAllList and removals work on the caller's list.
 */
package com.valdemex.auth.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.valdemex.auth.OtherLicenceActivity;
import com.valdemex.auth.R;
import com.valdemex.auth.presenter.UploadImagePresenter;
import com.valdemex.auth.utils.GetImageUtils;
import com.valdemex.core.Utils.PermissionHelper;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.adpater.ViewHolder;

import java.util.ArrayList;

/**
 * Licence pictures (URLs) and a trailing add tile. A picked picture is uploaded under key and its
 * URL added; the host passes its picker results (request OtherLicenceActivity.TAKE_PIC) on.
 */
public class OtherLicenceAdapter extends RecyclerView.Adapter<ViewHolder> {
    private Activity activity;
    private String key;
    /**
     * The caller's own list when one is given; deletions and uploads change it in place, so the
     * caller sees the same contents.
     */
    private ArrayList<String> datas;
    private PermissionHelper permissionHelper;

    public OtherLicenceAdapter(Activity activity, String key, ArrayList<String> datas, PermissionHelper permissionHelper) {
        this.activity = activity;
        this.key = key;
        this.datas = datas == null ? new ArrayList<>() : datas;
        this.permissionHelper = permissionHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_licence, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The tile at index size is the add tile; with three pictures, positions 0 to 2 show
        // pictures and 3 is add.
        boolean add = position == datas.size();
        holder.setVisible(R.id.add_tv, add);
        holder.setVisible(R.id.delete_iv, !add);
        ImageView iv = holder.getView(R.id.iv);
        if (add) {
            // Rows are recycled, so a former picture row must lose its image when it becomes the
            // add tile.
            iv.setImageDrawable(null);
            // The add tile's request code must match the one onActivityResult checks, or the picks
            // are ignored.
            holder.itemView.setOnClickListener(v -> GetImageUtils.getImagenew("请授予访问、照片、音频及文件权限，用于APP上用户认证审核等信息",
                    permissionHelper, activity, 1, OtherLicenceActivity.TAKE_PIC));
        } else {
            Glide.with(activity).load(datas.get(position)).into(iv);
            // Clears any add-tile listener left on a recycled row, so tapping a picture does not
            // open the picker.
            holder.itemView.setOnClickListener(null);
            holder.setOnClickListener(R.id.delete_iv, v -> {
                // Removes by the position bound here; the full refresh rebinds every row, so later
                // rows pick up their new positions before the next tap.
                datas.remove(position);
                notifyDataSetChanged();
            });
        }
    }

    @Override
    public int getItemCount() {
        // One more than the pictures for the add tile, so an empty list still shows one tile.
        return datas.size() + 1;
    }

    public void onActivityResult(int requestCode, Intent data) {
        if (requestCode == OtherLicenceActivity.TAKE_PIC) {
            // Each selected item is uploaded separately from its real path; each URL is added
            // whenever its upload reports back.
            for (LocalMedia media : PictureSelector.obtainSelectorList(data)) {
                UploadImagePresenter.UploadImage(SharedPref.getString("userId"), key, media.getRealPath(), url -> {
                    datas.add(url);
                    notifyDataSetChanged();
                });
            }
        }
    }

    /**
     * Each URL with a leading comma, to follow the fixed slots: ",a,b"; "" when there is none.
     */
    public String getAllUrl() {
        StringBuilder urls = new StringBuilder();
        for (String url : datas) {
            urls.append(",").append(url);
        }
        return urls.toString();
    }

    /**
     * Returns the live list, not a copy; callers that store it share later changes.
     */
    public ArrayList<String> getAllList() {
        return datas;
    }
}
