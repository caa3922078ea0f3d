package com.valdemex.mall.presenter.seller;

import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.base.PagePresenter;
import com.valdemex.mall.model.seller.SellerBean;

import java.util.HashMap;

public class SellerListPresenter extends PagePresenter<SellerBean> {

    public SellerListPresenter(View view) {
        super(view, SellerBean.class);
    }

    public interface View extends PagePresenter.View<SellerBean> {
    }

    /**
     * One page of ten shops of the category, nearest to the chosen city first (isDis) and/or best
     * rated first (isGCom); opt 0 is a fresh load, else load more.
     */
    public void getSellerList(String cateId, boolean isDis, boolean isGCom, int index, int opt) {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "Shop.getList");
        map.put("cateId", cateId);
        map.put("cityId", SharedPref.getSysString("SELE_CITY_ID"));
        map.put("isDis", isDis ? "1" : "0");
        map.put("isGCom", isGCom ? "1" : "0");
        post(map, index, opt);
    }
}
