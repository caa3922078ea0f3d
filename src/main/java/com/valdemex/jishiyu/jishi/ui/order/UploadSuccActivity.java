/*
 * Confirmation screen opened after completion pictures are uploaded. It sets its title, spins the
 * cr image without end, and closes on either the back icon or the save button.
 */
package com.valdemex.jishiyu.jishi.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valdemex.core.base.BaseActivity;
import com.valdemex.jishiyu.jishi.R;

public class UploadSuccActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.cr)
    ImageView cr;
    public static void launch(Context context) {
        context.startActivity(new Intent(context, UploadSuccActivity.class));
    }
    @Override
    protected void initView() {
        ButterKnife.bind(this);
        initCustomTitle("上传成功");

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Rotates from 0 to 360 degrees about a pivot at the view's left edge and half its height
        // (x fraction 0, y fraction 0.5). Each 3000 ms turn starts slowly and speeds up, repeats
        // forever and keeps its end state.
        RotateAnimation apply = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0.5f);
        apply.setFillAfter(true);
        apply.setDuration(3000);
        apply.setInterpolator(new AccelerateInterpolator());
        apply.setRepeatCount(Animation.INFINITE);
        cr.startAnimation(apply);
    }

    @Override
    protected int getResouceId() {
        return R.layout.activity_publish_success;
    }

    @Override
    protected void initListener() {

    }
    /**
     * Both ids only finish the screen; the binding wires both views to this method.
     */
    @OnClick({R.id.title_back_iv, R.id.save})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_iv:
                finish();
                break;
            case R.id.save:
                finish();
                break;
        }
    }
}
