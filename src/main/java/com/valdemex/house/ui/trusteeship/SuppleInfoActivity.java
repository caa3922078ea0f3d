/*
 * Collects extra details for a house listing and submits them together with chosen photos. The
 * launching screen passes a map of fields it has already gathered, plus a type. This screen adds
 * to that same map as the user picks options in HouseAlter dialogs, checks tags in the grouped
 * option list and enters an amount, then hands the map and the photo list to
 * SuppleInfpresenter.confrim. The options come from one getHouseParam request. On success it opens
 * MyHouseActivity and finishes. Type 2 hides the rental-type row and drops the last option group.
 */
package com.valdemex.house.ui.trusteeship;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valdemex.core.Utils.PermissionHelper;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.base.BaseActivity;
import com.valdemex.house.R;
import com.valdemex.house.adapter.trusteeship.HouseTrustdapter;
import com.valdemex.house.bean.CollocationBean;
import com.valdemex.house.bean.house.HouseParamBean;
import com.valdemex.house.bean.house.ListBean;
import com.valdemex.house.presenter.trusteeship.SuppleInfpresenter;
import com.valdemex.house.ui.myhoust.MyHouseActivity;
import com.valdemex.house.view.HouseAlter;
import com.valdemex.house.view.HouseSizeAlter;
import com.valdemex.jishiyu.jishi.ui.adapter.AddPicAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SuppleInfoActivity extends BaseActivity implements SuppleInfpresenter.View {
    private LinearLayout llType, llHouse, llRenovation, ll_layout;
    private EditText etAddress;
    private TextView tvRenovation, tvType, tvHouse, tvConfirm;
    private RecyclerView rvHoust, rvImg;
    private SuppleInfpresenter presenter;
    private HouseAlter houseAlter;
    private HouseSizeAlter houseSizeAlter;
    private HouseTrustdapter houseTrustdapter;
    private AddPicAdapter addPicAdapter;
    private HouseParamBean houseParamBean;
    /**
     * Replaced in initView by the map from the intent. Every later put goes into that map, so
     * fields gathered earlier and here are submitted together.
     */
    private HashMap<String, String> hashMap = new HashMap<>();
    private HashMap<String, String> hashMoreMap = new HashMap<>();
    private PermissionHelper permissionHelper;
    private int type;
    /**
     * The map travels as a Serializable extra and is read back with getSerializableExtra in
     * initView. The type defaults to 0 when it is absent.
     */
    public static void launch(Context context, HashMap<String, String> map, int type) {
        Intent it = new Intent(context, SuppleInfoActivity.class);
        it.putExtra("map", map);
        it.putExtra("type", type);
        context.startActivity(it);
    }

    @Override
    protected int getResouceId() {
        return R.layout.activity_suppleinfo;
    }

    @Override
    protected void initView() {
        llType = findViewById(R.id.llType);
        llHouse = findViewById(R.id.llHouse);
        etAddress = findViewById(R.id.etAddress);
        llRenovation = findViewById(R.id.llRenovation);
        tvRenovation = findViewById(R.id.tvRenovation);
        tvType = findViewById(R.id.tvType);
        tvHouse = findViewById(R.id.tvHouse);
        tvConfirm = findViewById(R.id.tvConfirm);
        rvHoust = findViewById(R.id.rvHoust);
        rvImg = findViewById(R.id.rvImg);
        ll_layout = findViewById(R.id.ll_layout);
        hashMap = (HashMap<String, String>) getIntent().getSerializableExtra("map");
        type = getIntent().getIntExtra("type", 0);
        initCustomTitle("补充信息");
        permissionHelper = new PermissionHelper(this);
        // A four-column photo grid. The adapter gets permissionHelper, and permission results are
        // passed to that helper in onRequestPermissionsResult.
        addPicAdapter = new AddPicAdapter(this, new ArrayList<>(), permissionHelper);
        rvImg.setAdapter(addPicAdapter);
        rvImg.setLayoutManager(new GridLayoutManager(this, 4));
        presenter = new SuppleInfpresenter(this);
        if (type == 2){
            llType.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter.getHouseParam();
    }

    @Override
    protected void initListener() {
        // When the system setting "engineer_switch" equals "1", ll_layout is hidden.
        if (SharedPref.getSysString("engineer_switch").equals("1")){
            ll_layout.setVisibility(View.GONE);
        }
        llType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // houseParamBean is set only in getHouseParam, so a tap on these rows does nothing
                // until that result has arrived.
                if (houseParamBean == null) return;
                // A last argument of 0 stores the chosen option's val. The orientation picker
                // passes 1 so that its txt is stored instead.
                popSort("type", "出租类型", houseParamBean.getIs_whole().getList(), tvType, 0);
            }
        });
        llHouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (houseParamBean == null) return;
                popSort("toward", "房屋朝向", houseParamBean.getToward().getList(), tvHouse, 1);
            }
        });
        llRenovation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (houseParamBean == null) return;
                popSort("decoration", "房屋装修", houseParamBean.getDecoration().getList(), tvRenovation, 0);
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For each group, the txt of every checked option is joined with "," (no leading
                // comma) and stored under the group's type key. A group with nothing checked
                // leaves any existing entry untouched; before the groups arrive there are none.
                List<HouseParamBean.OthersBean> datas = houseTrustdapter == null ? new ArrayList<>() : houseTrustdapter.getDatas();
                for (int i = 0; i < datas.size(); i++) {
                    String value = "";
                    for (int j = 0; j < datas.get(i).getList().size(); j++) {
                        if (datas.get(i).getList().get(j).isIscheck()) {
                            if (value.isEmpty()) {
                                value = datas.get(i).getList().get(j).getTxt();
                            } else {
                                value = value + "," + datas.get(i).getList().get(j).getTxt();
                            }
                        }
                    }
                    if (!value.isEmpty()) {
                        hashMap.put(datas.get(i).getType(), value);
                    }
                }

                // The amount is required: an empty field shows a toast and returns before
                // submitting. By then the checked option groups have already been written into
                // hashMap.
                if (!etAddress.getText().toString().isEmpty()) {
                    hashMap.put("unitPrice", etAddress.getText().toString());
                } else {
                    ToastUtils.showMessage("请输入期望金额");
                    return;
                }


                // Sends the collected map together with the photo list held by addPicAdapter.
                presenter.confrim(hashMap, addPicAdapter.getDatas());
            }
        });


    }

    /**
     * On selection, the picked entry's txt (when type is 1) or val is stored under name, then the
     * row's TextView shows the label in a darker color. Both are turned into text with +"", so a
     * null becomes "null". The type parameter here shadows the field of the same name.
     */
    private void popSort(String name, String title, List<ListBean> list, TextView view, int type) {
        houseAlter = new HouseAlter(this, new HouseAlter.HouseListener() {
            @Override
            public void select(int post, String value) {
                if (type == 1) {
                    hashMap.put(name, list.get(post).getTxt()+"");
                } else {
                    hashMap.put(name, list.get(post).getVal()+"");
                }
                view.setText(value);
                view.setTextColor(getResources().getColor(R.color.c262A30));
            }
        }, title, list);
    }


    @Override
    public void getSucc(List<CollocationBean> collocationBeans) {

    }

    @Override
    public void getHouseParam(HouseParamBean houseParamBean) {
        this.houseParamBean = houseParamBean;
        // For type 2 the last group is removed from the bean's own list before the adapter is
        // built, so that group is neither shown nor submitted. An empty list makes this remove
        // throw.
        if (type == 2) {
            houseParamBean.getOthers().remove(houseParamBean.getOthers().size() - 1);
        }
        houseTrustdapter = new HouseTrustdapter(this, R.layout.item_house_filter_list, houseParamBean.getOthers());
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvHoust.setLayoutManager(layoutManager);
        rvHoust.setAdapter(houseTrustdapter);
    }


    @Override
    public void getfinish() {
        // After a successful submit, opens the house list and closes this screen.
        ToastUtils.showMessage("提交成功");
        MyHouseActivity.launch(this);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the adapter picker's results (request code 188, RESULT_OK) are passed on to it.
        if (requestCode == 188 && resultCode == RESULT_OK) {
            addPicAdapter.onActivityResult(requestCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // The base handler runs first, then the helper receives the same result so the photo
        // adapter's permission request can go on.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHelper.handleRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
