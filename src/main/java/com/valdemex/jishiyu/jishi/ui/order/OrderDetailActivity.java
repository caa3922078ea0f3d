/*
 * Shows one order's details to the worker handling it and moves the order through its numeric
 * statuses. The order id from the launching intent is used to load the detail, and getDataSucc
 * then fills the views, rebinds every click listener and picks the action buttons by status.
 * Status changes go through ChangeOrderPresenter or OrderPresenter. Their success callbacks post
 * RxBus events and reload the detail, as do the confirm and upload events this screen subscribes
 * to. A one-second timer refreshes the time text for some statuses, and continuous location fixes
 * feed the distance check that must pass before a service can start.
 */
package com.valdemex.jishiyu.jishi.ui.order;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.LocationSource;
import com.valdemex.core.Utils.RxBus;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.base.BaseActivity;
import com.valdemex.core.ui.ImagePreviewActivity;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.bean.CNameBean;
import com.valdemex.jishiyu.jishi.bean.OrderBean;
import com.valdemex.jishiyu.jishi.bean.OrderDetailBean;
import com.valdemex.jishiyu.jishi.bean.OrderImgBean;
import com.valdemex.jishiyu.jishi.bean.ReceiveBean;
import com.valdemex.jishiyu.jishi.presenter.order.ChangeOrderPresenter;
import com.valdemex.jishiyu.jishi.presenter.order.OrderDetailPresenter;
import com.valdemex.jishiyu.jishi.presenter.order.OrderPresenter;
import com.valdemex.jishiyu.jishi.ui.view.PhoneUtils;
import com.valdemex.jishiyu.jishi.utils.MapUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.Observable;
import rx.functions.Action1;

/**
 * Serves as the view for three presenters and as the map location source, so location fixes arrive
 * through onLocationChanged on this same object.
 */
public class OrderDetailActivity extends BaseActivity implements OrderDetailPresenter.View, ChangeOrderPresenter.View, LocationSource, AMapLocationListener, OrderPresenter.View {
    @BindView(R.id.cancel)
    Button cancel;
    @BindView(R.id.option)
    Button option;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.total_cost)
    TextView total_cost;
    @BindView(R.id.tel_iv)
    ImageView tel_iv;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.order_no)
    TextView order_no;
    @BindView(R.id.accept_time)
    TextView aaccept_time;
    @BindView(R.id.resume)
    TextView resume;
    @BindView(R.id.admin_remark)
    TextView admin_remark;
    @BindView(R.id.ll_item)
    LinearLayout ll_item;
    @BindView(R.id.ll_custom_iv)
    LinearLayout ll_custom_iv;
    @BindView(R.id.ll_detail)
    LinearLayout ll_detail;
    @BindView(R.id.ll_status)
    LinearLayout ll_status;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.bill)
    Button bill;

    /**
     * Latest loaded detail. The timer task reads this field on its own thread, while the listeners
     * built in getDataSucc capture that call's parameter instead.
     */
    private OrderDetailBean orderDetailBean;

    /**
     * Intent extra key shared by launch and initView.
     */
    private static final String ORDER_ID = "orderId";
    private String orderId;
    private OrderDetailPresenter presenter;
    /**
     * Kept so onDestroy can unregister the same observables that initListener registered.
     */
    private Observable confirmSuccObservable;
    private Observable uploadSuccOb;
    @BindView(R.id.ll_kefu)
    LinearLayout ll_kefu;

    @BindView(R.id.root_ll)
    LinearLayout root_ll;
    @BindView(R.id.photo_tv)
    TextView photo_tv;
    @BindView(R.id.fuwu_tv)
    TextView fuwu_tv;
    @BindView(R.id.portrait_iv)
    ImageView portrait_iv;
    @BindView(R.id.mechanic_name)
    TextView mechanic_name;

    private boolean isFirst = true;

    private static final String LAT = "LAT";
    private static final String LNG = "LNG";

    /**
     * Starts this screen for one order. The id travels under the ORDER_ID extra, which initView
     * reads back.
     */
    public static void launch(Context context, String orderId) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra(ORDER_ID, orderId);

        context.startActivity(intent);
    }

    private OrderPresenter orderPresenter;

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        initCustomTitle("订单详情");
        orderId = getIntent().getStringExtra(ORDER_ID);
        // Location tracking starts here, before any detail arrives, so a fix may already be stored
        // by the time the start button is tapped.
        initLoc();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new OrderDetailPresenter(this);
        // Requests the detail for orderId. getDataSucc, this screen's View callback, renders what
        // comes back.
        presenter.getData(orderId);
        // Used only to accept the order; the list callbacks this interface demands are left empty
        // below.
        orderPresenter = new OrderPresenter(this);

        changeOrderPresenter = new ChangeOrderPresenter(this);
    }

    @Override
    protected void initListener() {
        // Confirm events carry an order id as a String. Only an id equal to this screen's order
        // triggers a reload, so confirmations for other orders are ignored.
        confirmSuccObservable = RxBus.getDefault().register("CONFIRM_ORDER_SUCC", String.class);
        confirmSuccObservable.subscribe(new Action1<String>() {
            @Override
            public void call(String o) {
                if (o.equals(orderId)) {
                    presenter.getData(orderId);
                }
            }
        });
        // Upload events reload whatever their payload, since the Boolean they carry holds no order
        // id.
        uploadSuccOb = RxBus.getDefault().register("UPLOAD_SUCC", Boolean.class);
        uploadSuccOb.subscribe(new Action1() {
            @Override
            public void call(Object o) {
                presenter.getData(orderId);
            }
        });
    }

    @Override
    protected int getResouceId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void getDataSucc(final OrderDetailBean orderDetailBean) {
        // Cancels and drops the running timer and task first. A cancelled Timer, or a TimerTask
        // that was already scheduled, cannot be scheduled again, so startTimer below has to build
        // fresh ones.
        stopTimer();
        // Stored for the timer task, which reads the status and the timestamps from this field on
        // every tick.
        this.orderDetailBean = orderDetailBean;
        status.setText(orderDetailBean.status_text);
        time.setText(orderDetailBean.create_time);
        total_cost.setText(orderDetailBean.order_amount);
        // Listeners are reassigned on each load. The newest one replaces the previous one and uses
        // this call's detail.
        tel_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneUtils.call(OrderDetailActivity.this, orderDetailBean.acceptMobile);
            }
        });
        name.setText(orderDetailBean.acceptName);
        phone.setText(orderDetailBean.acceptMobile);
        address.setText(orderDetailBean.address);
        order_no.setText("订单号：" + orderDetailBean.order_no);
        aaccept_time.setText(orderDetailBean.accept_time);
        resume.setText("备注：" + orderDetailBean.resume);
        admin_remark.setText("客服备注：" + orderDetailBean.admin_remark);
        // The bound cost field shows total_fee. Inside the loop below, the local name and cost
        // shadow the fields and point at the inflated row's views.
        cost.setText("¥" + orderDetailBean.total_fee);
        List<CNameBean> cNameArr = orderDetailBean.cNameArr;
        // Cleared first so that a reload does not append a second copy of the item rows.
        ll_item.removeAllViews();
        if (cNameArr != null && cNameArr.size() > 0) {
            for (CNameBean bean : cNameArr) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_order_mitem, ll_item, false);
                TextView name = (TextView) view.findViewById(R.id.name);
                TextView cost = (TextView) view.findViewById(R.id.cost);
                name.setText(bean.getName());
                // Example: price 50, unit 次 and num 2 give "¥50/次 * 2".
                cost.setText("¥" + bean.getPrice() + "/" + bean.getPrice_unit() + " * " + bean.getNum());
                ll_item.addView(view);
            }
        }

        // A null list and an empty list are treated alike: the photo container and its caption are
        // both hidden.
        if (orderDetailBean.pics == null || orderDetailBean.pics.isEmpty()) {
            ll_custom_iv.setVisibility(View.GONE);
            photo_tv.setVisibility(View.GONE);

        } else {
            ll_custom_iv.setVisibility(View.VISIBLE);
            photo_tv.setVisibility(View.VISIBLE);
            CustomShowImage.show(OrderDetailActivity.this, orderDetailBean.pics, root_ll);
            ll_custom_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The preview receives the picture URLs in list order and always opens at the
                    // first one.
                    ArrayList<String> list = new ArrayList<>();
                    for (OrderImgBean bean : orderDetailBean.pics) {
                        list.add(bean.getPic());
                    }
                    ImagePreviewActivity.showImagePrivew(OrderDetailActivity.this, 0, list);
                }
            });
        }
        ll_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The raw cast passes fee_list as an ArrayList. The fee page also receives
                // total_fee, order_amount and payType.
                OrderFeeActivity.launch(OrderDetailActivity.this, (ArrayList) orderDetailBean.fee_list, orderDetailBean.total_fee, orderDetailBean.order_amount, orderDetailBean.payType);
            }
        });

        ll_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NOrderStatusActivity.launch(OrderDetailActivity.this, orderId);
            }
        });

        ll_kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the service number, read from the stored
                // system settings, already filled in; the user still places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + SharedPref.getSysString("service_tel")));
                startActivity(intent);
            }
        });
        // Statuses 2, 4, 5, 6 and 7 restart the per-second timer. Statuses 8, 9 and 10 leave it
        // stopped and show create_time instead. The bill button is hidden unless the status is 7.
        // Any status not listed here leaves the other buttons as the layout or the last load set
        // them.
        bill.setVisibility(View.GONE);
        switch (orderDetailBean.status) {
            //待接单
            case 2:
                // For status 2 each tick writes status_text plus the create_time value.
                startTimer();
                cancel.setVisibility(View.GONE);
                option.setVisibility(View.VISIBLE);
                option.setText("接单");
                option.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(OrderDetailActivity.this);
                        builder.setMessage("确定接单？")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // Success arrives in recOrderSucc, which reloads the
                                        // detail so the buttons for the next status appear.
                                        orderPresenter.recOrder(orderId, 0);
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {

                                    }
                                });
                        builder.create().show();
                    }
                });
                break;
            //待开始
            case 4:
                // For status 4 each tick writes status_text plus the dispatch_time value.
                startTimer();
                cancel.setVisibility(View.VISIBLE);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Cancel requests status 2 at once, with no confirmation dialog.
                        changeOrderPresenter.changeStatus(orderId, 2);

                    }
                });
                option.setVisibility(View.VISIBLE);
                option.setText("开始");
                option.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The distance check runs only when both service coordinates are non-empty
                        // strings; otherwise the confirm dialog opens straight away. lng and lat
                        // are this screen's last fix and stay 0.0 until the first
                        // onLocationChanged. Example: with work_distance 500 and a computed
                        // distance of 800 the toast shows, while at 300 the dialog opens.
                        int distance = SharedPref.getSysInt("work_distance");
                        //有服务地点坐标且距离大于要求距离时不可开始
                        if (!orderDetailBean.lng.isEmpty() && !orderDetailBean.lat.isEmpty() && MapUtils.distance(lng, lat, Double.parseDouble(orderDetailBean.lng), Double.parseDouble(orderDetailBean.lat)) > distance) {
                            ToastUtils.showMessage("未到达服务地点!");
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(OrderDetailActivity.this);
                            builder.setMessage("确定开始服务？")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {

                                            // Confirming requests status 5; changeSucc then
                                            // reloads the page.
                                            changeOrderPresenter.changeStatus(orderId, 5);

                                        }
                                    })
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {

                                        }
                                    });
                            builder.create().show();
                        }
                    }
                });
                break;
            case 5:
                // For status 5 each tick writes status_text plus the repair_time value.
                startTimer();
                cancel.setVisibility(View.GONE);
                option.setVisibility(View.VISIBLE);
                option.setText("确认账单");
                option.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The last argument is 1 only when item_type is 2, otherwise 0.
                        ConfirmFeeActivity.launch(OrderDetailActivity.this, orderId, (ArrayList) orderDetailBean.fee_list, orderDetailBean.item_type == 2 ? 1 : 0);
                    }
                });
                break;
            case 6:
                // The timer task has no branch for statuses 6 and 7, so the timer runs but the
                // time text keeps the create_time set above.
                startTimer();
                cancel.setVisibility(View.GONE);
                option.setVisibility(View.VISIBLE);
                option.setText("确认账单");
                option.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ConfirmFeeActivity.launch(OrderDetailActivity.this, orderId, (ArrayList) orderDetailBean.fee_list, orderDetailBean.item_type == 2 ? 1 : 0);
                    }
                });
                break;
            case 7:
                startTimer();
                // In status 7 the bill button opens the same fee confirmation as statuses 5 and 6,
                // shown next to the finish action.
                bill.setVisibility(View.VISIBLE);
                bill.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ConfirmFeeActivity.launch(OrderDetailActivity.this, orderId, (ArrayList) orderDetailBean.fee_list, orderDetailBean.item_type == 2 ? 1 : 0);
                    }
                });

                time.setText(orderDetailBean.create_time);
                cancel.setVisibility(View.GONE);
                option.setVisibility(View.VISIBLE);
                option.setText("完成服务");
                option.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Finishing needs finishedPic equal to 1. Any other value opens the upload
                        // page instead, and an UPLOAD_SUCC event reloads this screen.
                        if (orderDetailBean.finishedPic == 1) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(OrderDetailActivity.this);
                            builder.setMessage("确定完成服务？")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {

                                            // Confirming requests status 8; changeSucc reloads and
                                            // shows the status 8 buttons.
                                            changeOrderPresenter.changeStatus(orderId, 8);

                                        }
                                    })
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {

                                        }
                                    });
                            builder.create().show();
                        } else {
                            UploadWorkPicActivity.launch(OrderDetailActivity.this, orderId);
                        }


                    }
                });
                break;
            case 8:
                time.setText(orderDetailBean.create_time);

                // With finishedPic equal to 1 no action button is left. Otherwise the only action
                // offered is uploading the completion pictures.
                if (orderDetailBean.finishedPic == 1) {
                    cancel.setVisibility(View.GONE);
                    option.setVisibility(View.GONE);
                } else {
                    cancel.setVisibility(View.GONE);
                    option.setVisibility(View.VISIBLE);
                    option.setText("上传完工图");
                    option.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UploadWorkPicActivity.launch(OrderDetailActivity.this, orderId);
                        }
                    });
                }

                break;
            case 9:
                time.setText(orderDetailBean.create_time);
                // Status 9 offers no action at all.
                cancel.setVisibility(View.GONE);
                option.setVisibility(View.GONE);
                break;
            case 10:
                time.setText(orderDetailBean.create_time);
                // Same rule as status 8: the upload button appears only while finishedPic is not
                // 1.
                if (orderDetailBean.finishedPic == 1) {
                    cancel.setVisibility(View.GONE);
                    option.setVisibility(View.GONE);
                } else {
                    cancel.setVisibility(View.GONE);
                    option.setVisibility(View.VISIBLE);
                    option.setText("上传完工图");
                    option.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UploadWorkPicActivity.launch(OrderDetailActivity.this, orderId);
                        }
                    });
                }
                break;

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from calling back into a destroyed screen. stopTimer stops
        // the ticks that post view updates.
        RxBus.getDefault().unregister("CONFIRM_ORDER_SUCC", confirmSuccObservable);
        RxBus.getDefault().unregister("UPLOAD_SUCC", uploadSuccOb);
        stopTimer();
        // Stops and releases the continuous location client that initLoc started.
        deactivate();
    }

    /**
     * Empty because this screen uses OrderPresenter only for recOrder.
     */
    @Override
    public void getListSucc(int total, List<OrderBean> list) {

    }

    @Override
    public void getListLoadMore(List<OrderBean> list) {

    }

    @Override
    public void getNewSucc(int total, List<ReceiveBean> list) {

    }

    @Override
    public void getNewLoadMore(List<ReceiveBean> list) {

    }

    private ChangeOrderPresenter changeOrderPresenter;

    /**
     * position is not used. The bus event tells CHANGE_ORDER_STATUS subscribers which order
     * changed, then the detail reloads so the buttons match the new status.
     */
    @Override
    public void changeSucc(int position) {
        RxBus.getDefault().post("CHANGE_ORDER_STATUS", orderId);
        presenter.getData(orderId);
    }

    @BindView(R.id.cost)
    TextView cost;

    /**
     * Last location fix, written by onLocationChanged and read by the start-distance check. Both
     * values are 0.0 until the first fix.
     */
    public double lat;
    public double lng;

    private OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Each callback overwrites both values with no filtering.
        lat = aMapLocation.getLatitude();
        lng = aMapLocation.getLongitude();
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // Builds a client only when none exists. Since initLoc already creates one, this does
        // nothing while that client is live and starts a new one only after deactivate has cleared
        // the field.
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
            //持续定位
            mLocationOption.setOnceLocation(false);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Stops and destroys the client, then clears the field. A second call therefore does
        // nothing, and activate can build a new client afterwards.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    /**
     * Same setup as activate but without the null check, so it replaces whatever client the field
     * held.
     */
    private void initLoc() {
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
        //持续定位
        mLocationOption.setOnceLocation(false);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        // setOnceLocation(false) keeps fixes coming until deactivate stops them.
        mlocationClient.startLocation();

    }


    @Override
    public void recOrderSucc(int position) {
        // Stops the timer before the reload. It then posts CHANGE_ORDER_STATUS with the id and
        // REFRESH_ORDER with true, and reloads the detail.
        isFirst = true;
        stopTimer();
        RxBus.getDefault().post("CHANGE_ORDER_STATUS", orderId);
        RxBus.getDefault().post("REFRESH_ORDER", true);
        presenter.getData(orderId);
    }

    /**
     * Daemon timer created along with the activity. The first getDataSucc cancels it together with
     * the initial task, which was never scheduled, and startTimer replaces it with a plain Timer.
     */
    Timer timer = new Timer(true);
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            // Runs on the timer thread, so each text update is posted to the UI thread. Only
            // statuses 2, 4 and 5 change the text, each pairing status_text with a different
            // timestamp.
            switch (orderDetailBean.status) {
                //待接单
                case 2:
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            time.setText(orderDetailBean.status_text + ":" + TimeStampUtils.getTime(orderDetailBean.create_time));
                        }
                    });
                    break;
                //待开始
                case 4:
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            time.setText(orderDetailBean.status_text + ":" + TimeStampUtils.getTime(orderDetailBean.dispatch_time));
                        }
                    });
                    break;
                case 5:
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            time.setText(orderDetailBean.status_text + ":" + TimeStampUtils.getTime(orderDetailBean.repair_time));
                        }
                    });
                    break;
            }
        }
    };

    /**
     * Rebuilds the timer and task after stopTimer has nulled them, repeating the body of the
     * initial task. Scheduling starts with no delay and repeats every 1000 ms.
     */
    private void startTimer() {
        if (timer == null) {
            timer = new Timer();
        }
        if (task == null) {
            task = new TimerTask() {
                @Override
                public void run() {
                    switch (orderDetailBean.status) {
                        //待接单
                        case 2:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    time.setText(orderDetailBean.status_text + ":" + TimeStampUtils.getTime(orderDetailBean.create_time));
                                }
                            });
                            break;
                        //待开始
                        case 4:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    time.setText(orderDetailBean.status_text + ":" + TimeStampUtils.getTime(orderDetailBean.dispatch_time));
                                }
                            });
                            break;
                        case 5:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    time.setText(orderDetailBean.status_text + ":" + TimeStampUtils.getTime(orderDetailBean.repair_time));
                                }
                            });
                            break;
                    }
                }
            };
        }
        if (timer != null && task != null) {
            timer.schedule(task, 0, 1000);
        }
    }

    /**
     * Cancels both and clears both, so a repeated call does nothing and the next startTimer builds
     * new ones.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

}
