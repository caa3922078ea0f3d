package com.valdemex.house.presenter.trusteeship;

/**
 * The supplement form loads the same parameters and submits through the same service, with photos.
 */
public class SuppleInfpresenter extends TrusteeshipPresenter {
    public SuppleInfpresenter(View view) {
        super(view);
    }
}
