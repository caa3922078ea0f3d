/*
 * ID-card step of the personal certification, and the base that the company form extends. Text
 * fields are filled from the launch extras; a random key is created for this visit and given to
 * the picture grid, which uploads each picked photo under it. The save button checks name, ID
 * number and phone, then calls save, which requires at least two photos and returns the fields,
 * the key and the photo URLs to the caller. Activity and permission results are forwarded to the
 * grid and the PermissionHelper, which the picture picking relies on.
 */
package com.valdemex.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valdemex.auth.adapter.OtherLicenceAdapter;
import com.valdemex.auth.utils.RandomUtils;
import com.valdemex.core.Utils.PermissionHelper;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.base.BaseActivity;

import java.util.ArrayList;

/**
 * ID card step of the personal certification: name, ID number, phone and the ID photos (front and
 * back), uploaded under one key; all handed back to the caller (request 5).
 */
public class ShenfenActivity extends BaseActivity {
    /**
     * These fields, adapter and key are protected so the company form reads the same inputs and
     * upload key.
     */
    protected EditText leader_et, id_num_et, phone_et;
    protected OtherLicenceAdapter adapter;
    protected String key;
    private PermissionHelper permissionHelper;

    public static void launch(Activity activity, String realname, String idNumber, String phone, ArrayList<String> picArr) {
        activity.startActivityForResult(new Intent(activity, ShenfenActivity.class).putExtra("REAL_NAME", realname)
                .putExtra("ID_NUMBER", idNumber).putExtra("PHONE", phone).putStringArrayListExtra("PIC_ARR", picArr), 5);
    }

    @Override
    protected int getResouceId() {
        return R.layout.activity_shenfen;
    }

    @Override
    protected void initView() {
        initCustomTitle("身份认证");
        leader_et = findViewById(R.id.leader_et);
        id_num_et = findViewById(R.id.id_num_et);
        phone_et = findViewById(R.id.phone_et);
        leader_et.setText(getIntent().getStringExtra("REAL_NAME"));
        id_num_et.setText(getIntent().getStringExtra("ID_NUMBER"));
        phone_et.setText(getIntent().getStringExtra("PHONE"));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A new key is made every time initData runs, so photos uploaded in this visit belong to
        // it, and it is the key returned with them.
        key = RandomUtils.getRandomStr();
        permissionHelper = new PermissionHelper(this);
        // An empty entry stands for a missing photo.
        ArrayList<String> pics = new ArrayList<>();
        // An absent list gives an empty grid; only non-empty URLs are kept, so the grid shows real
        // pictures only.
        if (getIntent().getStringArrayListExtra("PIC_ARR") != null)
            for (String pic : getIntent().getStringArrayListExtra("PIC_ARR"))
                if (!pic.isEmpty())
                    pics.add(pic);
        adapter = new OtherLicenceAdapter(this, key, pics, permissionHelper);
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(this, 2));
        rv.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        // The three text checks stop at the first empty field; save is reached only when all three
        // have text, and subclasses inherit these checks.
        findViewById(R.id.save).setOnClickListener(v -> {
            if (TextUtils.isEmpty(leader_et.getText())) {
                ToastUtils.showMessage("姓名不能为空");
            } else if (TextUtils.isEmpty(id_num_et.getText())) {
                ToastUtils.showMessage("身份证不能为空");
            } else if (TextUtils.isEmpty(phone_et.getText())) {
                ToastUtils.showMessage("手机号不能为空");
            } else {
                save();
            }
        });
    }

    protected void save() {
        // Two photos are needed here, front and back; a subclass may override save with its own
        // picture rule.
        if (adapter.getAllList().size() < 2) {
            ToastUtils.showMessage("请上传身份证");
            return;
        }
        // The returned PIC_ARR is the grid's own list, read from the adapter as it stands at save
        // time.
        setResult(RESULT_OK, new Intent().putExtra("REAL_NAME", text(leader_et)).putExtra("ID_NUMBER", text(id_num_et))
                .putExtra("PHONE", text(phone_et)).putExtra("key", key).putStringArrayListExtra("PIC_ARR", adapter.getAllList()));
        finish();
    }

    /**
     * Shared by subclasses to read a field's current text.
     */
    protected static String text(TextView view) {
        return view.getText().toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results reach the grid; the grid itself checks that the request code is
        // its picture request.
        if (resultCode == RESULT_OK)
            adapter.onActivityResult(requestCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper must see the grant results for the image picker it gated to carry on.
        permissionHelper.handleRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
