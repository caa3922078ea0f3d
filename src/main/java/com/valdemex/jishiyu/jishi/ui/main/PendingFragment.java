/*
 * Shows pending orders in a pull-to-refresh, paged list and lets each row cancel, refuse, start or
 * finish an order, or send fees for confirmation. The row actions go through ChangeOrderPresenter,
 * and list loads go through OrderPresenter. OrderPresenter answers through getListSucc, which
 * replaces the rows, and getListLoadMore, which appends them; index and total carry the paging
 * state between calls. Several RxBus tags and every successful status change put the layout back
 * into refreshing, which starts a page-1 reload through onRefresh. A continuous AMap location
 * client keeps lat and lng current, posts each good fix to the server, and supplies the position
 * that onStart checks against the order's address.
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
import android.widget.LinearLayout;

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
import com.valdemex.jishiyu.jishi.presenter.order.ChangeOrderPresenter;
import com.valdemex.jishiyu.jishi.presenter.order.OrderPresenter;
import com.valdemex.jishiyu.jishi.ui.adapter.PendingAdapter;
import com.valdemex.jishiyu.jishi.ui.order.ConfirmFeeActivity;
import com.valdemex.jishiyu.jishi.ui.order.OrderDetailActivity;
import com.valdemex.jishiyu.jishi.utils.MapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;

public class PendingFragment extends BaseFragment implements OrderPresenter.View, ChangeOrderPresenter.View, OnRefreshListener,
        OnLoadMoreListener, LocationSource, AMapLocationListener {
    /**
     * Total count from the last page-1 result; onLoadMore compares it with the number of rows
     * shown.
     */
    private int total;
    /**
     * 1-based number of the last page requested.
     */
    private int index = 1;
    private PendingAdapter adapter;


    @BindView(R.id.swipe_target)
    RecyclerView rv;
    @BindView(R.id.swipe_load_layout)
    SwipeToLoadLayout swipeToLoadLayout;
    private OrderPresenter presenter;
    private ChangeOrderPresenter changeOrderPresenter;
    /**
     * Any Integer posted on this tag makes the list refresh.
     */
    public static final String RX_BUS_TAG = "pend_refresh";

    public static PendingFragment newInstance() {
        return new PendingFragment();
    }

    /**
     * The four bus registrations are kept so that onDestroyView can unregister each one under the
     * same tag.
     */
    private Observable mObservable;

    private Observable recOrderObservable;

    private Observable confirmSuccObservable;

    private Observable changeOrderObservable;

    @BindView(R.id.root_ll)
    LinearLayout root_ll;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refresh_rv;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        ButterKnife.bind(this, rootView);
        root_ll.setBackgroundResource(R.color.bg);
        // onPendingPerform is set by a field initializer, so it already exists when initViews
        // runs; the list stays empty until the first load.
        adapter = new PendingAdapter(getActivity(), R.layout.item_pending, new ArrayList<OrderBean>(), onPendingPerform);
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Location starts here, and lat and lng stay 0.0 until the first good fix.
        initLoc();
    }

    @Override
    protected void initListeners() {

        mObservable = RxBus.getDefault().register(RX_BUS_TAG, Integer.class);
        // Each bus handler here only turns the refresh indicator on. With this fragment as the
        // layout's refresh listener, that leads to onRefresh and a page-1 reload, so posted values
        // are ignored except on REC_ORDER.
        mObservable.subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer s) {
                swipeToLoadLayout.setRefreshing(true);
            }
        });

        recOrderObservable = RxBus.getDefault().register("REC_ORDER", Boolean.class);
        recOrderObservable.subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean isAccept) {

                // Only true refreshes; false leaves the list as it is.
                if (isAccept) {
                    swipeToLoadLayout.setRefreshing(true);
                }


            }
        });

        confirmSuccObservable = RxBus.getDefault().register("CONFIRM_ORDER_SUCC", String.class);

        confirmSuccObservable.subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                swipeToLoadLayout.setRefreshing(true);

            }
        });

        changeOrderObservable = RxBus.getDefault().register("CHANGE_ORDER_STATUS", String.class);
        // Registered for String but subscribed raw, so the payload arrives as an Object and is
        // never read.
        changeOrderObservable.subscribe(new Action1() {
            @Override
            public void call(Object o) {

                swipeToLoadLayout.setRefreshing(true);

            }
        });

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);


        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // position indexes the adapter's current rows, so the detail screen opens for that
                // row's order id.
                OrderDetailActivity.launch(getActivity(), adapter.getItem(position).getId());
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }

        });
    }

    @Override
    protected void initData() {
        presenter = new OrderPresenter(this);
        changeOrderPresenter = new ChangeOrderPresenter(this);
        // The first load is started through the layout's refresh state rather than by calling the
        // presenter directly.
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // presenter is null until initData runs, so visibility changes before then reach only the
        // superclass.
        if (presenter != null) {
            // Page 1 is reloaded, so load-more goes on from page 2.
            index = 1;
            presenter.getList(1, 1, 0);//刷新数据
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Assumes initData has already run, because presenter is not null-checked here. Page 1
        // is reloaded, as in setUserVisibleHint.
        index = 1;
        presenter.getList(1, 1, 0);//刷新数据
    }

    @Override
    public void getListSucc(int total, List<OrderBean> list) {
        // A null list leaves both the rows and total unchanged, but the indicator is still turned
        // off.
        if (list != null) {
            this.total = total;
            adapter.setDatas(list);
        }
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void getListLoadMore(List<OrderBean> list) {
        // Appends to the rows already shown; a null list adds nothing, and the load-more indicator
        // is still turned off.
        if (list != null) {
            adapter.addDatas(list);
        }
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void getNewLoadMore(List<ReceiveBean> list) {

    }

    @Override
    public void getNewSucc(int total, List<ReceiveBean> list) {

    }

    @Override
    public void recOrderSucc(int pos) {

    }

    @Override
    public void changeSucc(int status) {
        // Every successful status change reloads the list.
        swipeToLoadLayout.setRefreshing(true);

        // 8 is the status that onEnd sends, and only then is CONFIRM_FINISH posted on the bus.
        if (status == 8) {
            RxBus.getDefault().post("CONFIRM_FINISH", true);
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Each tag is unregistered with the same observable that register returned for it.
        RxBus.getDefault().unregister("CONFIRM_ORDER_SUCC", confirmSuccObservable);

        RxBus.getDefault().unregister("REC_ORDER", recOrderObservable);

        RxBus.getDefault().unregister("CHANGE_ORDER_STATUS", changeOrderObservable);
        RxBus.getDefault().unregister(RX_BUS_TAG, mObservable);
        // The location client started in initLoc goes with the view.
        deactivate();

    }

    @Override
    public void onLoadMore() {
        // Example: with total 25 and 20 rows shown, index goes from 1 to 2 and page 2 is
        // requested. With 25 rows shown, the toast appears instead and the indicator is closed
        // here, because no presenter callback follows.
        if (adapter.getItemCount() < total) {
            index++;
            // The last argument is 1 here and 0 in every refresh call in this class.
            presenter.getList(index, 1, 1);
        } else {
            ToastUtils.showMessage(R.string.no_more_data);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onRefresh() {
        // The location-permission check runs on each refresh unless the system setting
        // engineer_switch is "1".
        if (!SharedPref.getSysString("engineer_switch").equals("1")) {
            requestPermissions();
        }
        // index is reset before the request so that a later load-more continues from page 2.
        index = 1;
        presenter.getList(1, 1, 0);
    }


    /**
     * Each row action sends a status code for the order's id, and a successful change comes back
     * in changeSucc.
     */
    PendingAdapter.OnPendingPerform onPendingPerform = new PendingAdapter.OnPendingPerform() {
        @Override
        public void oncanle(OrderBean orderBean) {

            // Cancel and refuse both send status 2.
            changeOrderPresenter.changeStatus(orderBean.getId(), 2);
        }

        @Override
        public void onRefuse(OrderBean orderBean) {
            //拒绝接单
            changeOrderPresenter.changeStatus(orderBean.getId(), 2);
        }

        @Override
        public void onStart(final OrderBean orderBean) {
            //开始服务
            int distance = SharedPref.getSysInt("work_distance");
            // The check uses this fragment's last fix, with longitude first in both coordinate
            // pairs. The order's coordinates are strings, so parseDouble throws if either is null
            // or not a number.
            double sourceDistance = MapUtils.distance(lng, lat, Double.parseDouble(orderBean.getLng()), Double.parseDouble(orderBean.getLat()));
            // Starting is blocked while the measured distance is above the work_distance setting;
            // an equal distance is allowed.
            if (sourceDistance > distance) {
                ToastUtils.showMessage("未到达服务地点!");
            } else {

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage("确定开始服务？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                // Status 5 is sent only after the user confirms the dialog.
                                changeOrderPresenter.changeStatus(orderBean.getId(), 5);

                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // User cancelled the dialog
                            }
                        });
                AlertDialog dialog = builder.create();
                dialog.show();

            }


        }

        @Override
        public void onEnd(final OrderBean orderBean) {
            //完成
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("确定完成？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Status 8, after which changeSucc also posts CONFIRM_FINISH.
                            changeOrderPresenter.changeStatus(orderBean.getId(), 8);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // User cancelled the dialog
                        }
                    });
            AlertDialog dialog = builder.create();
            dialog.show();


        }

        @Override
        public void onConfirm(OrderBean orderBean) {//请客户确认费用
            ArrayList fee = (ArrayList) orderBean.getFee_list();
            // An rType of 2 becomes 1, and any other rType becomes 0. The fee list is cast to
            // ArrayList, so getFee_list must return one or the cast throws ClassCastException.
            ConfirmFeeActivity.launch(getActivity(), orderBean.getId(), fee, orderBean.getrType() == 2 ? 1 : 0);
        }
    };


    /**
     * 动态权限
     */
    private void requestPermissions() {
        try {
            // Runtime permission checks exist only from API 23 (Android 6.0), so older versions
            // skip the prompt.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Only the fine permission is checked, but both location permissions are requested
                // together under request code 16.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 16);
                }
            }
        } catch (Exception e) {
            // Any exception is printed and the refresh goes on without a prompt.
            e.printStackTrace();
        }

    }

    /*
 * 此处复写onLocationChanged得到定位信息时回调，记录经纬度并上报。
 */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A failed fix (nonzero error code) has no position, so the last good one is kept.
        if (amapLocation.getErrorCode() != 0) {
            return;
        }
        // These fields feed the distance check in onStart.
        this.lat = amapLocation.getLatitude();
        this.lng = amapLocation.getLongitude();

        // Each successful fix is also reported to the server.
        UpDate(amapLocation);
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // A client is built only when none exists, so after initLoc this does nothing unless
        // deactivate cleared the client or initLoc failed. The setup is the same as in initLoc.
        if (mlocationClient == null) {
            try {
                mlocationClient = new AMapLocationClient(getActivity());
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(this);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setOnceLocation(false);
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        if (mlocationClient != null) {
            // Updates are stopped before the client is released. Nulling the field lets activate
            // build a new client, and a call with no client only sets null again.
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }


    /**
     * 定位状态
     */
    private double lat, lng;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;


    /**
     * 初始化定位
     */
    private void initLoc() {
        try {
            mlocationClient = new AMapLocationClient(getActivity());
        } catch (Exception e) {
            // Without a client (e.g. no privacy consent) there are no fixes.
            e.printStackTrace();
            return;
        }
        mLocationOption = new AMapLocationClientOption();
        mlocationClient.setLocationListener(this);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位参数
        mLocationOption.setOnceLocation(false);
        // With once-location off, the client keeps delivering fixes to onLocationChanged until
        // deactivate stops it.
        mlocationClient.setLocationOption(mLocationOption);
        // 此方法为每隔固定时间会发起一次定位请求，为了减少电量消耗或网络流量消耗，
        // 注意设置合适的定位时间的间隔（最小间隔支持为1000ms），并且在合适时间调用stopLocation()方法来取消定位请求
        // 在定位结束后，在合适的生命周期调用onDestroy()方法
        // 在单次定位情况下，定位无论成功与否，都无需调用stopLocation()方法移除请求，定位sdk内部会移除
        mlocationClient.startLocation();
    }


    /**
     * 上报经纬度
     *
     * @param loc
     */
    private void UpDate(final AMapLocation loc) {
        // Request body for the position update: the service name, the stored userId, and the fix
        // as decimal strings.
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "Mechanic.updateLngLat");
        map.put("userId", SharedPref.getString("userId"));
        map.put("lng", String.valueOf(loc.getLongitude()));
        map.put("lat", String.valueOf(loc.getLatitude()));
        // Success only logs the coordinates that were sent, and failures are dropped without a
        // retry; the next good fix sends a fresh update.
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
