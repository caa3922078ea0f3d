/*
 * Edits the two fixed licence photos and a grid of extra photos for a user's other-licence record,
 * then saves them and hands the full list back to the caller. The list passed to launch fills the
 * first fixed image view from index 0 and the second from index 1, and its remaining entries go to
 * OtherLicenceAdapter. Picking an image shows it at once from the local path and uploads it under
 * a random key, and the save call uses the same key. On save, the two slot values are joined with
 * the adapter's URLs; on success, authSucc returns the list in the same slot order.
 */
package com.valdemex.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.utils.MediaUtils;
import com.valdemex.auth.adapter.OtherLicenceAdapter;
import com.valdemex.auth.presenter.OtherLicencePresenter;
import com.valdemex.auth.presenter.UploadImagePresenter;
import com.valdemex.auth.utils.GetImageUtils;
import com.valdemex.auth.utils.RandomUtils;
import com.valdemex.core.Utils.PermissionHelper;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.Utils.TLog;
import com.valdemex.core.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Acts as the click listener for the fixed slots and as the presenter's view, so authSucc is
 * called once the save request succeeds.
 */
public class OtherLicenceActivity extends BaseActivity implements View.OnClickListener, OtherLicencePresenter.View {

    /**
     * onActivityResult sends WATER_TAKE_PIC and ELE_TAKE_PIC to the fixed slots, drops
     * WATER_SELE_PIC and ELE_SELE_PIC, and passes every other code to the adapter.
     */
    public final static int SELE_PIC = 12;
    public final static int TAKE_PIC = 11;
    public final static int WATER_SELE_PIC = 14;
    public final static int WATER_TAKE_PIC = 13;
    public final static int ELE_SELE_PIC = 16;
    public final static int ELE_TAKE_PIC = 15;
    public final static int OTHER_LICENCE_REQUEST = 17;

    @BindView(R2.id.rv)
    RecyclerView rv;
    @BindView(R2.id.title_tv)
    TextView title;
    @BindView(R2.id.water_iv)
    ImageView water_iv;
    @BindView(R2.id.water_ll)
    LinearLayout water_ll;
    @BindView(R2.id.ele_iv)
    ImageView ele_iv;
    @BindView(R2.id.ele_ll)
    LinearLayout ele_ll;
    @BindView(R2.id.delete_water)
    ImageView delete_water;
    @BindView(R2.id.delete_ele)
    ImageView delete_ele;
    @BindView(R2.id.save)
    Button save;

    private OtherLicencePresenter presenter;

    private OtherLicenceAdapter adapter;

    /**
     * Set once in initData; the same value tags every upload and the final save.
     */
    private String key;

    /**
     * Extra photos after the first two slots, or null when there are none; handed to the adapter.
     */
    private ArrayList<String> pic_arr2;

    private File currFile;

    /**
     * Slot values sent on save: an uploaded URL, the value received at launch, or an empty string
     * after a delete.
     */
    private String waterPath = "";
    private String elePath = "";

    private PermissionHelper permissionHelper;

    /**
     * Started for a result so the caller gets the edited list; if picArr is null, initView skips
     * its branch and every slot starts empty.
     */
    public static void launch(Activity activity, ArrayList<String> picArr) {
        Intent intent = new Intent(activity, OtherLicenceActivity.class);
        intent.putStringArrayListExtra("PIC_ARR_2", picArr);
        activity.startActivityForResult(intent, OTHER_LICENCE_REQUEST);
    }

    @Override
    protected int getResouceId() {
        return R.layout.activity_other_licence;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        title.setText("其他证件");
        permissionHelper = new PermissionHelper(this);
        // Splits the incoming list: index 0 is the first fixed slot, index 1 the second, and the
        // rest go to the grid.
        if (getIntent().getStringArrayListExtra("PIC_ARR_2") != null) {
            pic_arr2 = getIntent().getStringArrayListExtra("PIC_ARR_2");
            TLog.e("" + pic_arr2.size());
            if (pic_arr2.size() > 0) {
                waterPath = pic_arr2.get(0);
                // An empty entry marks a slot left empty, which keeps showing its add area.
                if (waterPath != null && !waterPath.isEmpty())
                    showPic(waterPath, 0);
            }
            if (pic_arr2.size() > 1) {
                elePath = pic_arr2.get(1);
                if (elePath != null && !elePath.isEmpty())
                    showPic(elePath, 1);
            }
            // Example: [w, e, a, b] leaves [a, b] for the adapter, while a list of two or fewer
            // leaves null, so the grid starts with no extra photos.
            if (pic_arr2.size() > 2) {
                pic_arr2.remove(0);
                pic_arr2.remove(0);
            } else {
                pic_arr2 = null;
            }

        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        key = RandomUtils.getRandomStr();
        presenter = new OtherLicencePresenter(this);
        // Takes pic_arr2 as trimmed in initView, plus the same permissionHelper whose results
        // onRequestPermissionsResult forwards.
        adapter = new OtherLicenceAdapter(this, key, pic_arr2,permissionHelper);
        rv.setLayoutManager(new GridLayoutManager(this, 2));
        rv.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        water_ll.setOnClickListener(this);
        ele_ll.setOnClickListener(this);
        delete_water.setOnClickListener(this);
        delete_ele.setOnClickListener(this);
        save.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == WATER_TAKE_PIC) {
                analyticalSelectResults(PictureSelector.obtainSelectorList(data), 0);
            } else if (requestCode == ELE_TAKE_PIC) {
                analyticalSelectResults(PictureSelector.obtainSelectorList(data), 1);
            } else if (requestCode != WATER_SELE_PIC && requestCode != ELE_SELE_PIC) {
                // remaining codes belong to the adapter's picture items
                adapter.onActivityResult(requestCode, data);
            }
        }
    }

    /**
     * For each selected item, fills in a missing width or height by reading the file, shows it in
     * slot act (0 or 1), then uploads it; the slot field changes only when the upload callback
     * delivers its URL.
     */
    private void analyticalSelectResults(ArrayList<LocalMedia> result, int act) {
        for (LocalMedia media : result) {
            if (media.getWidth() == 0 || media.getHeight() == 0) {
                if (PictureMimeType.isHasImage(media.getMimeType())) {
                    MediaExtraInfo imageExtraInfo = MediaUtils.getImageSize(this, media.getPath());
                    media.setWidth(imageExtraInfo.getWidth());
                    media.setHeight(imageExtraInfo.getHeight());
                } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                    MediaExtraInfo videoExtraInfo = MediaUtils.getVideoSize(this, media.getPath());
                    media.setWidth(videoExtraInfo.getWidth());
                    media.setHeight(videoExtraInfo.getHeight());
                }
            }
            // The preview uses the local real path. Until uploadSucc runs, the slot field keeps
            // its earlier value, so a save made in between sends that value.
            showPic(media.getRealPath(), act);
            UploadImagePresenter.UploadImage(SharedPref.getString("userId"),
                    key, media.getRealPath(), new UploadImagePresenter.onUploadSucc() {
                        @Override
                        public void uploadSucc(String url) {
                            if (act == 0) {
                                waterPath = url;
                            } else {
                                elePath = url;
                            }
                        }
                    });
        }

    }

    /**
     * act 0 targets the first slot and any other value the second; the add area is hidden and the
     * delete icon shown.
     */
    private void showPic(String path, int act) {
        if (act == 0) {
            water_iv.setVisibility(View.VISIBLE);
            Glide.with(this).load(path).into(water_iv);
            water_ll.setVisibility(View.GONE);
            delete_water.setVisibility(View.VISIBLE);
        } else {
            ele_iv.setVisibility(View.VISIBLE);
            Glide.with(this).load(path).into(ele_iv);
            ele_ll.setVisibility(View.GONE);
            delete_ele.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets the slot to empty, so submit and authSucc put "" in its position, and the add area
     * reappears.
     */
    private void hidePic(int act) {
        if (act == 0) {
            waterPath = "";
            water_iv.setVisibility(View.GONE);
            water_ll.setVisibility(View.VISIBLE);
            delete_water.setVisibility(View.GONE);
        } else {
            elePath = "";
            ele_iv.setVisibility(View.GONE);
            ele_ll.setVisibility(View.VISIBLE);
            delete_ele.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.water_ll) {
            // Each slot asks for one image with its own request code, which onActivityResult uses
            // to pick the slot.
            GetImageUtils.getImagenew("请授予访问、照片、音频及文件权限，用于APP上用户认证审核等信息", permissionHelper, this, 1, WATER_TAKE_PIC);
        } else if (id == R.id.ele_ll) {
            GetImageUtils.getImagenew("请授予访问、照片、音频及文件权限，用于APP上用户认证审核等信息", permissionHelper, this, 1, ELE_TAKE_PIC);
        } else if (id == R.id.delete_water) {
            hidePic(0);
        } else if (id == R.id.delete_ele) {
            hidePic(1);
        } else if (id == R.id.save) {
            submit();
        }
    }


    private void submit() {
        // Example: waterPath "u1" and elePath "" give "u1," followed by whatever getAllUrl
        // returns; the two fixed slots always lead.
        String pics = waterPath + "," + elePath + adapter.getAllUrl();
        presenter.uploadOtherLicence(SharedPref.getString("userId"), key, pics);
    }

    @Override
    public void authSucc(String pics) {
        Intent data = new Intent();
        ArrayList<String> picArr = new ArrayList<>();
        // The two slots fill positions 0 and 1 even when empty, matching the positions initView
        // reads on the next launch.
        picArr.add(waterPath);
        picArr.add(elePath);
        picArr.addAll(adapter.getAllList());
        data.putStringArrayListExtra("PIC_ARR_2", picArr);
        setResult(RESULT_OK, data);
        finish();
    }

    @OnClick(R2.id.title_back_iv)
    void back(View view) {
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets the helper used by GetImageUtils and the adapter act on the user's
        // answer.
        permissionHelper.handleRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
