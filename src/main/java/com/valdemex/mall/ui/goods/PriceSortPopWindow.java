/*
 * A drop-down of price ranges for one farm, fetched through GoodsPricePresenter as soon as it is
 * constructed. The content view, list and size are set only when getSucc delivers the ranges. Each
 * range becomes an ItemSort row, and tapping a row passes its min price, max price and name to the
 * PriceSortListener and then dismisses the window. showPopupWindow toggles the window open or
 * closed below an anchor.
 */
package com.valdemex.mall.ui.goods;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdemex.core.tbase.BaseRvAdapter;
import com.valdemex.core.tbase.base.AdapterItem;
import com.valdemex.core.tbase.base.OnItemSimpleClickListener;
import com.valdemex.mall.R;
import com.valdemex.mall.R2;
import com.valdemex.mall.model.goods.GoodsPriceBean;
import com.valdemex.mall.presenter.goods.GoodsPricePresenter;

import java.util.ArrayList;
import java.util.List;

public class PriceSortPopWindow extends PopupWindow implements GoodsPricePresenter.View {

    private Context context;
    /**
     * Receives the chosen range; the row click in getSucc calls it.
     */
    private PriceSortListener listener;

    @BindView(R2.id.rvSort)
    RecyclerView rvSort;

    private GoodsPricePresenter presenter;

    public PriceSortPopWindow(Context context, PriceSortListener listener, String farmId) {
        super(context);
        this.context = context;
        this.listener = listener;
        init(context, farmId);
    }

    private void init(Context context, String farmId) {
        presenter = new GoodsPricePresenter(this);
        // The reply arrives at getSucc, which builds the popup's content.
        presenter.getData(farmId);
    }

    public void showPopupWindow(View view) {
        if (!this.isShowing()) {
            this.showAsDropDown(view);
        } else {
            this.dismiss();
        }
    }

    @Override
    public void getSucc(List<GoodsPriceBean> priceBeanList) {
        // Inflated without a parent, because the popup itself becomes its container in
        // setContentView.
        View view = LayoutInflater.from(context).inflate(R.layout.pop_sort, null);
        // Fills rvSort from the inflated view through PriceSortPopWindow_ViewBinding.
        ButterKnife.bind(this, view);

        List<ItemSort> sortList = new ArrayList<>();
        for (GoodsPriceBean price : priceBeanList) {
            sortList.add(new ItemSort(price.getText(), price.getPrice_begin(), price.getPrice_end()));
        }
        rvSort.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvSort.setAdapter(new BaseRvAdapter<ItemSort>(sortList) {

            @Override
            public AdapterItem createItem(Object type) {
                return new SortAdapterItem(new OnItemSimpleClickListener<ItemSort>() {
                    @Override
                    public void onItemClick(ItemSort bean) {
                        listener.select(bean.getMinPrice(), bean.getMaxPrice(), bean.getName());
                        // Redraws the rows before the window closes.
                        notifyDataSetChanged();
                        dismiss();
                    }
                });
            }
        });

        setContentView(view);
        setFocusable(true);
        // With the background drawable set below, touches outside the window dismiss it.
        setOutsideTouchable(true);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Applies the new content and size if the window is already showing.
        this.update();
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.translucent)));
    }
}
