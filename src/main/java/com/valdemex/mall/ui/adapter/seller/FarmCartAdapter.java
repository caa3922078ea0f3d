/*
 * Lists a shop's cart lines and sends each plus or minus tap to its own CartPresenter, acting as
 * that presenter's view. Only changeSucc reacts to replies: it updates or removes the line,
 * redraws, and passes the product id and the new amount to the CPonChange listener. The other
 * presenter callbacks do nothing here.
 */
package com.valdemex.mall.ui.adapter.seller;

import android.content.Context;

import com.valdemex.core.adpater.CommonAdapter;
import com.valdemex.core.adpater.ViewHolder;
import com.valdemex.mall.R;
import com.valdemex.mall.model.cart.CartFarmBean;
import com.valdemex.mall.model.cart.CartProductBean;
import com.valdemex.mall.presenter.cart.CartPresenter;
import com.valdemex.mall.ui.seller.CartPopWindow;

import java.util.List;

/**
 * A shop's cart lines with plus and minus; a line taken to 0 is deleted. Each change is reported.
 */
public class FarmCartAdapter extends CommonAdapter<CartProductBean> implements CartPresenter.View {
    private final CartPopWindow.CPonChange listener;
    private final CartPresenter presenter = new CartPresenter(this);

    public FarmCartAdapter(Context context, int layoutId, List<CartProductBean> datas, CartPopWindow.CPonChange listener) {
        super(context, layoutId, datas);
        this.listener = listener;
    }

    @Override
    public void convert(ViewHolder holder, final CartProductBean bean, final int position) {
        // The amount arrives as text and must parse as an integer. The value read here is captured
        // by both click handlers: for example, amount 3 sends 4 on plus and 2 on minus.
        final int amount = Integer.parseInt(bean.getProductAmount());
        holder.setText(R.id.name, bean.getProductName());
        holder.setText(R.id.price, "¥" + bean.getProductPrice());
        holder.setText(R.id.num, amount + "");
        holder.setOnClickListener(R.id.add_iv, v -> presenter.change(position, bean.getProductId(), bean.getSpecId(), amount + 1));
        holder.setOnClickListener(R.id.minus_iv, v -> {
            if (amount > 1) {
                presenter.change(position, bean.getProductId(), bean.getSpecId(), amount - 1);
            } else {
                presenter.delete(position, bean.getProductId(), bean.getSpecId());
            }
        });
    }

    @Override
    public void getCartListSucc(List<CartFarmBean> list) {
    }

    @Override
    public void addSucc(int position, int num) {
    }

    @Override
    public void changeSucc(int position, int num) {
        // The bean is read before a possible removal, so its product id can still be reported
        // afterwards.
        CartProductBean bean = getItem(position);
        if (num == 0) {
            mDatas.remove(position);
        } else {
            bean.setProductAmount(num + "");
        }
        notifyDataSetChanged();
        listener.onChange(bean.getProductId(), num);
    }
}
