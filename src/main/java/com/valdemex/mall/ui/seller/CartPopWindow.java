/*
 * Shows a list of cart products in a DialogPlus sheet anchored to the bottom of the screen, backed
 * by a RecyclerView. The constructor inflates the layout, builds the dialog and binds the list
 * view from the dialog's holder view. It then hands the products and the change listener to a
 * FarmCartAdapter. Callers refresh the rows with setDatas and open or close the sheet with show
 * and dismiss.
 */
package com.valdemex.mall.ui.seller;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.valdemex.mall.R;
import com.valdemex.mall.R2;
import com.valdemex.mall.model.cart.CartProductBean;
import com.valdemex.mall.ui.adapter.seller.FarmCartAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class CartPopWindow {
    private Context context;
    private CPonChange listener;
    private View rootView;
    /**
     * The list given to the constructor; setDatas does not replace it, so getList and show keep
     * reading this one.
     */
    private List<CartProductBean> list;
    @BindView(R2.id.rv_sort)
    RecyclerView rvSort;
    private FarmCartAdapter adapter;
    private DialogPlus dialogPlus;

    public CartPopWindow(Context context, List<CartProductBean> list, CPonChange listener) {
        this.context = context;
        this.listener = listener;
        this.list = list;
        init(context);
    }

    private void init(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.pop_sort, null);
        dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(rootView))
                .setGravity(Gravity.BOTTOM)
                .create();
        // Binding against the dialog's holder view is what fills rvSort, so this call must come
        // before any use of rvSort below.
        ButterKnife.bind(this, dialogPlus.getHolderView());
        adapter = new FarmCartAdapter(context, R.layout.item_farm_cart, list, listener);
        rvSort.setAdapter(adapter);
        HorizontalDividerItemDecoration build = new HorizontalDividerItemDecoration.Builder(context)
                .build();
        rvSort.addItemDecoration(build);
        rvSort.setLayoutManager(new LinearLayoutManager(context));
    }

    public void setDatas(List<CartProductBean> list) {
        adapter.setDatas(list);
        adapter.notifyDataSetChanged();
    }

    public List<CartProductBean> getList() {
        return list;
    }

    /**
     * Passed through to FarmCartAdapter along with the products; this class never calls it itself.
     */
    public interface CPonChange {
        void onChange(String goodsId, int num);
    }

    public void show() {
        // With an empty list the call does nothing, so no empty sheet opens.
        if (list.size() > 0) {
            dialogPlus.show();
        }
    }

    public void dismiss() {
        dialogPlus.dismiss();
    }
    public boolean isShow() {
        return dialogPlus.isShowing();
    }
}
