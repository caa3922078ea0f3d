package com.valdemex.mall.presenter;

/**
 * The mall home's product list callbacks (the list itself comes through MainPresenter).
 */
public class MallShopListPresenter {

    public interface View {
        void getProductsListSucc();
    }
}
