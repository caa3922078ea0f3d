/*
 * Lists the cities stored as OPEN_CITY with a sticky letter index, and returns the chosen city's
 * name and id as the activity result. The list is read from SharedPref, and when that string is
 * empty it is first fetched through OpenCityPresenter. Alongside this, a one-shot AMap location
 * fills the list header with the current city. When the fix names no city, it falls back to AMap
 * reverse geocoding and then to the platform Geocoder. Tapping the header asks the presenter for
 * that city's id. When the caller passed type 0, the choice is also saved as SELE_CITY and
 * SELE_CITY_ID.
 */
package com.valdemex.mall.ui.address;

import android.app.Activity;
import android.content.Intent;
import android.location.Geocoder;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.valdemex.core.Utils.GsonUtils;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.adpater.OnItemClickListener;
import com.valdemex.core.adpater.ViewHolder;
import com.valdemex.core.view.CheckPermissionsActivity;
import com.valdemex.mall.R;
import com.valdemex.mall.R2;
import com.valdemex.mall.model.OpenCityBean;
import com.valdemex.mall.presenter.OpenCityPresenter;
import com.valdemex.mall.ui.adapter.OpenCityAdapter;
import com.valdemex.mall.view.HeaderRecyclerAndFooterWrapperAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class OpenCityActivity extends CheckPermissionsActivity implements LocationSource, AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {
    /**
     * launch always uses this request code, so the result comes back tagged with it whatever type
     * is passed.
     */
    public static final int SELE_CITY=2222;
    private LinearLayoutManager layoutManager;
    private SuspensionDecoration mDecoration;
    private HeaderRecyclerAndFooterWrapperAdapter headerAdapter;
    /**
     * Holder of the list header, captured when the header is bound. The location callbacks write
     * the city into it and attach its clicks through it.
     */
    private ViewHolder viewHolder;
    private OpenCityPresenter openCityPresenter;
    public static final String TYPE="TYPE";
    private OpenCityAdapter adapter;
    private List<OpenCityBean> datas;
    private GeocodeSearch geocodeSearch;
    @BindView(R2.id.city_rv)
    RecyclerView cityRv;

    @BindView(R2.id.indexbar)
    IndexBar indexBar;
    public static void launch(Activity activity,int type){
            activity.startActivityForResult(new Intent(activity,OpenCityActivity.class)
        .putExtra(TYPE,type),SELE_CITY);
    }

    @Override
    protected int getResouceId() {
        return R.layout.activity_open_city;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        type=getIntent().getIntExtra(TYPE,0);
        geocodeSearch=new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        initCustomTitle("选择城市");
        // A non-empty cached list builds the adapter at once. Otherwise the presenter fetches, and
        // its getSucc calls initAdapter, which reads OPEN_CITY from SharedPref again rather than
        // taking data from the callback.
        String openCitys=SharedPref.getSysString("OPEN_CITY");
        openCityPresenter=new OpenCityPresenter(new OpenCityPresenter.View() {
            @Override
            public void getSucc() {
                initAdapter();
            }

            @Override
            public void getInfoSucc(String cityId, String cityName) {
                // A null id leaves the screen open with no result. Type 0 saves the pick in
                // SharedPref; other types only return it through the Intent.
                if(cityId!=null){
                    if(type==0){
                        SharedPref.putSysString("SELE_CITY", cityName);
                        SharedPref.putSysString("SELE_CITY_ID", cityId);
                    }
                    Intent intent =new Intent();
                    intent.putExtra("SELE_CITY",cityName);
                    intent.putExtra("SELE_CITY_ID",cityId);
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }

        });
        if (!openCitys.isEmpty()){
            initAdapter();
        }else {
            openCityPresenter.getOpenCity();
        }
    }
    private int type;
    @Override
    protected void initData(Bundle savedInstanceState) {
        // A location failure is printed and ignored, so the city list still works without a
        // located header.
        try {
            initLoc();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void initAdapter(){
        // Parses the cached JSON into one list shared by the adapter, the sticky decoration and
        // the index bar, so all three see the same order and positions.
        datas = GsonUtils.parseJsonArray(SharedPref.getSysString("OPEN_CITY"),OpenCityBean.class);
        adapter=new OpenCityAdapter(this,R.layout.item_open_city,datas);
        headerAdapter = new HeaderRecyclerAndFooterWrapperAdapter(adapter) {
            @Override
            protected void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o) {

                viewHolder = holder;
            }
        };
        // Adds one header row ahead of the cities. Its count is passed to the decoration and the
        // index bar so that their positions skip it.
        headerAdapter.setHeaderView(R.layout.city_header,"Test");
        cityRv.setAdapter(headerAdapter);
        cityRv.setLayoutManager(layoutManager = new LinearLayoutManager(this));
        cityRv.addItemDecoration(mDecoration = new SuspensionDecoration(this, datas).setHeaderViewCount(headerAdapter.getHeaderViewCount()));
        //如果add两个，那么按照先后顺序，依次渲染。
        mDecoration.setColorTitleBg(ContextCompat.getColor(this, R.color.bg));
        cityRv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).build());
        //使用indexBar
        indexBar.setNeedRealIndex(false)//不使用真实的索引
                .setmLayoutManager(layoutManager);//设置RecyclerView的LayoutManager
        indexBar.setmSourceDatas(datas)//设置数据
                .setHeaderViewCount(headerAdapter.getHeaderViewCount())
                .invalidate();
        adapter.setDatas(datas);
        headerAdapter.notifyDataSetChanged();
        mDecoration.setmDatas(datas);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Same result contract as getInfoSucc: name and id go under SELE_CITY and
                // SELE_CITY_ID, and are saved to SharedPref only for type 0.
                if(type==0) {
                    SharedPref.putSysString("SELE_CITY", adapter.getItem(position).getCityName());
                    SharedPref.putSysString("SELE_CITY_ID", adapter.getItem(position).getCityId());
                }
                Intent intent =new Intent();
                intent.putExtra("SELE_CITY",adapter.getItem(position).getCityName());
                intent.putExtra("SELE_CITY_ID",adapter.getItem(position).getCityId());
                setResult(RESULT_OK,intent);
                finish();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }
    @Override
    protected void initListener() {

    }
    private LocationSource.OnLocationChangedListener mListener;

    //声明mlocationClient对象

    private AMapLocationClient mlocationClient;

    //声明mLocationOption对象

    private AMapLocationClientOption mLocationOption;
    private String loc,locId;
    private LatLonPoint point;
    /**
     * Requests a single high-accuracy fix that arrives in onLocationChanged. initData catches
     * anything thrown while building the client.
     */
    private void initLoc()throws Exception{

        mlocationClient = new AMapLocationClient(this);

        mLocationOption = new AMapLocationClientOption();

        mlocationClient.setLocationListener(this);

        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //只定位一次。
        mLocationOption.setOnceLocation(true);
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();

    }
    @Override
    public void onLocationChanged(final AMapLocation aMapLocation) {
        Log.e("AmapLoc",aMapLocation.getLatitude()+"===="+aMapLocation.getLongitude()+"==="+aMapLocation.getCity());
        // When the fix has no city, a reverse geocode within 200 metres of the point is started in
        // AMap coordinates. point is kept so that platformCity can look up the same spot.
        if(aMapLocation.getCity()==null||
                aMapLocation.getCity().isEmpty()){
            // 定位未得到城市，通过逆地理编码获取城市
            RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude()), 200,
                    "autonavi");
            point = query.getPoint();
            geocodeSearch.getFromLocationAsyn(query);
        }else{
            // 定位成功 获取城市
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    viewHolder.setText(R.id.city,aMapLocation.getCity());
                    loc=aMapLocation.getCity();
                    locId=aMapLocation.getCityCode();
                    setLocClick();
                }
            });
        }
        // The re-locate button restarts the same once-only client. Each tap asks for one more fix,
        // which comes back through this method.
        viewHolder.setOnClickListener(R.id.re_loc, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mlocationClient.startLocation();
            }
        });

    }
    /**
     * Makes the header's city row resolve loc to an id through the presenter. The answer arrives
     * in getInfoSucc, which returns it. It is called only after loc has been set.
     */
    public void setLocClick(){
        viewHolder.setOnClickListener(R.id.ll_city, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 openCityPresenter.getCodeByCityName(loc);
            }
        });
    }
    /**
     * Searches the city list in order for a name exactly equal to loc. It returns null when the
     * list is empty, loc is unset or nothing matches. With loc "X" and entries A, X, the second
     * entry is returned.
     */
    public OpenCityBean isIn(){
        if(datas.size()>0&&loc!=null){
            for(OpenCityBean openCityBean:datas){
                if(openCityBean.getCityName().equals(loc)){
                    return openCityBean;
                }
            }
        }
        return null;
    }
    //激活定位

    @Override

    public void activate(OnLocationChangedListener listener) {

        // Builds and starts a client only when none exists, so a repeated activate does not start
        // a second one.
        if (mlocationClient == null) {

            try {
                mlocationClient = new AMapLocationClient(this);
            } catch (Exception e) {
                e.printStackTrace();
            }

            mLocationOption = new AMapLocationClientOption();

            //设置定位监听

            mlocationClient.setLocationListener(this);

            //设置为高精度定位模式

            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //只定位一次。
            mLocationOption.setOnceLocation(true);
            //设置定位参数

            mlocationClient.setLocationOption(mLocationOption);

            mlocationClient.startLocation();//启动定位

        }

    }
    //停止定位

    @Override

    public void deactivate() {

        // Stops and releases the client, then nulls it so a later activate builds a fresh one.
        if (mlocationClient != null) {

            mlocationClient.stopLocation();

            mlocationClient.onDestroy();

        }

        mlocationClient = null;

    }
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(final RegeocodeResult regeocodeResult, int i) {
        // 1000 is success. Offline the search answers an error: the platform geocoder names the city then.
        final String city = i == 1000 ? regeocodeResult.getRegeocodeAddress().getCity() : platformCity();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                viewHolder.setText(R.id.city,city);
                loc=city;
                // After an error code, locId becomes null, because the platform geocoder supplies
                // only a name and no AMap city code.
                locId=i == 1000 ? regeocodeResult.getRegeocodeAddress().getCityCode() : null;
                setLocClick();
            }
        });
    }

    /** The city at the point by the platform geocoder; null if it names none. */
    private String platformCity() {
        try {
            // Asks for one result. An empty list makes get(0) throw, and that, like a geocoder I/O
            // failure, is caught and turned into null.
            return new Geocoder(this).getFromLocation(point.getLatitude(), point.getLongitude(), 1).get(0).getLocality();
        } catch (Exception e) {
            return null;
        }
    }
}
