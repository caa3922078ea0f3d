/*
 * A bottom-sheet dialog lets the user pick a goods spec and a quantity, then reports the choice
 * through OnSelectSpec. The constructor marks every spec child enabled, then init inflates and
 * binds the layout, wires the listeners and shows the picture, name, price and stock. When a spec
 * list is given, GoodsSpecAdapter reports spec changes, which update the shown stock and price and
 * also the inventory string used by the stock check. show(type) chooses the buttons: type 0 shows
 * add-to-cart and buy, and any other type shows the single submit button. Each confirm path parses
 * inventory as an integer, refuses a quantity above it, and otherwise calls back and dismisses.
 */
package com.valdemex.mall.ui.goodsdetail;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.mall.R;
import com.valdemex.mall.model.goods.SpecBean;
import com.valdemex.mall.model.goods.SpecChildBean;
import com.valdemex.mall.ui.adapter.goods.GoodsSpecAdapter;

import java.util.List;

public class GoodsSpecDialog {

  /**
   * Created only when list is non-null; every use of it is guarded by a list != null check.
   */
  private GoodsSpecAdapter adapter;

  private DialogPlus dialogPlus;

  private OnSelectSpec onSelectSpec;

  @BindView(R.id.left_count)
  TextView left_count;

  @BindView(R.id.add_iv)
  ImageView add_iv;

  @BindView(R.id.minus_iv)
  ImageView minus_iv;

  @BindView(R.id.num)
  TextView tvNum;

  @BindView(R.id.submit)
  Button submit;

  @BindView(R.id.close)
  ImageView close;

  @BindView(R.id.iv)
  ImageView iv;


  @BindView(R.id.name)
  TextView tvName;

  @BindView(R.id.price)
  TextView tvPrice;

  @BindView(R.id.rv)
  RecyclerView rv;

  @BindView(R.id.ll_btns)
  LinearLayout ll_btns;

  @BindView(R.id.addToCart)
  TextView addToCart;

  @BindView(R.id.buy)
  TextView buy;

  private View rootView;

  /**
   * inventory changes with the chosen spec, while pic, name and price keep their constructor
   * values.
   */
  private String inventory, pic, name, price;

  /**
   * Starts at 1; minus never takes it below 1, and add has no upper limit, so stock is checked
   * only on confirm.
   */
  private int num;

  private SpecBean curBean;

  private Context context;

  /**
   * Set by show; submit reports type - 1, so show(1) reports 0 and show(2) reports 1.
   */
  private int type;

  private List<SpecBean> list;

  public GoodsSpecDialog(Context context, List<SpecBean> list, OnSelectSpec onSelectSpec, String inventory,
                         String pic, String name, String price) {
    this.context = context;
    this.list = list;
    this.onSelectSpec = onSelectSpec;
    this.inventory = inventory;
    this.pic = pic;
    this.name = name;
    this.price = price;

    if (list != null) {
      // Runs before init, so the adapter is created with every child enabled.
      for (SpecBean bean : list) {
        // 将规格设置为可选，即不灰色
        for (SpecChildBean child : bean.getSpecArray()) {
          child.isEnable = true;
        }
      }
    }
    init();
  }

  private void init() {
    rootView = LayoutInflater.from(context).inflate(R.layout.dialog_goods_spec, null);
    dialogPlus=DialogPlus.newDialog(context)
      .setContentHolder(new ViewHolder(rootView))
      .setGravity(Gravity.BOTTOM)
      .create();
    // Binding uses DialogPlus's holder view after create, and every listener below depends on
    // these bound fields.
    ButterKnife.bind(this, dialogPlus.getHolderView());

    num = 1;
    // The label starts in step with num = 1.
    tvNum.setText(String.valueOf(1));
    // 更改左边文字
    left_count.setText("(库存" + inventory + ")");

    // 判断列表是否为空
    if (list != null) {
      adapter = new GoodsSpecAdapter(context, list, new GoodsSpecAdapter.OnSpecChange() {
        @Override
        public void onSpecChange(String inventory, String price) {
          // A null inventory means no spec stock to show: the label falls back to the stored
          // inventory and the constructor price. After an earlier spec choice, that stored value
          // is that spec's stock.
          if (inventory == null) {
            left_count.setText("(库存" + GoodsSpecDialog.this.inventory + ")");
            tvPrice.setText("¥" + GoodsSpecDialog.this.price);
          } else {
            // Stored so later confirm clicks check the quantity against this spec's stock.
            GoodsSpecDialog.this.inventory = inventory;
            left_count.setText("(库存" + inventory + ")");
            tvPrice.setText("¥" + price);
          }
        }

      });
      rv.setLayoutManager(new LinearLayoutManager(context));
      rv.setAdapter(adapter);
      rv.setVisibility(View.VISIBLE);
    } else {
      rv.setVisibility(View.GONE);
    }

    submit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (list != null) {
          // If the adapter reports no spec, or inventory is null or empty, the click does nothing
          // and shows no message.
          SpecBean bean = adapter.getSele(true);
          if (bean != null && inventory != null && !inventory.isEmpty()) {
            // For example, with inventory "3" and num 4, a toast is shown and the dialog stays
            // open; with num 3 the selection goes through.
            if (Integer.parseInt(inventory) < num) {
              ToastUtils.showMessage("选择数量不能超过库存");
              return;
            }
            // The callback's type is derived from the type passed to show.
            onSelectSpec.onSelect(bean, num, type - 1);
            dialogPlus.dismiss();
          }
        } else {
          // With no spec list, only the inventory string gates the selection, and a null spec is
          // reported.
          if (inventory != null && !inventory.isEmpty()) {
            if (Integer.parseInt(inventory) < num) {
              ToastUtils.showMessage("选择数量不能超过库存");
              return;
            }
            onSelectSpec.onSelect(null, num, type - 1);
            dialogPlus.dismiss();
          }
        }
      }
    });
    addToCart.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Without a spec list, as on submit, null is reported as the spec.
        SpecBean bean = list == null ? null : adapter.getSele(true);
        // With a list, the adapter must report a spec; without one, only a non-empty inventory is
        // needed.
        if ((list == null || bean != null) && inventory != null && !inventory.isEmpty()) {
          if (Integer.parseInt(inventory) < num) {
            ToastUtils.showMessage("选择数量不能超过库存");
            return;
          }
          // Add-to-cart always reports type 0, whatever was passed to show.
          onSelectSpec.onSelect(bean, num, 0);
          dialogPlus.dismiss();
        }
      }
    });

    buy.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        SpecBean bean = list == null ? null : adapter.getSele(true);
        if ((list == null || bean != null) && inventory != null && !inventory.isEmpty()) {
          if (Integer.parseInt(inventory) < num) {
            ToastUtils.showMessage("选择数量不能超过库存");
            return;
          }
          // Buy always reports type 1.
          onSelectSpec.onSelect(bean, num, 1);
          dialogPlus.dismiss();
        }
      }
    });

    add_iv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        num++;
        // Only the label changes here; the stock check happens on confirm.
        tvNum.setText(num + "");
      }
    });
    minus_iv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Keeps num at least 1.
        if (num <= 1) {
          ToastUtils.showMessage("商品数量必须大于1");
          return;
        }
        num--;
        tvNum.setText(num + "");
      }
    });

    close.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dialogPlus.dismiss();
      }
    });

    // Glide loads pic into the image view.
    Glide.with(context).load(pic).into(iv);

    tvName.setText(name);
    tvPrice.setText("¥" + price);
    if (list != null) {
      // A preselected spec gives the labels and, as onSpecChange does, the inventory of the stock
      // check.
      SpecBean bean = adapter.getSele(false);
      if (bean != null) {
        inventory = bean.getStoreNums();
        left_count.setText("(库存" + bean.getStoreNums() + ")");
        tvPrice.setText("¥" + bean.getSellPrice());
      }
    }
  }

  /**
   * Each call resets type and the button visibility, so one dialog instance can be shown for
   * either mode.
   */
  public void show(int type) {
    this.type = type;
    if (type == 0) {
      submit.setVisibility(View.GONE);
      ll_btns.setVisibility(View.VISIBLE);
    } else {
      submit.setVisibility(View.VISIBLE);
      ll_btns.setVisibility(View.GONE);
    }
    dialogPlus.show();
  }

  public interface OnSelectSpec {
    // 0加入购物车 1 立即购买
    void onSelect(SpecBean selectedSpecBean, int count, int type);
  }
}
