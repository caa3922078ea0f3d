/*
 * Lists favourite products and, in edit mode, adds a check box to each row for selecting several
 * at once. The selection lives in each CollectBean's sele flag: the check box writes it,
 * setAllCheck overwrites all of them, and getAllChecked and delete work from it. When a tick
 * leaves every item selected, COLLECT_ALL_CHECKED is posted on RxBus with true, so a select-all
 * control elsewhere can follow.
 */
package com.valdemex.jishiyu.jishi.ui.adapter.user;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valdemex.core.Utils.RxBus;
import com.valdemex.core.adpater.CommonAdapter;
import com.valdemex.core.adpater.ViewHolder;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.model.user.CollectBean;

import java.util.ArrayList;
import java.util.List;

public class CollectProductAdapter extends CommonAdapter<CollectBean> {
    /**
     * Whether check boxes are shown. setEdit does not redraw, so the caller must notify the
     * adapter before rows change.
     */
    private boolean isEdit = false;

    public CollectProductAdapter(Context context, int layoutId, List<CollectBean> datas) {
        super(context, layoutId, datas);
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    @Override
    public void convert(ViewHolder holder, final CollectBean collectBean, int position) {
        Glide.with(mContext).load(collectBean.getPic()).into((ImageView) holder.getView(R.id.iv));
        holder.setText(R.id.tv, collectBean.getTitle());
        holder.setText(R.id.cost, "¥" + collectBean.getOther());
        CheckBox cb = holder.getView(R.id.cb);
        if (isEdit) {
            // A reused row still holds the listener of the favourite it showed before.
            cb.setOnCheckedChangeListener(null);
            // The box is set from the bean while no listener is attached, so this does not write
            // back to the bean or post an event.
            cb.setChecked(collectBean.isSele());
            cb.setVisibility(View.VISIBLE);
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only the all-selected case is posted. Unticking a box updates the bean but
                    // posts nothing.
                    collectBean.setSele(isChecked);
                    if (isAllChecked()) {
                        RxBus.getDefault().post("COLLECT_ALL_CHECKED", true);
                    }
                }
            });
        } else {
            cb.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the selected beans in list order, or an empty list when none is selected.
     */
    public List<CollectBean> getAllChecked() {
        List<CollectBean> list = new ArrayList<>();
        for (CollectBean bean : getDatas()) {
            if (bean.isSele()) {
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * Returns true for an empty list, because no item fails the check.
     */
    public boolean isAllChecked() {
        for (CollectBean collectBean : getDatas()) {
            if (!collectBean.isSele())
                return false;
        }
        return true;
    }

    /**
     * removeAll matches entries using CollectBean's equals, then redraws the list.
     */
    public void delete(List<CollectBean> toDelete) {
        getDatas().removeAll(toDelete);
        notifyDataSetChanged();
    }

    /**
     * Sets every flag and redraws, which resets each bound check box from its bean.
     */
    public void setAllCheck(boolean isChecked) {
        for (CollectBean bean : getDatas()) {
            bean.setSele(isChecked);
        }
        notifyDataSetChanged();
    }
}
