/*
 * Shows the orders the user can take as a paged list, and a button that switches the user's work
 * status. The list loads through OrderPresenter: turning on the swipe layout's refresh indicator
 * makes the layout call onRefresh, which asks for page 1. Pulling up calls onLoadMore, which asks
 * for the next page. The getNewSucc and getNewLoadMore callbacks fill the adapter and stop the
 * indicators. Each request sends the lat and lng fields, which onLocationChanged keeps current
 * from a continuous location client and also posts to the server. WorkStatusPresenter reports the
 * status through getStatus, onLine and offLine, and each report sets the button's label and click
 * action.
 */
package com.valdemex.jishiyu.jishi.ui.main;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.LocationSource;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.valdemex.core.Utils.DensityUtils;
import com.valdemex.core.Utils.RxBus;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.adpater.OnItemClickListener;
import com.valdemex.core.base.BaseFragment;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.bean.OrderBean;
import com.valdemex.jishiyu.jishi.bean.ReceiveBean;
import com.valdemex.jishiyu.jishi.presenter.order.OrderPresenter;
import com.valdemex.jishiyu.jishi.presenter.user.WorkStatusPresenter;
import com.valdemex.jishiyu.jishi.ui.adapter.RecAdapter;
import com.valdemex.jishiyu.jishi.ui.order.OrderDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;

/**
 * Acts as the view for both presenters, as both swipe listeners, and as the map LocationSource and
 * location listener, so all of their callbacks arrive on this one instance.
 */
public class RecFragment extends BaseFragment implements OrderPresenter.View, OnRefreshListener, OnLoadMoreListener, WorkStatusPresenter.View, LocationSource, AMapLocationListener {

    @BindView(R.id.swipe_target)
    RecyclerView rv;
    @BindView(R.id.swipe_load_layout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.work_status_btn)
    Button work_status_btn;

    /**
     * An Integer posted under this tag starts a refresh, and its value is ignored.
     */
    public static final String RX_BUS_TAG = "receive_refresh";
    private OrderPresenter presenter;
    private RecAdapter adapter;
    /**
     * Holds the total count from the last getNewSucc; onLoadMore compares the adapter's item count
     * against it to decide whether another page exists.
     */
    private int total;
    /**
     * The 1-based number of the last page requested; refreshes set it back to 1 and onLoadMore
     * increments it before asking.
     */
    private int index = 1;
    /**
     * Both subscriptions are kept in fields so that onDestroy can unregister exactly these
     * observables.
     */
    private Observable observable;
    private Observable mObservable;

    private WorkStatusPresenter workStatusPresenter;
    /**
     * Mirrors the label currently on the button; getStatus, setOnLine and setOffLine all set it.
     */
    private boolean isOnLine;


    /**
     * Latest good fix from onLocationChanged. Until the first one arrives both stay 0.0, and that
     * is what requests send.
     */
    private double lat;
    private double lng;


    public static RecFragment newInstance() {
        return new RecFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rec_order;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        ButterKnife.bind(this, rootView);
        presenter = new OrderPresenter(this);
        // The adapter starts empty, and getNewSucc replaces its rows.
        adapter = new RecAdapter(getActivity(), R.layout.item_rec, new ArrayList<ReceiveBean>(), presenter);
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        workStatusPresenter=new WorkStatusPresenter(this);
        // The answer comes back through getStatus, which sets the button's label and listener.
        workStatusPresenter.getWorkStatus();
        work_status_btn.setVisibility(View.VISIBLE);
        initLoc();
    }

    @Override
    protected void initListeners() {
        // A true value starts a refresh; false does nothing.
        observable = RxBus.getDefault().register("REFRESH_ORDER", Boolean.class);
        observable.subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean o) {
                if (o) {
                    swipeToLoadLayout.setRefreshing(true);
                }
            }
        });
        mObservable = RxBus.getDefault().register(RX_BUS_TAG, Integer.class);
        mObservable.subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer o) {
                swipeToLoadLayout.setRefreshing(true);
            }
        });
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // The item id is joined with an empty string to turn it into the String that
                // launch takes.
                OrderDetailActivity.launch(getActivity(), adapter.getItem(position).id + "");
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }


    @Override
    protected void initData() {
        // The first load comes from setting the indicator, which leads the layout to call
        // onRefresh instead of calling the presenter directly.
        swipeToLoadLayout.setRefreshing(true);
    }

    /**
     * The order-list callbacks of OrderPresenter.View are left empty here; this fragment fills its
     * list only through the getNew callbacks.
     */
    @Override
    public void getListSucc(int total, List<OrderBean> list) {
    }

    @Override
    public void getListLoadMore(List<OrderBean> list) {

    }


    /**
     * Replaces every row and stores the new total; a null list keeps the old rows, but the
     * indicator is still turned off so the layout does not stay stuck refreshing.
     */
    @Override
    public void getNewSucc(int total, List<ReceiveBean> list) {
        if (list != null) {
            this.total = total;
            adapter.setDatas(list);
        }
        swipeToLoadLayout.setRefreshing(false);
    }

    /**
     * Appends a page below the existing rows; the load-more indicator is turned off even when the
     * list is null.
     */
    @Override
    public void getNewLoadMore(List<ReceiveBean> list) {
        if (list != null) {
            adapter.addDatas(list);
        }
        swipeToLoadLayout.setLoadingMore(false);
    }

    /**
     * Drops the row at pos without reloading, so total is not changed.
     */
    @Override
    public void recOrderSucc(int pos) {
        adapter.remove(pos);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unregister("REFRESH_ORDER", observable);
        RxBus.getDefault().unregister(RX_BUS_TAG, mObservable);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The location client started in initLoc goes with the view.
        deactivate();
    }

    /**
     * Example: with total 25 and 20 rows loaded, index goes from 1 to 2 and page 2 is requested;
     * once 25 rows are loaded, a toast is shown and the indicator is stopped. The last argument is
     * 1 here and 0 on the refresh paths.
     */
    @Override
    public void onLoadMore() {
        if (adapter.getItemCount() < total) {
            presenter.getNew(lat, lng, ++index, 1);
        } else {
            ToastUtils.showMessage(R.string.no_more_data);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * Unless the system string "engineer_switch" equals "1", the permission dialog may appear, and
     * page 1 is then requested straight away either way.
     */
    @Override
    public void onRefresh() {
        if (!SharedPref.getSysString("engineer_switch").equals("1")) {
            requestPermissions();
        }
        index = 1;
        presenter.getNew(lat, lng, index, 0);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager can call this before initViews, hence the null check. It reloads page 1
        // and resets index, without showing the indicator.
        if (presenter != null) {
            index = 1;
            presenter.getNew(lat, lng, 1, 0);
        }
    }

    /**
     * Stores the status and applies the matching button state.
     */
    @Override
    public void getStatus(boolean isOnLine) {
        this.isOnLine=isOnLine;
        if(isOnLine){
            setOnLine();
        }else{
            setOffLine();
        }
    }

    /**
     * Each call replaces the button's earlier listener, so only the current state's action can
     * run; here endWork is reached only through the dialog's positive button.
     */
    private void setOnLine(){
        isOnLine=true;
        work_status_btn.setText("上班中");
        work_status_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder=new AlertDialog.Builder(context);
                builder.setMessage("确定下班？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                workStatusPresenter.endWork();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //do nothing
                            }
                        });
                builder.create().show();
            }
        });
    }

    /**
     * The click sends the current lat and lng to startWork, with no confirmation step.
     */
    private void setOffLine(){
        isOnLine=false;
        work_status_btn.setText("开始\n上班");
        work_status_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                workStatusPresenter.startWork(lat,lng);
            }
        });
    }

    @Override
    public void onLine(){
        setOnLine();
    }


    @Override
    public void offLine() {
        setOffLine();
    }



    /**
     * Shows the explanation dialog only on API 23 or higher and only while fine location is not
     * granted; the dialog cannot be dismissed without choosing a button. Only the positive button
     * requests coarse and fine location, with request code 0x10. Any exception is printed and
     * swallowed.
     */
    private void requestPermissions() {
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    AlertDialog dialog = new AlertDialog.Builder(context)
                            .setMessage("请授予定位权限，用于获取用户位置信息方便技师获取周边访问订单信息")//提示消息
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission
                                            .ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION}, 0x10);
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //do nothing
                                }
                            })
                            .setCancelable(false).create();
                    dialog.show();
                    Window window = dialog.getWindow();
                    WindowManager.LayoutParams params = window.getAttributes();
                    // Integer division runs before the multiplication: a width of 1080 gives 1080
                    // / 5 = 216, then 216 * 4 = 864 pixels.
                    params.width = DensityUtils.getDisplayWidth() / 5 * 4;
                    window.setAttributes(params);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //高德地图
    private AMapLocationClient mlocationClient;
    /**
     * Kept alongside the client, built in initLoc or activate with high-accuracy, repeating
     * updates.
     */
    private AMapLocationClientOption mLocationOption;

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Updates are continuous (setOnceLocation(false)), so each good fix replaces the
        // coordinates later requests send and is posted to the server. A failed fix (nonzero
        // error code) has no position, so the last good one is kept.
        if (aMapLocation.getErrorCode() != 0) {
            return;
        }
        lat = aMapLocation.getLatitude();
        lng = aMapLocation.getLongitude();
        UpDate(aMapLocation);
    }


    /**
     * Builds and starts a client with the same settings as initLoc, but only when mlocationClient
     * is null, so it does nothing while the client from initLoc is alive. If the constructor
     * throws, no client is kept.
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        if (mlocationClient == null) {
            try {
                mlocationClient = new AMapLocationClient(getActivity());
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mLocationOption.setOnceLocation(false);
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }

    /**
     * Stops and destroys the client, then clears the field so that a later activate can build a
     * new one.
     */
    @Override
    public void deactivate() {
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    /**
     * 定位
     */
    private void initLoc() {
        try {
            mlocationClient = new AMapLocationClient(getActivity());
        } catch (Exception e) {
            // Without a client (e.g. no privacy consent) there are no fixes.
            e.printStackTrace();
            return;
        }
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位参数
        mLocationOption.setOnceLocation(false);
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();
    }

    /**
     * Posts the fix as strings together with the stored userId; a success only logs the
     * coordinates, and a failure is ignored.
     */
    private void UpDate(final AMapLocation loc) {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "Mechanic.updateLngLat");
        map.put("userId", SharedPref.getString("userId"));
        map.put("lng", String.valueOf(loc.getLongitude()));
        map.put("lat", String.valueOf(loc.getLatitude()));
        new HttpsClient().post(map, new HttpResponseHandler() {

            @Override
            protected void onSuccess(int statusCode, JSONObject data) throws Exception {
                Log.i(getClass().getSimpleName().toString(), "lng:" + String.valueOf(loc.getLongitude()) + "lat:" + String.valueOf(loc.getLatitude()));
            }


            @Override
            protected void onFailed(int statusCode, Exception e) {

            }
        });
    }
}
