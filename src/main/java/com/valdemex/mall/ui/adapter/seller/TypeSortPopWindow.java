/*
 * A dropdown that lists shop categories and reports the chosen one to a listener. Construction
 * asks the presenter for categories, and the popup's content is only built when getSucc receives
 * them. Until then, rvSort is unset and the popup has no content view. getSucc first passes the
 * first category, or empty strings, to listener.init. A click on a row calls listener.select and
 * closes the popup.
 */
package com.valdemex.mall.ui.adapter.seller;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdemex.core.tbase.BaseRvAdapter;
import com.valdemex.core.tbase.base.AdapterItem;
import com.valdemex.core.tbase.base.OnItemSimpleClickListener;
import com.valdemex.mall.R;
import com.valdemex.mall.model.type.TypeBean;
import com.valdemex.mall.presenter.MallTypePresenter;
import com.valdemex.mall.ui.goods.ItemSort;
import com.valdemex.mall.ui.goods.SortAdapterItem;

import java.util.ArrayList;
import java.util.List;

public class TypeSortPopWindow extends PopupWindow implements MallTypePresenter.View {

	private Context context;
	private MallTypeListener listener;
	@BindView(R.id.rv_sort)
	RecyclerView rvSort;
	private MallTypePresenter presenter;
	
	public TypeSortPopWindow(Context context, MallTypeListener listener) {
		super(context);
		this.context = context;
		this.listener = listener;
		init(context);
	}


	private void init(Context context) {
		// The popup passes itself as the presenter's view, so the result comes back through
		// getSucc.
		presenter = new MallTypePresenter(this);
		presenter.getShopType();
	}

	/**
	 * Calling this a second time while the popup is open closes it, so one trigger both opens and
	 * closes it.
	 */
	public void showPopupWindow(View trigger) {
		if (!this.isShowing()) {
			this.showAsDropDown(trigger);
		} else {
			this.dismiss();
		}
	}

	@Override
	public void getSucc(List<TypeBean> typeBeanList) {

		// With a null or empty result, the listener still gets init, but with empty strings.
		if (typeBeanList!=null&&typeBeanList.size()>0) {
			listener.init(typeBeanList.get(0).getCateId(),typeBeanList.get(0).getCateName());
		}else {
			listener.init("","");
		}
		View view = LayoutInflater.from(context).inflate(R.layout.pop_sort, null);
		// Binding runs on the freshly inflated view, which is what sets rvSort for the lines
		// below.
		ButterKnife.bind(this, view);
		List<ItemSort> datas = new ArrayList<>();
		if (typeBeanList != null) {
			for (TypeBean typeBean : typeBeanList) {
				ItemSort itemSort = new ItemSort(typeBean.getCateName(), typeBean.getCateId());
				datas.add(itemSort);
			}
		}
		rvSort.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL,
				false));
		rvSort.setAdapter(new BaseRvAdapter<ItemSort>(datas) {

			@Override
			public AdapterItem createItem(Object object) {
				return new SortAdapterItem(new OnItemSimpleClickListener<ItemSort>(){

					@Override
					public void onItemClick(ItemSort item) {
						listener.select(item.getCateId(),item.getName());
						// This notifyDataSetChanged call belongs to the anonymous adapter, so it
						// redraws the category list before the popup closes.
						notifyDataSetChanged();
						dismiss();
					}
					
				});
			}

		});
		// The content view is only set here, after the data arrives.
		this.setContentView(view);
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.update();
		ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.translucent));
		this.setBackgroundDrawable(dw);
	}

}
