/*
 * Turns a list of shops, each with cart lines, into one flat row list and keeps it in step with
 * the server. refresh rebuilds the parallel lists lines and owners from farms, so lines.get(i)
 * belongs to the shop owners.get(i); it also sums the checked lines and redraws, and every data
 * change goes through it. Taps on + and - go to the CartPresenter this adapter listens to, and
 * that presenter's replies edit the shops' lists before refreshing.
 */
package com.valdemex.mall.ui.adapter.cart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valdemex.core.Utils.Arith;
import com.valdemex.core.adpater.ViewHolder;
import com.valdemex.mall.R;
import com.valdemex.mall.model.cart.CartFarmBean;
import com.valdemex.mall.model.cart.CartProductBean;
import com.valdemex.mall.presenter.cart.CartPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The cart lines of the shops given, one row each, the shop's name above its first line; a line is
 * checked for checkout and its amount changed with - and + (- at 1 removes it). The shops' lists
 * are changed in place. OnChangeTotal gets the checked lines' total after every change.
 */
public class CartAdapter extends RecyclerView.Adapter<ViewHolder> implements CartPresenter.View {
    private final Context context;
    private final OnChangeTotal onChangeTotal;
    private final CartPresenter presenter = new CartPresenter(this);
    /**
     * Starts empty, so refresh and setAllChecked do nothing harmful before setDatas; setDatas
     * keeps the caller's list itself.
     */
    private List<CartFarmBean> farms = new ArrayList<>();
    private final List<CartProductBean> lines = new ArrayList<>();
    private final List<CartFarmBean> owners = new ArrayList<>();

    public CartAdapter(Context context, OnChangeTotal onChangeTotal) {
        this.context = context;
        this.onChangeTotal = onChangeTotal;
    }

    public interface OnChangeTotal {
        void onChange(double total);
    }

    public void setDatas(List<CartFarmBean> farms) {
        this.farms = farms;
        refresh();
    }

    /**
     * Works on the lines of the last refresh, then refreshes to redraw and report the new total.
     */
    public void setAllChecked(boolean checked) {
        for (CartProductBean p : lines) p.setChecked(checked);
        refresh();
    }

    private void refresh() {
        lines.clear();
        owners.clear();
        double total = 0;
        for (CartFarmBean f : farms)
            for (CartProductBean p : f.getProducts()) {
                lines.add(p);
                owners.add(f);
                // Each checked line adds price times amount through Arith, whose product comes
                // back as a string: price 2.50 by amount 3 gives 7.5, and with a checked 1.20 by 1
                // the total is 8.7.
                if (p.isChecked()) total = Arith.add(total, Double.parseDouble(Arith.mul(p.getProductPrice(), p.getProductAmount())));
            }
        onChangeTotal.onChange(total);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_cart, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final CartProductBean p = lines.get(position);
        // The shop name shows where the line's shop differs, by identity, from the line above:
        // shops A with two lines and B with one give names on rows 0 and 2.
        holder.setVisible(R.id.farm, position == 0 || owners.get(position - 1) != owners.get(position));
        holder.setText(R.id.farm, owners.get(position).getFarmName());
        Glide.with(context).load(p.getProductCover()).into((ImageView) holder.getView(R.id.iv));
        holder.setText(R.id.name, p.getProductName());
        holder.setText(R.id.cost, "¥" + p.getProductPrice());
        holder.setText(R.id.num, p.getProductAmount());
        CheckBox cb = holder.getView(R.id.cb);
        // Removing the old listener first stops setChecked on a reused row from firing the
        // previous line's listener and refreshing with a wrong change.
        cb.setOnCheckedChangeListener(null);
        cb.setChecked(p.isChecked());
        cb.setOnCheckedChangeListener((b, checked) -> {
            p.setChecked(checked);
            refresh();
        });
        // position is the one bound here and comes back in the presenter's reply to find the line.
        holder.setOnClickListener(R.id.plus, v -> presenter.add(position, p.getProductId(), p.getSpecId(), 1));
        holder.setOnClickListener(R.id.minus, v -> {
            int num = Integer.parseInt(p.getProductAmount());
            if (num > 1) presenter.change(position, p.getProductId(), p.getSpecId(), num - 1);
            else presenter.delete(position, p.getProductId(), p.getSpecId());
        });
    }

    @Override
    public int getItemCount() {
        return lines.size();
    }

    @Override
    public void getCartListSucc(List<CartFarmBean> list) {
    }

    @Override
    public void addSucc(int position, int num) {
        changeSucc(position, num);
    }

    @Override
    public void changeSucc(int position, int num) {
        CartFarmBean farm = owners.get(position);
        if (num > 0) {
            lines.get(position).setProductAmount(num + "");
        } else if (farm.getProducts().remove(lines.get(position)) && farm.getProducts().isEmpty()) {
            farms.remove(farm);
        }
        refresh();
    }
}
