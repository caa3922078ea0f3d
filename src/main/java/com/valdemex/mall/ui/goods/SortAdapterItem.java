/*
 * Renders one sort option row, drawing the name in orange when the bean is checked and in another
 * color otherwise. A tap on the row group hands the bound item to the listener given at
 * construction.
 */
package com.valdemex.mall.ui.goods;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valdemex.core.tbase.BaseAdapterItem;
import com.valdemex.core.tbase.base.OnItemSimpleClickListener;
import com.valdemex.mall.R;
import com.valdemex.mall.R2;

public class SortAdapterItem extends BaseAdapterItem<ItemSort> {


    @BindView(R2.id.tv_name)
    TextView tvName;
    private OnItemSimpleClickListener<ItemSort> listener;

    public SortAdapterItem(OnItemSimpleClickListener<ItemSort> listener) {
        this.listener = listener;
    }


    @Override
    public int getLayoutResId() {
        return R.layout.item_sort;
    }

    @Override
    public void handleData(ItemSort bean, int position) {
        // Both branches set a color, so the text color depends only on the current bean's flag.
        if (bean.isCheck()) {
            tvName.setTextColor(context.getResources().getColor(R.color.orange));
        } else {
            tvName.setTextColor(context.getResources().getColor(R.color.b));
        }
        tvName.setText(bean.getName());
    }

    @OnClick(R2.id.rl_group)
    public void onViewClicked() {
        // curItem is the item last bound through the base class, so the listener receives the bean
        // and not a position.
        listener.onItemClick(this.curItem);
    }
}
