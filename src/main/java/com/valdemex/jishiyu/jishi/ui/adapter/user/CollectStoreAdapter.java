/*
 * Lists favourite stores with a circular image and, in edit mode, a check box on each row. The
 * selection is kept in each CollectBean's sele flag, which the check box, setAllCheck,
 * getAllChecked and delete share. Every tick or untick posts COLLECT_ALL_CHECKED on RxBus with
 * whether all items are now selected, so a select-all control elsewhere can stay in sync both
 * ways.
 */
package com.valdemex.jishiyu.jishi.ui.adapter.user;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valdemex.core.Utils.RxBus;
import com.valdemex.core.Utils.glideTransform.CircleTransform;
import com.valdemex.core.adpater.CommonAdapter;
import com.valdemex.core.adpater.ViewHolder;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.model.user.CollectBean;

import java.util.ArrayList;
import java.util.List;

public class CollectStoreAdapter extends CommonAdapter<CollectBean> {
    /**
     * Whether check boxes are shown. setEdit only stores the flag, so the caller must notify the
     * adapter for rows to redraw.
     */
    private boolean isEdit = false;

    public CollectStoreAdapter(Context context, int layoutId, List<CollectBean> datas) {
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
        // A new RequestOptions on each bind carries the circular crop into the Glide request for
        // this row.
        RequestOptions options = new RequestOptions();
        options.transform(new CircleTransform(mContext));
        Glide.with(mContext).load(collectBean.getPic()).apply(options).into((ImageView) holder.getView(R.id.iv));
        holder.setText(R.id.tv, collectBean.getTitle());
        CheckBox cb = holder.getView(R.id.cb);
        if (isEdit) {
            // A reused row still holds the listener of the store it showed before.
            cb.setOnCheckedChangeListener(null);
            // Restores the box from the bean while no listener is attached, so binding alone never
            // changes the selection or posts an event.
            cb.setChecked(collectBean.isSele());
            cb.setVisibility(View.VISIBLE);
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Writes the tick to the bean first, so the isAllChecked call below already
                    // counts it.
                    collectBean.setSele(isChecked);
                    if (isAllChecked()) {
                        RxBus.getDefault().post("COLLECT_ALL_CHECKED", true);
                    }else {
                        // Posting false on any untick lets the select-all control clear itself as
                        // soon as one store is deselected.
                        RxBus.getDefault().post("COLLECT_ALL_CHECKED", false);
                    }
                }
            });
        } else {
            cb.setVisibility(View.GONE);
        }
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
     * removeAll matches entries using CollectBean's equals, then redraws the list.
     */
    public void delete(List<CollectBean> toDelete) {
        getDatas().removeAll(toDelete);
        notifyDataSetChanged();
    }

    /**
     * Sets every flag and redraws, so each bound check box picks up the new state from its bean.
     */
    public void setAllCheck(boolean isChecked) {
        for (CollectBean bean : getDatas()) {
            bean.setSele(isChecked);
        }
        notifyDataSetChanged();
    }
}
