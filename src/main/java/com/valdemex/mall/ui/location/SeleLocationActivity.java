/*
 * Lets the user pick a place. The locate button reverse-geocodes the device's last known location,
 * the search button geocodes the typed name, and both fill the list through show. Tapping a row
 * remembers that Address and asks OpenCityPresenter for the code of its city. getInfoSucc then
 * returns the place as the result and closes, but only when the reply matches the picked city.
 * places and the list adapter are filled in the same order, so a row's position indexes its
 * Address.
 */
package com.valdemex.mall.ui.location;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.amap.api.maps2d.model.LatLng;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.view.CheckPermissionsActivity;
import com.valdemex.mall.R;
import com.valdemex.mall.presenter.OpenCityPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a place, found at the device's location or by its name, and returns it (request 111) with
 * the extras latlng, name/address (the place), addr (the street), province, city, dis and areaId
 * (the id of its city, which must be open).
 */
public class SeleLocationActivity extends CheckPermissionsActivity implements OpenCityPresenter.View {
    public static final int REQUEST = 111;
    private final List<Address> places = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private Address picked;
    private Geocoder geocoder;

    public static void launch(Activity context) {
        context.startActivityForResult(new Intent(context, SeleLocationActivity.class), REQUEST);
    }

    @Override
    protected int getResouceId() {
        return R.layout.activity_sele_location;
    }

    @Override
    protected void initView() {
        initCustomTitle("选择位置");
        geocoder = new Geocoder(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.lv)).setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initListener() {
        final OpenCityPresenter presenter = new OpenCityPresenter(this);
        findViewById(R.id.locate).setOnClickListener(v -> {
            LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            Location l = null;
            try {
                // Takes the first enabled provider that has a last known fix. A missing location
                // permission counts as no fix and ends in the same toast.
                for (String provider : lm.getProviders(true)) if (l == null) l = lm.getLastKnownLocation(provider);
            } catch (SecurityException e) {
                l = null;
            }
            if (l == null) ToastUtils.showMessage("定位失败，请输入地点名称");
            else show(l.getLatitude(), l.getLongitude(), null);
        });
        // Search always passes a non-null, trimmed name, so show looks the place up by name; an
        // empty field lists nothing and shows the not-found toast.
        findViewById(R.id.search).setOnClickListener(v -> show(0, 0, ((EditText) findViewById(R.id.et)).getText().toString().trim()));
        ((ListView) findViewById(R.id.lv)).setOnItemClickListener((parent, view, position, id) -> {
            picked = places.get(position);
            presenter.getCodeByCityName(picked.getLocality());
        });
    }

    /** Lists the places the device's geocoder finds at the point, or (name given) by that name. */
    private void show(double lat, double lng, String name) {
        places.clear();
        adapter.clear();
        try {
            // At most five results either way; a geocoder failure leaves the list empty.
            if (name == null) places.addAll(geocoder.getFromLocation(lat, lng, 5));
            else if (!name.isEmpty()) places.addAll(geocoder.getFromLocationName(name, 5));
        } catch (Exception e) {
            places.clear();
        }
        for (Address a : places) adapter.add(a.getFeatureName() + "\n" + a.getAdminArea() + a.getLocality() + a.getSubLocality() + a.getThoroughfare());
        if (places.isEmpty()) ToastUtils.showMessage("未找到地点");
    }

    @Override
    public void getSucc() {
    }

    @Override
    public void getInfoSucc(String info, String name) {
        // A reply with no code, one that comes before any pick, or one for a different city name
        // (such as a reply for an earlier pick that arrives late) is ignored.
        if (info == null || picked == null || !name.equals(picked.getLocality())) return;
        // The name and address extras both carry the feature name.
        setResult(RESULT_OK, new Intent().putExtra("latlng", new LatLng(picked.getLatitude(), picked.getLongitude()))
                .putExtra("name", picked.getFeatureName()).putExtra("address", picked.getFeatureName()).putExtra("addr", picked.getThoroughfare())
                .putExtra("province", picked.getAdminArea()).putExtra("city", picked.getLocality()).putExtra("dis", picked.getSubLocality())
                .putExtra("areaId", info));
        finish();
    }
}
