/*
 * Shows and edits a user's personal profile for authentication: portrait, service city, service
 * type, identity details and extra licence photos. launch carries the name, ID number, phone, two
 * photo lists and city from the caller. The sub-screens for identity, other licences, city and
 * service type send results back through onActivityResult, which updates these fields. Choosing a
 * portrait uploads it at once, apart from save. save checks that a city is chosen, joins the
 * identity photos and sends everything through IDCardAuthPresenter, which closes the screen on
 * success.
 */
package com.valdemex.auth;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.utils.MediaUtils;
import com.valdemex.auth.presenter.IDCardAuthPresenter;
import com.valdemex.auth.utils.GetImageUtils;
import com.valdemex.auth.utils.RandomUtils;
import com.valdemex.core.Utils.PermissionHelper;
import com.valdemex.core.Utils.RxBus;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.Utils.TLog;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.Utils.glideTransform.CircleTransform;
import com.valdemex.core.base.BaseActivity;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;
import com.valdemex.mall.ui.address.OpenCityActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class PersonalInfoActivity extends BaseActivity {

    public static final int REQUEST_CODE_CHOOSE_PHOTO = 1008;
    @BindView(R2.id.title_tv)
    TextView title;
    @BindView(R2.id.portrait_iv)
    ImageView portrait_iv;
    @BindView(R2.id.cityTV)
    TextView cityTV;
    /**
     * Not bound by annotation; initView looks it up by id.
     */
    TextView tv_service_type;
    @BindView(R2.id.shenfen_rl)
    RelativeLayout shenfen_rl;
    @BindView(R2.id.other_licence_rl)
    RelativeLayout other_licence_rl;
    @BindView(R2.id.rl_por)
    RelativeLayout rl_por;

    /**
     * Start from the launch extras and are replaced by sub-screen results; the short launch
     * overload leaves them null.
     */
    private String realname, idNumber, phone, cityId, cityName;
    /**
     * Empty until an identity result supplies one; save then generates a random key instead.
     */
    private String key = "";

    private List<LocalMedia> selectList = new ArrayList<>();
    private PermissionHelper permissionHelper;
    private static String[] mNeedPermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private static final String[] permissionsGroup = {
            Manifest.permission.CALL_PHONE,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * pic_arr holds the identity photos that save sends; pic_arr2 only goes back and forth with
     * OtherLicenceActivity.
     */
    private ArrayList<String> pic_arr, pic_arr2;

    private IDCardAuthPresenter presenter;

    public static void launch(Context context) {
        Intent intent = new Intent(context, PersonalInfoActivity.class);
        context.startActivity(intent);
    }

    public static void launch(Context context, String realname, String idNumber, String phone, ArrayList<String> picArr,
                              ArrayList<String> otherPicArr, String cityId, String cityName) {
        Intent intent = new Intent(context, PersonalInfoActivity.class);
        intent.putExtra("REAL_NAME", realname);
        intent.putExtra("ID_NUMBER", idNumber);
        intent.putExtra("PHONE", phone);
        intent.putExtra("CITY_ID", cityId);
        intent.putExtra("CITY_NAME", cityName);
        intent.putStringArrayListExtra("PIC_ARR", picArr);
        intent.putStringArrayListExtra("PIC_ARR_2", otherPicArr);
        context.startActivity(intent);
    }

    @Override
    protected int getResouceId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        title.setText("个人信息");
        tv_service_type = findViewById(R.id.tv_service_type);
        permissionHelper = new PermissionHelper(this);
        // Shows the cached portrait, which doPostAvatar replaces with a local file path after an
        // upload.
        Glide.with(this).load(SharedPref.getString("photo")).into(portrait_iv);
        realname = getIntent().getStringExtra("REAL_NAME");
        idNumber = getIntent().getStringExtra("ID_NUMBER");
        phone = getIntent().getStringExtra("PHONE");
        pic_arr = getIntent().getStringArrayListExtra("PIC_ARR");
        pic_arr2 = getIntent().getStringArrayListExtra("PIC_ARR_2");
        cityId = getIntent().getStringExtra("CITY_ID");
        cityName = getIntent().getStringExtra("CITY_NAME");
        if (cityName != null && !cityName.isEmpty()) {
            cityTV.setText(cityName);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The presenter reports success through this view, which just closes the screen.
        presenter = new IDCardAuthPresenter(new IDCardAuthPresenter.View() {
            @Override
            public void authSucc() {
                finish();
            }
        });
    }

    @Override
    protected void initListener() {
        String engineerSwitch = SharedPref.getSysString("engineer_switch");
        // When the system switch reads "1", the identity and other-licence rows are hidden, so
        // neither screen can be opened.
        if (engineerSwitch.equals("1")) {
            other_licence_rl.setVisibility(View.GONE);
            shenfen_rl.setVisibility(View.GONE);
        }
        rl_por.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Request code 188 sends the picked image to the portrait upload in
                // onActivityResult.
                GetImageUtils.getImagenew("请授予访问、照片、音频及文件权限，用于APP上用户认证审核等信息", permissionHelper, PersonalInfoActivity.this, 1, 188);


            }
        });

    }

    @OnClick(R2.id.rl_service_type)
    void serviceType() {
        RepairType2Activity.launch(this, 0, null, "");
    }

    @OnClick(R2.id.shenfen_rl)
    void shenfen() {
        // Passes the current identity values so that screen opens filled in.
        ShenfenActivity.launch(this, realname, idNumber, phone, pic_arr);
    }

    @OnClick(R2.id.save)
    void save() {
        // Empty city text means none has been picked, so save stops with a prompt.
        if (cityTV.getText().toString().isEmpty()) {
            ToastUtils.showMessage("请选择服务城市");
            return;
        }
        String picUrls = "";
        // Example: [a] gives "a," and [a, b, c] gives "a,b"; only the first two entries are sent,
        // and a null or empty list sends "".
        if (pic_arr != null && pic_arr.size() != 0) {
            if (pic_arr.size() == 1)
                picUrls = pic_arr.get(0) + ",";
            else
                picUrls = pic_arr.get(0) + "," + pic_arr.get(1);
        }
        // Without a key from the identity screen, this request uses a fresh random one.
        presenter.auth(SharedPref.getString("userId"), realname, idNumber, phone, key.isEmpty() ?
                RandomUtils.getRandomStr() : key, picUrls, cityId);
    }

    @OnClick(R2.id.city_rl)
    void getCity() {
        OpenCityActivity.launch(this, 0);
    }

    @OnClick(R2.id.other_licence_rl)
    void otherLicence() {
        // OtherLicenceActivity is started for a result, so the edited list comes back under
        // OTHER_LICENCE_REQUEST.
        OtherLicenceActivity.launch(this, pic_arr2);
    }

    @OnClick(R2.id.title_back_iv)
    void onClick(View v) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than OK are ignored, keeping the current values.
        if (resultCode == Activity.RESULT_OK) {
            // Request 5 returns the identity fields plus the key those photos were tagged with.
            if (requestCode == 5) {
                realname = data.getStringExtra("REAL_NAME");
                idNumber = data.getStringExtra("ID_NUMBER");
                key = data.getStringExtra("key");
                phone = data.getStringExtra("PHONE");
                pic_arr = data.getStringArrayListExtra("PIC_ARR");
            } else if (requestCode == OtherLicenceActivity.OTHER_LICENCE_REQUEST) {
                // Stored only so the next opening of the other-licence screen starts from it.
                pic_arr2 = data.getStringArrayListExtra("PIC_ARR_2");
                TLog.e("" + pic_arr2.size());
            } else if (requestCode == 188) {
                analyticalSelectResults(PictureSelector.obtainSelectorList(data));
            } else if (requestCode == 909) {
                analyticalSelectResults(PictureSelector.obtainSelectorList(data));
            } else if (requestCode == 1314) {
                // The returned names string is shown as it is in the service type row.
                String names = data.getStringExtra("names");
                tv_service_type.setText(names);


            } else if (requestCode == OpenCityActivity.SELE_CITY) {
                // City name and id are replaced together, so save sends the id that matches the
                // name shown.
                cityName = data.getStringExtra("SELE_CITY");
                cityTV.setText(cityName);
                cityId = data.getStringExtra("SELE_CITY_ID");
            }
        }
    }


    /**
     * Fills in a missing width or height by reading the file, then uploads each selected item as
     * the portrait; with several items, each is posted in turn.
     */
    private void analyticalSelectResults(ArrayList<LocalMedia> result) {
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
            doPostAvatar(new File(media.getRealPath()));
        }

    }

    private void doPostAvatar(File file) {
        HashMap<String, String> map = new HashMap<>();
        // The request names the User.setAvatar service and the stored user id, and the file is
        // sent with it.
        map.put("service", "User.setAvatar");
        map.put("userId", SharedPref.getString("userId"));
        Log.d("Goower", file.getAbsolutePath());
        HttpsClient client = new HttpsClient();
        client.post(map, file.getAbsolutePath(), new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject data) throws Exception {
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.transform(new CircleTransform(PersonalInfoActivity.this));
                // Shown from the local file, cropped to a circle, only after the server accepts
                // it.
                Glide.with(PersonalInfoActivity.this).load(file).apply(requestOptions).into(portrait_iv);
                // Caching the local path makes initView show this picture the next time the screen
                // opens.
                SharedPref.putString("photo", file.getAbsolutePath());
                // Notifies RxBus subscribers of the AVATAR event.
                RxBus.getDefault().post("AVATAR", true);
            }

            @Override
            protected void onFailed(int statusCode, Exception error) {
                ToastUtils.showMessage("提交失败，请重试！");
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets the helper passed to GetImageUtils act on the user's answer.
        permissionHelper.handleRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
