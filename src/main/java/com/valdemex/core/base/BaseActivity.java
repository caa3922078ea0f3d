package com.valdemex.core.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valdemex.core.R;
import com.valdemex.core.Utils.KeyBoardUtils;

/**
 * Base screen: sets the layout of getResouceId, then calls initView, initData and initListener.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getResouceId());
        initView();
        initData(savedInstanceState);
        initListener();
    }

    protected abstract int getResouceId();

    protected abstract void initView();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initListener();

    /** Fills the title bar (include_title): the title, and a back icon that closes the screen unless it has its own click. */
    protected void initCustomTitle(String title) {
        TextView titleTv = findViewById(R.id.title_tv);
        if (titleTv != null)
            titleTv.setText(title);
        View back = findViewById(R.id.title_back_iv);
        if (back != null && !back.hasOnClickListeners())
            back.setOnClickListener(v -> finish());
    }

    protected void initTitle(String title) {
        initCustomTitle(title);
    }

    /** Title plus the text button on the right of the title bar. */
    protected void initTitle(int title, int button) {
        initCustomTitle(getString(title));
        TextView buttonTv = findViewById(R.id.tvTitleButton);
        buttonTv.setText(button);
        buttonTv.setVisibility(View.VISIBLE);
    }

    protected void closeKeyboard() {
        KeyBoardUtils.closeKeyboard(this);
    }
}
