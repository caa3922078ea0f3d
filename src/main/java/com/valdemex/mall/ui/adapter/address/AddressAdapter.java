/*
 * Fills each delivery address row with name and phone, the address and a default toggle. Taps on
 * set_default, edit and delete go to the OnAddressClick given at construction, with that row's
 * bean; the adapter itself changes no data.
 */
package com.valdemex.mall.ui.adapter.address;

import android.content.Context;

import com.valdemex.core.adpater.CommonAdapter;
import com.valdemex.core.adpater.ViewHolder;
import com.valdemex.mall.R;
import com.valdemex.mall.model.address.Addressbean;

import java.util.List;

/**
 * Delivery addresses with their default, edit and delete buttons.
 */
public class AddressAdapter extends CommonAdapter<Addressbean> {
    private final OnAddressClick click;

    public AddressAdapter(Context context, int layoutId, List<Addressbean> datas, OnAddressClick click) {
        super(context, layoutId, datas);
        this.click = click;
    }

    public interface OnAddressClick {
        void delete(Addressbean addressbean);

        void edit(Addressbean addressbean);

        void setDefault(Addressbean addressbean);
    }

    @Override
    public void convert(ViewHolder holder, final Addressbean bean, int position) {
        holder.setText(R.id.name, bean.getConsigneeName() + "  " + bean.getContactNumber());
        holder.setText(R.id.address, bean.getAddress());
        // Only the string "1" marks the default: any other value, null included, shows 设为默认 (set
        // as default) unselected, while the default shows 默认地址 (default address) selected.
        boolean isDefault = "1".equals(bean.getIsDefault());
        holder.setText(R.id.set_default, isDefault ? "默认地址" : "设为默认");
        holder.getView(R.id.set_default).setSelected(isDefault);
        holder.setOnClickListener(R.id.set_default, v -> click.setDefault(bean));
        holder.setOnClickListener(R.id.edit, v -> click.edit(bean));
        holder.setOnClickListener(R.id.delete, v -> click.delete(bean));
    }
}
