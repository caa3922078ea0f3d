/*
 * Shows the shopping cart grouped by farm and passes the checked items on to order confirmation.
 * initView asks CartPresenter for the list, which comes back through getCartListSucc; that method
 * stores it in the field, gives it to the CartAdapter, and switches between the list and an empty
 * view. The adapter reports the running total through OnChangeTotal, and the select-all checkbox
 * forwards its state to the adapter. On submit, getSelectList builds a copy of the cart that holds
 * only checked products, and ConfirmOrderActivity opens with it, or a toast appears when nothing
 * is checked.
 */
package com.valdemex.mall.ui.cart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.base.BaseActivity;
import com.valdemex.mall.R;
import com.valdemex.mall.R2;
import com.valdemex.mall.model.cart.CartFarmBean;
import com.valdemex.mall.model.cart.CartProductBean;
import com.valdemex.mall.presenter.cart.CartPresenter;
import com.valdemex.mall.ui.adapter.cart.CartAdapter;
import com.valdemex.mall.ui.order.ConfirmOrderActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CartActivity extends BaseActivity implements CartPresenter.View {

    public static void launch(Context context) {
        Intent intent = new Intent(context, CartActivity.class);
        context.startActivity(intent);
    }

    /**
     * The annotations use R2 ids, and CartActivity_ViewBinding finds the same views through R ids.
     */
    @BindView(R2.id.rv)
    RecyclerView rv;
    @BindView(R2.id.cb)
    CheckBox cb;
    @BindView(R2.id.total_cost)
    TextView total_cost;
    @BindView(R2.id.tip_iv)
    ImageView tip_iv;
    @BindView(R2.id.tip_tv)
    TextView tip_tv;
    @BindView(R2.id.empty_view)
    View empty_view;
    private CartAdapter adapter;
    private List<CartFarmBean> list = new ArrayList<>();
    private CartPresenter presenter;

    @Override
    protected int getResouceId() {
        return R.layout.activity_cart;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        initCustomTitle("购物车");

        presenter = new CartPresenter(this);
        // The result is delivered to getCartListSucc.
        presenter.getCartList("0");
        tip_iv.setImageResource(R.drawable.no_data);
        tip_tv.setText("购物车空空如也");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new CartAdapter(this, new CartAdapter.OnChangeTotal() {
            @Override
            public void onChange(double total) {
                // The double is concatenated as it is, so a total of 12.5 is shown as ¥12.5.
                total_cost.setText("¥" + total);
            }
        });
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initListener() {
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                adapter.setAllChecked(isChecked);
            }
        });
    }

    @Override
    public void getCartListSucc(List<CartFarmBean> list) {
        // getSelectList reads this field, which stays empty until a list has loaded.
        this.list = list;
        adapter.setDatas(list);
        if (list.size() == 0) {
            rv.setVisibility(View.GONE);
            empty_view.setVisibility(View.VISIBLE);
        } else {
            rv.setVisibility(View.VISIBLE);
            empty_view.setVisibility(View.GONE);
        }
    }

    @Override
    public void addSucc(int position, int num) {
    }

    @Override
    public void changeSucc(int position, int num) {
    }

    @OnClick(R2.id.submit)
    void onClick(View view) {
        if (view.getId() == R.id.submit) {
            // This local shadows the field and holds only the filtered copy.
            ArrayList<CartFarmBean> list = getSelectList();
            if (list.isEmpty()) {
                ToastUtils.showMessage("请选择需要结算的商品");
            } else {
                ConfirmOrderActivity.launch(this, list);
            }
        }
    }

    /**
     * Copies every farm, strips unchecked products from the copies, and then drops farms left with
     * none. Farm A has a1 checked and a2 unchecked, and farm B has only b1, unchecked. The result
     * is [A with a1], and B is dropped because nothing of it is left.
     */
    public ArrayList<CartFarmBean> getSelectList() {
        ArrayList<CartFarmBean> carts = new ArrayList<>();
        //深拷贝数据，避免修改原数据
        for (CartFarmBean bean : this.list) {
            Parcel p = Parcel.obtain();
            bean.writeToParcel(p, 0);
            // Rewinds to the start after writing, because without it createFromParcel would read
            // from the end of the data.
            p.setDataPosition(0);
            carts.add(CartFarmBean.CREATOR.createFromParcel(p));
            // Returns the parcel to the pool once its copy is built.
            p.recycle();
        }

        //选择数据
        Iterator<CartFarmBean> iterator = carts.iterator();
        while (iterator.hasNext()) {
            CartFarmBean farmBean = iterator.next();
            // Removal goes through the iterators, because removing from a list inside a for-each
            // loop over it throws ConcurrentModificationException.
            Iterator<CartProductBean> iterator1 = farmBean.getProducts().iterator();
            while (iterator1.hasNext()) {
                CartProductBean product = iterator1.next();
                if (!product.isChecked()) {
                    iterator1.remove();
                }
            }
            if (farmBean.getProducts().size() == 0) {
                iterator.remove();
            }
        }
        return carts;
    }
}
