/*
 * A bottom-sheet dialog offers two share targets and a cancel button. Choosing a target dismisses
 * the dialog first and then calls the matching OnPlatform method; cancel only dismisses.
 */
package com.valdemex.mall.ui.goodsdetail;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.valdemex.mall.R;

public class ShareDialog {
  @BindView(R.id.cancel)
  TextView cancel;

  @BindView(R.id.ll_qq)
  LinearLayout ll_qq;

  @BindView(R.id.ll_wechat)
  LinearLayout ll_wechat;

  private DialogPlus dialog;
  private OnPlatform onPlatform;

  public ShareDialog(Context context, OnPlatform onPlatform, int type) {
    // onPlatform is assigned after init, which works because the listeners read it only when
    // clicked.
    init(context, type);
    this.onPlatform = onPlatform;
  }

  private void init(Context context, int type) {
    View view = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
    // Binds the inflated view directly, before the dialog is created.
    ButterKnife.bind(this, view);
    dialog = DialogPlus.newDialog(context)
      .setContentHolder(new ViewHolder(view))
      .setGravity(Gravity.BOTTOM)
      .create();

    cancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    });

    ll_qq.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The dialog is dismissed before the callback runs, so the callback starts with the sheet
        // already closing.
        dialog.dismiss();
        onPlatform.onQQ();
      }
    });

    ll_wechat.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
        onPlatform.onWX();
      }
    });
  }

  public void show() {
    dialog.show();
  }

  public interface OnPlatform {
    void onQQ();

    void onWX();
  }
}
