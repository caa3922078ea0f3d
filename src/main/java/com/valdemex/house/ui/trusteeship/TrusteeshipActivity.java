/*
 * Collects a house trusteeship request from an owner through a form and sends it on. initData asks
 * the presenter for house parameters, and the presenter hands them back through getHouseParam. The
 * type and service pickers store the chosen option values in hashMap, and the layout picker stores
 * room counts in hashTypeMap. City and community come back through onActivityResult. On confirm
 * the fields are checked in order and merged into hasList, which is either submitted through the
 * presenter (success arrives in getfinish) or passed on to SuppleInfoActivity.
 */
package com.valdemex.house.ui.trusteeship;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps2d.model.LatLng;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.base.BaseActivity;
import com.valdemex.house.R;
import com.valdemex.house.bean.CollocationBean;
import com.valdemex.house.bean.house.HouseParamBean;
import com.valdemex.house.bean.house.ListBean;
import com.valdemex.house.presenter.trusteeship.TrusteeshipPresenter;
import com.valdemex.house.ui.myhoust.MyHouseActivity;
import com.valdemex.house.view.HouseAlter;
import com.valdemex.house.view.HouseSizeAlter;
import com.valdemex.house.view.HouseTypeAlter;
import com.valdemex.mall.ui.address.OpenCityActivity;
import com.valdemex.mall.ui.location.SeleLocationActivity;

import java.util.HashMap;
import java.util.List;

/**
 * Acts as the presenter's view, so the presenter's results come back through getHouseParam,
 * getfinish and getSucc.
 */
public class TrusteeshipActivity extends BaseActivity implements TrusteeshipPresenter.View {
    private TrusteeshipPresenter presenter;

    private EditText etName, etPhone, etAddress, etArea;
    private LinearLayout llCity, llHouse, llHouseType, llServiceType, llHouseSize;
    private TextView tvConfirm, tvCity, tvHouse, tvServiceType, tvHouseSize, tvHouseType;

    /**
     * Holds the position of the last service type pick, not its value. Position 0 submits
     * directly, and any other position goes to the supplementary info screen.
     */
    private int serviceType;

    //定位数据
    private String lat, lng, province, city, dis, address, addr, cityId, areaId;
    //城市名称
    private String cityName;

    //房型
    private String room = "", office = "", toilet = "", kitchen = "", balcony = "";

    //参数
    private HouseParamBean houseParamBean;

    private HouseAlter houseAlter;
    private HouseSizeAlter houseSizeAlter;

    //房屋类型
    private String houseType;
    /**
     * Maps the keys "houseType" and "serviceType" to the picked option's getVal as a string. These
     * entries are copied into the request as they are.
     */
    private HashMap<String, String> hashMap = new HashMap<>();
    /**
     * Holds only the nonzero counts among room, office, toilet, kitchen and balcony. It stays
     * empty until a layout is picked, and it is also empty if every count is zero, which confirm
     * rejects.
     */
    private HashMap<String, String> hashTypeMap = new HashMap<>();
    /**
     * Collects the request parameters built on confirm. It is a field, so entries stay from one
     * confirm tap to the next.
     */
    private HashMap<String, String> hasList = new HashMap<>();

    public static void launch(Context context) {
        context.startActivity(new Intent(context, TrusteeshipActivity.class));
    }

    @Override
    protected int getResouceId() {
        return R.layout.activity_trusteeship;
    }

    @Override
    protected void initView() {
        etName = findViewById(R.id.etName);
        etPhone = findViewById(R.id.etPhone);
        llCity = findViewById(R.id.llCity);
        llHouse = findViewById(R.id.llHouse);
        etAddress = findViewById(R.id.etAddress);
        llHouseType = findViewById(R.id.llHouseType);
        llServiceType = findViewById(R.id.llServiceType);
        llHouseSize = findViewById(R.id.llHouseSize);
        etArea = findViewById(R.id.etArea);
        tvConfirm = findViewById(R.id.tvConfirm);
        tvCity = findViewById(R.id.tvCity);
        tvHouse = findViewById(R.id.tvHouse);
        tvServiceType = findViewById(R.id.tvServiceType);
        tvHouseSize = findViewById(R.id.tvHouseSize);
        tvHouseType = findViewById(R.id.tvHouseType);
        initCustomTitle("房屋托管");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The presenter must exist before the request is made. The response arrives later in
        // getHouseParam, and until then the pickers that read houseParamBean ignore taps.
        presenter = new TrusteeshipPresenter(this);
        presenter.getHouseParam();
    }

    @Override
    protected void initListener() {
        llCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result comes back in onActivityResult under OpenCityActivity.SELE_CITY and
                // carries the city name and id.
                OpenCityActivity.launch(TrusteeshipActivity.this, 0);
            }
        });

        llHouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked location comes back in onActivityResult under
                // SeleLocationActivity.REQUEST.
                SeleLocationActivity.launch(TrusteeshipActivity.this);
            }
        });

        llHouseType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // houseParamBean is set only in getHouseParam(), so a tap on a picker that reads it
                // does nothing until that response has arrived.
                if (houseParamBean == null) return;
                // The key "houseType" is what confirm later looks for in hashMap.
                popSort("houseType", "房屋类型", houseParamBean.getHouse_type().getList(), tvHouseType);
            }
        });

        llHouseSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (houseParamBean == null) return;
                // The picked layout goes into hashTypeMap rather than hashMap.
                pop("房屋户型", houseParamBean.getHouse_size().getList(), tvHouseSize);
            }
        });

        llServiceType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (houseParamBean == null) return;
                // Besides storing the value, this key makes popSort record the picked position in
                // serviceType.
                popSort("serviceType", "服务类型", houseParamBean.getService_type().getList(), tvServiceType);
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in form order, and the first one that fails shows its message and
                // stops. City and community are checked through fields set in onActivityResult,
                // and the pickers through their maps.
                if (etName.getText().toString().isEmpty() || etName.getText().toString() == null) {
                    ToastUtils.showMessage("请输入业主姓名");
                    return;
                } else if (etPhone.getText().toString().isEmpty() || etPhone.getText().toString() == null) {
                    ToastUtils.showMessage("请输入联系方式");
                    return;
                } else if (cityId == null || cityId.isEmpty()) {
                    ToastUtils.showMessage("请选择所在城市");
                    return;
                } else if (hashMap.get("houseType") == null) {
                    ToastUtils.showMessage("请选择房屋类型");
                    return;
                } else if (address == null || address.isEmpty()) {
                    ToastUtils.showMessage("请选择小区/写字楼");
                    return;
                } else if (etAddress.getText().toString().isEmpty() || etAddress.getText().toString() == null) {
                    ToastUtils.showMessage("请输入具体地址");
                    return;
                } else if (hashMap.get("serviceType") == null) {
                    ToastUtils.showMessage("请选择服务类型");
                    return;
                } else if (hashTypeMap.size() == 0) {
                    ToastUtils.showMessage("请选择房型");
                    return;
                } else if (etArea.getText().toString().isEmpty() || etArea.getText().toString() == null) {
                    ToastUtils.showMessage("请输入房屋面积");
                    return;
                }
                // houseName is the community name from the location picker, while address is the
                // text in etAddress. The putAll of hashMap comes last, so its keys would overwrite
                // any equal key put earlier.
                hasList.put("linkName", etName.getText().toString());
                hasList.put("linkMobile", etPhone.getText().toString());
                hasList.put("cityId", cityId);
                hasList.put("houseName", address);
                hasList.put("address", etAddress.getText().toString());
                hasList.putAll(hashTypeMap);
                hasList.put("areas", etArea.getText().toString());
                hasList.putAll(hashMap);
                // Position 0 is submitted here and confirmed in getfinish. Otherwise the form
                // closes and the collected map and position go to SuppleInfoActivity.
                if (serviceType ==0) {
                    presenter.confrim( hasList);
                }else {
                    finish();
                    SuppleInfoActivity.launch(TrusteeshipActivity.this,hasList,serviceType);
                }
            }
        });

    }

    @Override
    public void getHouseParam(HouseParamBean houseParamBean) {
        // Only stored. The pickers read it when they are tapped, and no view is refreshed here.
        this.houseParamBean = houseParamBean;
    }

    @Override
    public void getfinish() {
        // After a successful submit the form closes and the user is taken to MyHouseActivity.
        ToastUtils.showMessage("提交成功");
        finish();
        MyHouseActivity.launch(this);
    }

    @Override
    public void getSucc(List<CollocationBean> list) {

    }

    /**
     * The HouseAlter callback gives the picked position and its display text. For example, picking
     * position 2 whose getVal is 5 stores "5" under name and shows the text in view.
     */
    private void popSort(String name, String title, List<ListBean> list, TextView view) {
        houseAlter = new HouseAlter(TrusteeshipActivity.this, new HouseAlter.HouseListener() {
            @Override
            public void select(int post, String tag) {
                view.setText(tag);
                view.setTextColor(getResources().getColor(R.color.c262A30));
                // Appending "" turns the value into a String whatever its type.
                hashMap.put(name, list.get(post).getVal() + "");
                if (name.equals("serviceType")) {
                    serviceType = post;
                }
            }
        }, title, list);
    }

    /**
     * The HouseTypeAlter callback gives a comma-separated string whose parts 0 to 4 are the room,
     * office, toilet, kitchen and balcony counts. For example, "2,1,1,0,0" stores room=2, office=1
     * and toilet=1 and shows "2室 | 1厅 | 1卫". The label is written to tvHouseSize directly.
     */
    private void pop(String title, List<ListBean> list, TextView view) {
        new HouseTypeAlter(TrusteeshipActivity.this, new HouseTypeAlter.HouseListener() {
                    @Override
                    public void select(String string) {
                        String a = "0";
                        String house = "";
                        // Cleared first so that a new pick replaces the previous counts instead of
                        // merging with them.
                        hashTypeMap.clear();
                        // Indexes 0 to 4 are read below, so the string needs at least five parts.
                        String[] arr = string.split(",");
                        if (!arr[0].equals(a)) {
                            hashTypeMap.put("room", arr[0] + "");
                            house = arr[0] + "室";
                        }
                        if (!arr[1].equals(a)) {
                            hashTypeMap.put("office", arr[1] + "");
                            house = house + " | " + arr[1] + "厅";
                        }
                        if (!arr[2].equals(a)) {
                            hashTypeMap.put("toilet", arr[2] + "");
                            house = house + " | " + arr[2] + "卫";
                        }
                        if (!arr[3].equals(a)) {
                            hashTypeMap.put("kitchen", arr[3] + "");
                            house = house + " | " + arr[3] + "厨";
                        }
                        if (!arr[4].equals(a)) {
                            hashTypeMap.put("balcony", arr[4] + "");
                            house = house + " | " + arr[4] + "阳台";
                        }
                        tvHouseSize.setText(house);
                        tvHouseSize.setTextColor(Color.parseColor("#262A30"));
                    }
                }, title, list);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result is ignored, which keeps the earlier selection.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case SeleLocationActivity.REQUEST:
                    // Of the location fields, only address reaches the request. etAddress is
                    // prefilled with dis followed by addr, and the user can still edit it.
                    LatLng latLng = data.getParcelableExtra("latlng");
                    lat = latLng.latitude + "";
                    lng = latLng.longitude + "";
                    province = data.getStringExtra("province");
                    city = data.getStringExtra("city");
                    dis = data.getStringExtra("dis");
                    address = data.getStringExtra("address");
                    addr = data.getStringExtra("addr");
                    tvHouse.setText(address);
                    tvHouse.setTextColor(getResources().getColor(R.color.c262A30));
                    etAddress.setText(dis + addr);
                    areaId = data.getStringExtra("areaId");
                    break;
                case OpenCityActivity.SELE_CITY:
                    cityName = data.getStringExtra("SELE_CITY");
                    tvCity.setText(cityName);
                    tvCity.setTextColor(getResources().getColor(R.color.c262A30));
                    // cityId is the value that confirm requires and sends. cityName is used only
                    // for display.
                    cityId = data.getStringExtra("SELE_CITY_ID");
                    break;
            }
        }
    }

}
