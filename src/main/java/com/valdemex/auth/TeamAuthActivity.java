/*
 * Runs a screen where a team leader enters name, ID number, phone and service city, attaches two
 * ID photos and a member list, and submits them for team certification. The second launch method
 * can pass starting values as intent extras, and initView copies them into the form. Photo picks
 * go out through GetImageUtils and come back in onActivityResult, where analyticalSelectResults
 * previews each image, uploads it and stores the returned URL in facePath or embPath. submit
 * checks every field in a fixed order and only calls the presenter when all pass; the presenter's
 * authSucc callback closes the screen. The random key made in initData is sent with every upload
 * and with the final auth call.
 */
package com.valdemex.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.utils.MediaUtils;
import com.valdemex.auth.bean.StaffBean;
import com.valdemex.auth.presenter.TeamAuthPresenter;
import com.valdemex.auth.presenter.UploadImagePresenter;
import com.valdemex.auth.utils.GetImageUtils;
import com.valdemex.auth.utils.RandomUtils;
import com.valdemex.core.Utils.PermissionHelper;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.base.BaseActivity;
import com.valdemex.mall.ui.address.OpenCityActivity;

import java.util.ArrayList;

public class TeamAuthActivity extends BaseActivity implements TeamAuthPresenter.View, View.OnClickListener {
    @BindView(R2.id.title_tv)
    TextView title;
    @BindView(R2.id.member_num_tv)
    TextView member_num_tv;
    @BindView(R2.id.leader_et)
    EditText leader_et;
    @BindView(R2.id.id_num_et)
    EditText id_num_et;
    @BindView(R2.id.phone_et)
    EditText phone_et;
    @BindView(R2.id.face_ll)
    LinearLayout face_ll;
    @BindView(R2.id.delete_face)
    ImageView delete_face;
    @BindView(R2.id.face_iv)
    ImageView face_iv;
    @BindView(R2.id.emb_ll)
    LinearLayout emb_ll;
    @BindView(R2.id.emb_iv)
    ImageView emb_iv;
    @BindView(R2.id.delete_emb)
    ImageView delete_emb;
    @BindView(R2.id.save)
    Button save;

    @BindView(R2.id.city)
    TextView cityTV;
    @BindView(R2.id.ll_layout)
    LinearLayout ll_layout;
    @BindView(R2.id.add_member_ll)
    LinearLayout add_member_ll;

    private PermissionHelper permissionHelper;//权限变量
    private TeamAuthPresenter presenter;
    /**
     * Holds the face-side photo as the upload URL once an upload succeeds, or the value passed in
     * through PIC_ARR; an empty string means no photo, which submit rejects.
     */
    private String facePath = "";
    /**
     * Same as facePath, for the emblem-side photo.
     */
    private String embPath = "";

    private final static int FACE_TAKE = 1;
    private final static int FACE_SELE = 2;

    private final static int EMB_TAKE = 3;
    private final static int EMB_SELE = 4;

    private String cityId;
    private String cityName;
    /**
     * Fresh random string for this screen instance; the same value goes with each image upload and
     * with the auth request.
     */
    private String key;

    /**
     * Null until supplied by the intent or by a 222 result; submit requires it to be non-empty,
     * and getStaffIds joins its ids.
     */
    private ArrayList<StaffBean> staffBeans;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, TeamAuthActivity.class));
    }

    /**
     * Prefills the form for editing. initView reads pic_arr as [face, emblem], so a non-null list
     * must hold at least two entries; an empty string in either entry leaves that slot blank.
     */
    public static void launch(Context context, String realname, String idNumber, String phone, ArrayList<String> pic_arr
            , ArrayList<StaffBean> staffList, String cityId, String cityName) {
        Intent intent = new Intent(context, TeamAuthActivity.class);
        intent.putExtra("REAL_NAME", realname);
        intent.putExtra("ID_NUMBER", idNumber);
        intent.putExtra("PHONE", phone);
        intent.putExtra("CITY_ID", cityId);
        intent.putExtra("CITY_NAME", cityName);
        intent.putStringArrayListExtra("PIC_ARR", pic_arr);
        intent.putParcelableArrayListExtra("STAFF_LIST", staffList);
        context.startActivity(intent);
    }

    @Override
    protected int getResouceId() {
        return R.layout.activity_team_auth;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        title.setText("施工队认证");

        permissionHelper = new PermissionHelper(this);

        // Each text extra is optional, and a missing one leaves the field as the layout defines
        // it.
        if (getIntent().getStringExtra("REAL_NAME") != null)
            leader_et.setText(getIntent().getStringExtra("REAL_NAME"));
        if (getIntent().getStringExtra("ID_NUMBER") != null)
            id_num_et.setText(getIntent().getStringExtra("ID_NUMBER"));
        if (getIntent().getStringExtra("PHONE") != null)
            phone_et.setText(getIntent().getStringExtra("PHONE"));

        // Index 0 fills the face slot and index 1 the emblem slot; these stored values also pass
        // submit's photo check without a new upload.
        if (getIntent().getStringArrayListExtra("PIC_ARR") != null) {
            facePath = getIntent().getStringArrayListExtra("PIC_ARR").get(0);
            embPath = getIntent().getStringArrayListExtra("PIC_ARR").get(1);
            if (!facePath.isEmpty()) {
                showPic(facePath, 0);
            }
            if (!embPath.isEmpty()) {
                showPic(embPath, 1);
            }
        }
        // The label shows the list size, e.g. three members show "3人"; with no list it shows zero.
        staffBeans = getIntent().getParcelableArrayListExtra("STAFF_LIST");
        if (staffBeans != null) {
            member_num_tv.setText(staffBeans.size() + "人");
        } else {
            member_num_tv.setText("0人");
        }
        //城市
        cityId = getIntent().getStringExtra("CITY_ID");
        cityName = getIntent().getStringExtra("CITY_NAME");
        if (cityName != null && !cityName.isEmpty()) {
            cityTV.setText(cityName);
        }
        //工程队开关
        if (SharedPref.getSysString("engineer_switch").equals("1")) {
            // When the system flag engineer_switch is "1", the ll_layout section and the
            // add-member row are hidden.
            ll_layout.setVisibility(View.GONE);
            add_member_ll.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        key = RandomUtils.getRandomStr();
        presenter = new TeamAuthPresenter(this);
    }

    @Override
    protected void initListener() {
        // The photo slots, their delete buttons and save go through onClick, while the city row,
        // the member rows and the back button are bound through @OnClick.
        emb_ll.setOnClickListener(this);
        face_ll.setOnClickListener(this);
        delete_face.setOnClickListener(this);
        delete_emb.setOnClickListener(this);
        save.setOnClickListener(this);
    }

    @Override
    public void authSucc() {
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.face_ll) {
            // FACE_TAKE (1) and EMB_TAKE (3) must match the cases in onActivityResult.
            // Those cases decide which slot the picked image fills.
            GetImageUtils.getImagenew("请授予访问、照片、音频及文件权限，用于APP上用户认证审核等信息", permissionHelper, this, 1, FACE_TAKE);

        } else if (id == R.id.emb_ll) {
            GetImageUtils.getImagenew("请授予访问、照片、音频及文件权限，用于APP上用户认证审核等信息", permissionHelper, this, 1, EMB_TAKE);

        } else if (id == R.id.delete_face) {
            // Delete clears the stored path as well as the preview, so submit will ask for that
            // photo again.
            hidePic(0);

        } else if (id == R.id.delete_emb) {
            hidePic(1);

        } else if (id == R.id.save) {
            submit();

        }
    }

    @OnClick(R2.id.city_rl)
    void getCity() {
        // The result comes back in onActivityResult under OpenCityActivity.SELE_CITY, carrying the
        // chosen name and id.
        OpenCityActivity.launch(this, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled results are ignored, so the current images, members and city stay as they
        // were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case FACE_TAKE:
                    analyticalSelectResults(PictureSelector.obtainSelectorList(data), 0);
                    break;
                case EMB_TAKE:
                    analyticalSelectResults(PictureSelector.obtainSelectorList(data), 1);
                    break;
                case 222:
                    // Replaces the whole member list with the returned "staff_list" extra and
                    // refreshes the count.
                    staffBeans = data.getParcelableArrayListExtra("staff_list");
                    member_num_tv.setText(staffBeans.size() + "人");
                    break;

                case OpenCityActivity.SELE_CITY:
                    cityName = data.getStringExtra("SELE_CITY");
                    cityId = data.getStringExtra("SELE_CITY_ID");
                    cityTV.setText(cityName);
                    break;
            }
        }
    }

    private void analyticalSelectResults(ArrayList<LocalMedia> result, int type) {
        for (LocalMedia media : result) {
            // The picker may report zero dimensions. The size is then read from the file for
            // images or videos, and other types keep zero.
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
            // The preview uses the local file at once while the upload runs. The slot's path only
            // changes when the callback delivers the server URL, so a save before then sends the
            // previous value, which is empty on a fresh form and rejected by submit. If several
            // items come back, all target the same slot and the last successful upload sets the
            // path.
            showPic(media.getRealPath(), type);

            UploadImagePresenter.UploadImage(SharedPref.getString("userId"), key, media.getRealPath(),
                    new UploadImagePresenter.onUploadSucc() {
                        @Override
                        public void uploadSucc(String url) {
                            if (type == 0) {
                                facePath = url;
                            } else {
                                embPath = url;
                            }
                        }
                    });
        }
    }

    /**
     * Type 0 is the face slot and any other value is the emblem slot. Shows the image and its
     * delete button and hides the tap-to-add row; facePath and embPath are left unchanged.
     */
    private void showPic(String path, int type) {
        if (type == 0) {
            face_iv.setVisibility(View.VISIBLE);
            Glide.with(this).load(path).into(face_iv);
            face_ll.setVisibility(View.GONE);
            delete_face.setVisibility(View.VISIBLE);

        } else {
            emb_iv.setVisibility(View.VISIBLE);
            Glide.with(this).load(path).into(emb_iv);
            emb_ll.setVisibility(View.GONE);
            delete_emb.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Uses the same slot mapping as showPic and resets that slot's path to empty, undoing both the
     * preview and the stored value.
     */
    private void hidePic(int type) {
        if (type == 0) {
            facePath = "";
            face_iv.setVisibility(View.GONE);
            face_ll.setVisibility(View.VISIBLE);
            delete_face.setVisibility(View.GONE);

        } else {
            embPath = "";
            emb_iv.setVisibility(View.GONE);
            emb_ll.setVisibility(View.VISIBLE);
            delete_emb.setVisibility(View.GONE);

        }
    }

    private void submit() {
        // Only the first failing check is shown: city, name, ID number, phone, both photos, then
        // at least one member.
        if (cityId == null || cityId.isEmpty()) {
            ToastUtils.showMessage("服务城市不能为空");
        } else if (TextUtils.isEmpty(leader_et.getText().toString())) {
            ToastUtils.showMessage("姓名不能为空");
        } else if (TextUtils.isEmpty(id_num_et.getText().toString())) {
            ToastUtils.showMessage("身份证不能为空");
        } else if (TextUtils.isEmpty(phone_et.getText().toString())) {
            ToastUtils.showMessage("手机号不能为空");
        } else if (facePath == null || facePath.isEmpty() || embPath == null || embPath.isEmpty()) {
            ToastUtils.showMessage("请上传身份证");
        } else if (staffBeans == null || staffBeans.size() == 0) {
            ToastUtils.showMessage("请添加成员");
        } else {
            // The two photo URLs go as one comma-joined string with face first, e.g. "u1,u2", and
            // the staff ids are joined the same way by getStaffIds.
            presenter.auth(SharedPref.getString("userId")
                    , leader_et.getText().toString()
                    , id_num_et.getText().toString()
                    , phone_et.getText().toString()
                    , key
                    , facePath + "," + embPath
                    , getStaffIds(), cityId);
        }
    }

    @OnClick(R2.id.add_member_ll)
    void addMember() {
        AddMemberActivity.launch(this, staffBeans);
    }

    @OnClick(R2.id.member_num_tv)
    void addMem() {
        AddMemberActivity.launch(this, staffBeans);
    }

    @OnClick(R2.id.title_back_iv)
    void back(View view) {
        finish();
    }

    /**
     * Joins the ids with commas and no trailing comma, e.g. ids 5, 9, 12 give "5,9,12"; a null or
     * empty list gives an empty string.
     */
    private String getStaffIds() {
        if (staffBeans == null) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < staffBeans.size(); i++) {
            stringBuilder.append(staffBeans.get(i).getId());
            if (i != staffBeans.size() - 1) {
                stringBuilder.append(",");
            }
        }
        return stringBuilder.toString();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the PermissionHelper that GetImageUtils was given when a photo
        // slot was tapped.
        permissionHelper.handleRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
