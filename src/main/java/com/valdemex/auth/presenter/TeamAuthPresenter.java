/*
 * Builds the team and company certification requests on top of the inherited presenter. Each
 * method starts from the map that person returns for its service name, adds its own fields and
 * hands the map to post.
 */
package com.valdemex.auth.presenter;

import java.util.HashMap;

/**
 * Submits a team or a company certification.
 */
public class TeamAuthPresenter extends IDCardAuthPresenter {
    public interface View extends IDCardAuthPresenter.View {
    }

    public TeamAuthPresenter(View view) {
        super(view);
    }

    /**
     * pics: "faceUrl,embUrl"; staffIds: the members' ids joined by commas.
     */
    public void auth(String userId, String realname, String idNumber, String phone, String key, String pics, String staffIds, String cityId) {
        // The service name "Mechanic.teamAuth" picks the team request. staffIds and cityId go into
        // the same map after the shared fields, so they travel in one request.
        HashMap<String, String> map = person("Mechanic.teamAuth", userId, realname, idNumber, phone, key, pics);
        map.put("staffIds", staffIds);
        map.put("cityId", cityId);
        post(map);
    }

    /**
     * pics: the licence pictures, joined by commas.
     */
    public void companyAuth(String userId, String companyName, String realname, String idNumber, String phone, String companyAddress,
                            String companyDes, String key, String pics, String cityId) {
        // The service name "Mechanic.companyAuth" picks the company request. The company name,
        // address, description and city are added to the shared personal fields.
        HashMap<String, String> map = person("Mechanic.companyAuth", userId, realname, idNumber, phone, key, pics);
        map.put("companyName", companyName);
        map.put("companyAddress", companyAddress);
        map.put("companyDes", companyDes);
        map.put("cityId", cityId);
        post(map);
    }
}
