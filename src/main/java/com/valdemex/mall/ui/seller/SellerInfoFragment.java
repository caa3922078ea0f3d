/*
 * Shop introduction page: the seller details object is stored in the fragment's arguments as a
 * Parcelable. initViews reads it back, and initData copies it into five text views.
 */
package com.valdemex.mall.ui.seller;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdemex.core.base.BaseFragment;
import com.valdemex.mall.R;
import com.valdemex.mall.R2;
import com.valdemex.mall.model.seller.SellerInfoBean;

/**
 * 店铺介绍
 */
public class SellerInfoFragment extends BaseFragment {


    @BindView(R2.id.p_type)
    TextView p_type;
    @BindView(R2.id.addr)
    TextView addr;
    @BindView(R2.id.contact_name)
    TextView contact_name;
    @BindView(R2.id.phone)
    TextView phone;
    @BindView(R2.id.intro)
    TextView intro;
    /**
     * Arguments key shared by newInstance and initViews.
     */
    private static final String INFO_BEAN = "INFO_BEAN";
    private SellerInfoBean infoBean;

    /**
     * Keeping the bean in the arguments rather than only in a field lets it survive the system
     * recreating the fragment.
     */
    public static SellerInfoFragment newInstance(SellerInfoBean infoBean) {
        SellerInfoFragment fragment = new SellerInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(INFO_BEAN, infoBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_seller_info;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        ButterKnife.bind(this, rootView);
        infoBean = getArguments().getParcelable(INFO_BEAN);

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        // infoBean is set only in initViews, so this must run after it; a null field on the bean
        // leaves that view empty.
        p_type.setText(infoBean.getCateName());
        addr.setText(infoBean.getAddress());
        contact_name.setText(infoBean.getLinkName());
        phone.setText(infoBean.getPhone());
        intro.setText(infoBean.getBrief());
    }
}
