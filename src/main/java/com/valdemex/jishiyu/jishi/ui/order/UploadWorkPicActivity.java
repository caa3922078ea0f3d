/*
 * Lets the user pick completion pictures for an order, add optional text, and send both through
 * UploadWorkPicPresenter. The order id arrives as an Intent extra from launch. The pictures live
 * in AddPicAdapter, which also receives the activity results forwarded from here. next checks that
 * at least one picture exists, shows a progress dialog and starts the upload. uploadSucc and
 * uploadFail, the presenter's View callbacks, hide the dialog; on success the screen also closes,
 * posts UPLOAD_SUCC on RxBus and opens UploadSuccActivity.
 */
package com.valdemex.jishiyu.jishi.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valdemex.core.Utils.PermissionHelper;
import com.valdemex.core.Utils.RxBus;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.base.BaseActivity;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.presenter.order.UploadWorkPicPresenter;
import com.valdemex.jishiyu.jishi.ui.adapter.AddPicAdapter;

import java.util.ArrayList;

public class UploadWorkPicActivity extends BaseActivity implements UploadWorkPicPresenter.View {
    private static final String ORDER_ID = "orderId";
    @BindView(R.id.ll_layout)
    LinearLayout ll_layout;
    /**
     * Indeterminate progress dialog built in initData; it is null until then, which is why every
     * use checks it.
     */
    MaterialDialog dialog;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.title_tv)
    TextView title_tv;

    private String orderId;
    private AddPicAdapter addPicAdapter;
    private UploadWorkPicPresenter uploadWorkPicPresenter;
    private PermissionHelper permissionHelper;
    private static final int PERMISSION_WRITE_EXTERNAL_REQUEST_CODE = 0X12;
    private static final int REQUEST_CODE = 0X11;

    public static void launch(Context context, String orderId) {
        Intent intent = new Intent(context, UploadWorkPicActivity.class);
        intent.putExtra(ORDER_ID, orderId);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // The same PermissionHelper is given to the adapter and receives the permission results
        // below, so the helper the adapter uses is the one that gets the answers.
        permissionHelper = new PermissionHelper(this);
        orderId = getIntent().getStringExtra(ORDER_ID);
        initCustomTitle("上传完工图");
        addPicAdapter = new AddPicAdapter(this, new ArrayList<>(), permissionHelper);
        rv.setAdapter(addPicAdapter);
        // Pictures appear in a grid of four columns.
        rv.setLayoutManager(new GridLayoutManager(this, 4));
        // When the system setting engineer_switch equals "1", ll_layout is hidden; any other value
        // leaves it visible.
        if (SharedPref.getSysString("engineer_switch").equals("1")) {
            ll_layout.setVisibility(View.GONE);
        }


    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        uploadWorkPicPresenter = new UploadWorkPicPresenter(this);
        dialog = new MaterialDialog.Builder(this)
                .content("加载中...")
                .progress(true, 0)
                .build();
    }

    @Override
    protected int getResouceId() {
        return R.layout.activity_upload_work_pic;
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.title_back_iv, R.id.next})
    void onClick(View view) {
        switch (view.getId()) {
            // Only closes the screen; the success screen opens after an upload, in uploadSucc.
            case R.id.title_back_iv:
                finish();
                break;
            case R.id.next:
                next();
                break;
        }
    }

    private void next() {
        // Only the picture list is required; the text in et may be empty and is sent as is.
        if (addPicAdapter.getDatas() == null || addPicAdapter.getDatas().isEmpty()) {
            ToastUtils.showMessage("请上传完工图");
            return;
        }
        // The dialog stays up until the presenter reports through uploadSucc or uploadFail.
        if (dialog != null) {
            dialog.show();
        }
        uploadWorkPicPresenter.uploadPic(orderId, et.getText().toString(), addPicAdapter.getDatas());
    }

    @Override
    public void uploadSucc() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // finish does not end this method, so the post and the launch still run; the success
        // screen replaces this one rather than stacking on top of it.
        finish();
        RxBus.getDefault().post("UPLOAD_SUCC", true);
        UploadSuccActivity.launch(this);

    }

    @Override
    public void uploadFail() {
        // On failure the screen stays open with its pictures and text, so the user can try next
        // again.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes only the request code and data to the adapter; resultCode is not passed on.
        addPicAdapter.onActivityResult(requestCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while the dialog shows only closes the dialog and leaves the screen open, and
        // nothing here cancels the upload; a second back finishes the screen. Returning true keeps
        // the default back handling from running.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHelper.handleRequestPermissionsResult(
                requestCode,
                permissions,
                grantResults
        );

    }

}
