/*
 * Lists a shop's products with a count and plus/minus buttons, and sends each tap to its own
 * CartPresenter, acting as that presenter's view. Replies to add and change both end in
 * changeSucc, which stores the reported count on the product at that position, redraws and calls
 * OnChange. The cart-list callback does nothing here.
 */
package com.valdemex.mall.ui.adapter.seller;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valdemex.core.adpater.CommonAdapter;
import com.valdemex.core.adpater.ViewHolder;
import com.valdemex.mall.R;
import com.valdemex.mall.model.cart.CartFarmBean;
import com.valdemex.mall.model.seller.FarmProductBean;
import com.valdemex.mall.presenter.cart.CartPresenter;

import java.util.List;

/**
 * A shop's products with plus and minus, which change the product's cart line (without spec).
 */
public class SellerProductChildAdapter extends CommonAdapter<FarmProductBean> implements CartPresenter.View {
    private final OnChange onChange;
    private final CartPresenter presenter = new CartPresenter(this);

    public interface OnChange {
        void onChange();
    }

    public SellerProductChildAdapter(Context context, int layoutId, List<FarmProductBean> datas, OnChange onChange) {
        super(context, layoutId, datas);
        this.onChange = onChange;
    }

    @Override
    public void convert(ViewHolder holder, final FarmProductBean bean, final int position) {
        Glide.with(mContext).load(bean.getPic()).into((ImageView) holder.getView(R.id.iv));
        holder.setText(R.id.name, bean.getProductName());
        holder.setText(R.id.price, "¥" + bean.getTotalPrice());
        holder.setText(R.id.num, bean.getCount() + "");
        // A count of 0 hides both the number and the minus button, so only plus shows until the
        // product has a count.
        holder.setVisible(R.id.num, bean.getCount() > 0);
        holder.setVisible(R.id.minus_iv, bean.getCount() > 0);
        holder.setOnClickListener(R.id.add_iv, v -> presenter.add(position, bean.getProductId(), "", 1));
        holder.setOnClickListener(R.id.minus_iv, v -> {
            // Minus on count 2 asks for 1; on count 1 it deletes the line instead of asking for 0.
            if (bean.getCount() > 1) {
                presenter.change(position, bean.getProductId(), "", bean.getCount() - 1);
            } else {
                presenter.delete(position, bean.getProductId(), "");
            }
        });
    }

    @Override
    public void getCartListSucc(List<CartFarmBean> list) {
    }

    @Override
    public void addSucc(int position, int num) {
        // An add reports the resulting count the same way a change does, so both share one update
        // path.
        changeSucc(position, num);
    }

    @Override
    public void changeSucc(int position, int num) {
        getItem(position).setCount(num);
        notifyDataSetChanged();
        onChange.onChange();
    }
}
