/*
 * Shows the signed-in user's profile page: avatar, nickname, star rating, sign-in state, order
 * figures and three grids of menu entries. Cached values in SharedPref fill the header at start
 * and again after a delayed base-info fetch. MinePresenter's getData result fills the menus and
 * counters through getSucc. Menu taps dispatch on each item's keyword string to other screens, the
 * phone dialer or an auth-detail lookup. RxBus events for sign-in, nickname and avatar changes
 * update the header until onDestroy unregisters them. Tapping the avatar picks an image, which
 * onActivityResult hands to an upload that also shows the new picture.
 */
package com.valdemex.jishiyu.jishi.ui.main;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.utils.MediaUtils;
import com.valdemex.auth.CompanyAuthActivity;
import com.valdemex.auth.PersonalInfoActivity;
import com.valdemex.auth.TeamAuthActivity;
import com.valdemex.auth.bean.StaffBean;
import com.valdemex.auth.presenter.GetAuthDetailPresenter;
import com.valdemex.auth.utils.GetImageUtils;
import com.valdemex.core.Utils.GsonUtils;
import com.valdemex.core.Utils.PermissionHelper;
import com.valdemex.core.Utils.RxBus;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.Utils.glideTransform.CircleTransform;
import com.valdemex.core.adpater.OnItemClickListener;
import com.valdemex.core.base.BaseFragment;
import com.valdemex.core.base.WebActivity;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;
import com.valdemex.core.view.StarRatingView;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.bean.MineBean;
import com.valdemex.jishiyu.jishi.bean.MineInfoBean;
import com.valdemex.jishiyu.jishi.presenter.main.MinePresenter;
import com.valdemex.jishiyu.jishi.ui.adapter.MenuAdapter;
import com.valdemex.jishiyu.jishi.ui.message.MessageActivity;
import com.valdemex.jishiyu.jishi.ui.message.MessageListActivity;
import com.valdemex.jishiyu.jishi.ui.outreach.OutreachCenterActivity;
import com.valdemex.jishiyu.jishi.ui.settings.SettingActivity;
import com.valdemex.jishiyu.jishi.ui.settings.ShareActivity;
import com.valdemex.jishiyu.jishi.ui.user.AchieveActivity;
import com.valdemex.jishiyu.jishi.ui.user.CheckInActivity;
import com.valdemex.jishiyu.jishi.ui.user.CollectActivity;
import com.valdemex.jishiyu.jishi.ui.user.MineCommentActivity;
import com.valdemex.jishiyu.jishi.ui.user.QuanActivity;
import com.valdemex.jishiyu.jishi.ui.user.VipActivity;
import com.valdemex.jishiyu.jishi.ui.wallet.WalletActivity;
import com.valdemex.mall.model.seller.LevelInfoBean;
import com.valdemex.mall.ui.address.AddressListActivity;
import com.valdemex.mall.ui.cart.CartActivity;
import com.valdemex.mall.ui.order.OrderListActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;

/**
 * 首页——>个人中心
 */
public class MineFragment extends BaseFragment implements MinePresenter.View, GetAuthDetailPresenter.View {

    /**
     * Each grid is paired with the adapter declared after it; initData wires them and getSucc
     * fills them from menu1, menu2 and menu3 in that order.
     */
    @BindView(R.id.rv1)
    RecyclerView rv1;
    private MenuAdapter menuAdapter1;
    @BindView(R.id.rv2)
    RecyclerView rv2;
    private MenuAdapter menuAdapter2;
    @BindView(R.id.rv3)
    RecyclerView rv3;
    private MenuAdapter menuAdapter3;
    private MinePresenter minePresenter;

    @BindView(R.id.portrait_iv)
    ImageView portrait_iv;
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.level_tv)
    TextView level_tv;
    @BindView(R.id.srv)
    StarRatingView srv;
    @BindView(R.id.signIn_btn)
    Button signIn_btn;
    @BindView(R.id.vip_tv)
    TextView vip_tv;
    @BindView(R.id.order_num)
    TextView order_num;
    @BindView(R.id.comment_num)
    TextView comment_num;
    @BindView(R.id.month_order_num)
    TextView month_order_num;
    /**
     * tv1, tv2 and tv3 show the names of the first three type "2" info entries, beside the values
     * in month_order_num, month_order_total and order_total, whatever those entries turn out to
     * be.
     */
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.month_order_total)
    TextView month_order_total;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.order_total)
    TextView order_total;
    @BindView(R.id.tv3)
    TextView tv3;
    /**
     * Kept so that onDestroy can unregister each subscription under the same tag it was registered
     * with.
     */
    private Observable signOB;
    private Observable changeNickOb;
    private Observable avatarOB;
    /**
     * Read once in initViews. "1" disables avatar changes and makes the merchant-entry item open
     * the web sign-up page instead of the dialer.
     */
    private String engineer_switch;
    /**
     * Assigned last in initViews, so a non-null value also means minePresenter already exists.
     */
    private GetAuthDetailPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Binding must come first, because setData and the engineer switch check below write to
        // bound views.
        ButterKnife.bind(this, rootView);
        minePresenter = new MinePresenter(this);
        // The result arrives in getSucc, which writes into the adapters created in initData, so
        // those adapters must exist by then.
        minePresenter.getData();
        // The Handler is tied to the calling main thread, so getBaseInfo runs there about 1000 ms
        // later. Its success path calls getBaseInfoSucc, which reruns setData.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //请求个人数据
                minePresenter.getBaseInfo();
            }
        }, 1 * 1000);
        // Draws the header from cached values right away, before any request returns.
        setData();
        presenter = new GetAuthDetailPresenter(this);

        engineer_switch = SharedPref.getSysString("engineer_switch");
        // A disabled view gets no clicks, so with the switch on the portrait case in onClick is
        // never reached and the avatar cannot be replaced.
        if (engineer_switch.equals("1")) {
            portrait_iv.setEnabled(false);
        }
    }

    /**
     * Runs on every visibility change, shown or hidden. It refetches menu data only once initViews
     * has set presenter.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (presenter != null) {
            minePresenter.getData();
        }
    }

    @Override
    protected void initListeners() {
        // Each registration here is paired with an unregister in onDestroy. The payload is unboxed
        // to a primitive boolean.
        signOB = RxBus.getDefault().register("SIGN_SUCC", Boolean.class);
        signOB.subscribe(new Action1() {
            @Override
            public void call(Object o) {
                boolean isSignSucc = (boolean) o;
                // On a true event the label changes, and tapping now only shows a toast instead of
                // opening the check-in screen. A false event leaves the button unchanged.
                if (isSignSucc) {
                    signIn_btn.setText("已签到");
                    signIn_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtils.showMessage("今天已经签到过");
                        }
                    });
                }
            }
        });
        // This needs the adapters from initData to exist before it runs. Keywords come from the
        // server menu data. Any keyword not listed here falls through, and the tap does nothing.
        menuAdapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                switch (menuAdapter1.getItem(position).getKeyword()) {
                    case "112":
//                        订单评价
                        MineCommentActivity.launch(getActivity());
                        break;
                    case "204":
//                        我的工程订单
                        OrderListActivity.launch(getActivity());
                        break;
                    case "205":
//                        购物车
                        CartActivity.launch(getActivity());
                        break;
                    case "206":
//                        收藏
                        CollectActivity.launch(getActivity());
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        menuAdapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Same keyword dispatch for the second grid. Keyword "207" here, "108" in the
                // third grid and a tap on vip_tv all open the same VIP screen.
                switch (menuAdapter2.getItem(position).getKeyword()) {
                    case "119":
//                        我要分享
                        ShareActivity.launch(getActivity());
                        break;
                    case "118":
//                        消息中心
                        MessageListActivity.launch(getActivity(), 1);
                        break;
                    case "117":
//                        客服
                        Intent intentPhone = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + SharedPref.getSysString("service_tel")));
                        startActivity(intentPhone);
                        break;
                    case "114":
//                        地址管理
                        AddressListActivity.launch(getActivity(), 0, 0);
                        break;
                    case "208":
//                        认证中心
                        auth();
                        break;
                    case "207":
                        VipActivity.launch(getActivity());
                        break;
                    case "116":
//                        入驻商家
                        if (engineer_switch.equals("1")) {
                            ((MainActivity) getActivity()).permissionHelper.requestPermissions("请授予权限", new PermissionHelper.PermissionListener() {
                                @Override
                                public void doAfterGrand(String... permission) {
                                    // Runs only after the permission is granted. The stored userId
                                    // and SECRET are appended to the seller sign-up URL as query
                                    // parameters.
                                    WebActivity.launch(getActivity(), SharedPref.getSysString("seller_join_url") + "?userId=" + SharedPref.getString("userId") + "&secret=" + SharedPref.getString("SECRET"));
                                }

                                @Override
                                public void doAfterDenied(String... permission) {
                                    ToastUtils.showMessage("权限被拒绝");
                                }
                            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        } else {
                            // otherwise behaves like the customer service entry
                            Intent intentService = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + SharedPref.getSysString("service_tel")));
                            startActivity(intentService);
                        }
                        break;
                    case "120":
//                        帮助中心
                        WebActivity.launch(getActivity(), menuAdapter2.getItem(position).getLinkUrl());
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object
                    o, int position) {
                return false;
            }
        });
        menuAdapter3.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Third grid; unknown keywords are ignored here as well.
                switch (menuAdapter3.getItem(position).getKeyword()) {
                    case "107":
//                        优惠券
                        QuanActivity.launch(getActivity());
                        break;
                    case "106":
//                        我的钱包
                        WalletActivity.launch(getActivity());
                        break;
                    case "108":
                        VipActivity.launch(getActivity());
                        break;
                    case "700":
//                        推广中心
                        OutreachCenterActivity.launch(getActivity());
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        // The CHANGE_NICK and AVATAR payloads are ignored, and the handlers reread nick and photo
        // from SharedPref. The sender must store the new value before posting.
        changeNickOb = RxBus.getDefault().register("CHANGE_NICK", Boolean.class);
        changeNickOb.subscribe(new Action1() {
            @Override
            public void call(Object o) {
                name_tv.setText(SharedPref.getString("nick"));
            }
        });
        avatarOB = RxBus.getDefault().register("AVATAR", Boolean.class);
        avatarOB.subscribe(new Action1() {
            @Override
            public void call(Object o) {
                // Unlike setData, this load applies no circle transform.
                Glide.with(getActivity()).load(SharedPref.getString("photo")).into(portrait_iv);
            }
        });
        vip_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VipActivity.launch(getActivity());
            }
        });
    }

    @Override
    protected void initData() {
        // Adapters start with empty lists in 4-column grids. getSucc later swaps in the server
        // menus through setDatas.
        menuAdapter1 = new MenuAdapter(getActivity(), R.layout.item_menu, new ArrayList());
        rv1.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rv1.setAdapter(menuAdapter1);
        menuAdapter2 = new MenuAdapter(getActivity(), R.layout.item_menu, new ArrayList());
        rv2.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rv2.setAdapter(menuAdapter2);
        menuAdapter3 = new MenuAdapter(getActivity(), R.layout.item_menu, new ArrayList());
        rv3.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rv3.setAdapter(menuAdapter3);
    }

    @Override
    public void getSucc(MineBean mineBean) {
        menuAdapter1.setDatas(mineBean.getMenu1());
        menuAdapter2.setDatas(mineBean.getMenu2());
        menuAdapter3.setDatas(mineBean.getMenu3());
        order_num.setText(mineBean.getOrderCounts());
        comment_num.setText(mineBean.getOrderComments());

        // One pass handles two entry types, checked separately for each bean. Type "4" sets the
        // star rating, and type "2" entries are collected in their original order for the three
        // figure slots.
        List<MineInfoBean> info = mineBean.getInfo();
        List<MineInfoBean> list = new ArrayList<>();
        for (MineInfoBean bean : info) {
//            个人评分
            if (bean.getType().equals("4")) {
                // The rating is doubled and then truncated: a value of "4.3" gives 8.6 and so a
                // rate of 8. A non-numeric value makes parseDouble throw.
                srv.setRate((int) (Double.parseDouble(bean.getValue()) * 2));
            }
//            个人预约的信息
            if (bean.getType().equals("2")) {
                list.add(bean);//先过滤出type为2的
            }
        }
        // Slots fill from the front. With two type "2" entries only the first two slots change,
        // and entries past the third are ignored. With none, all three slots keep their earlier
        // text.
        if (list.size() == 1) {
            month_order_num.setText(list.get(0).getValue());
            tv1.setText(list.get(0).getName());
        } else if (list.size() == 2) {
            month_order_num.setText(list.get(0).getValue());
            tv1.setText(list.get(0).getName());

            month_order_total.setText(list.get(1).getValue());
            tv2.setText(list.get(1).getName());
        } else if (list.size() >= 3) {
            month_order_num.setText(list.get(0).getValue());
            tv1.setText(list.get(0).getName());

            month_order_total.setText(list.get(1).getValue());
            tv2.setText(list.get(1).getName());

            order_total.setText(list.get(2).getValue());
            tv3.setText(list.get(2).getName());
        }
    }

    @Override
    public void getBaseInfoSucc() {
        setData();
    }

    @Override
    public void signSucc(int integrate) {
        // Storing "1" makes later setData calls keep the signed label. Unlike the SIGN_SUCC
        // handler, the button here still opens the check-in screen.
        SharedPref.putString("userSign", "1");
        signIn_btn.setText("已签到");
        signIn_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), CheckInActivity.class));
            }
        });
    }

    /**
     * Reads only SharedPref: photo, nick, personalSign (shown in level_tv), mechanicScore,
     * userSign and leverInfo. Each run also resets the sign-in click to open the check-in screen,
     * replacing any toast listener set by the SIGN_SUCC handler.
     */
    private void setData() {
        Glide.with(getActivity())
                .load(SharedPref.getString("photo")).transform(new CircleTransform(getActivity()))
                .into(portrait_iv);
        name_tv.setText(SharedPref.getString("nick"));
        level_tv.setText(SharedPref.getString("personalSign"));
        // An empty mechanicScore skips the rating and leaves the stars as they were. Otherwise the
        // same doubling applies: "3.5" gives 7.
        if (!SharedPref.getString("mechanicScore").isEmpty())
            srv.setRate((int) (Double.parseDouble(SharedPref.getString("mechanicScore")) * 2));
        if (SharedPref.getString("userSign").equals("1"))
            signIn_btn.setText("已签到");
        else
            signIn_btn.setText("签到");
        signIn_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), CheckInActivity.class));
            }
        });
        // The literal string "false" in leverInfo means no level data. Anything else is parsed as
        // LevelInfoBean JSON, and its leveName is shown on vip_tv.
        if (!SharedPref.getString("leverInfo").equals("false")) {
            vip_tv.setText(GsonUtils.parseJson(SharedPref.getString("leverInfo"), LevelInfoBean.class).getLeveName());
        }
    }

    @OnClick({R.id.settings_iv, R.id.msg_iv, R.id.portrait_iv, R.id.ll_yeji_more})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.settings_iv:
//                个人中心设置
                SettingActivity.launch(getActivity());
                break;
            case R.id.msg_iv:
//                个人中心消息
                MessageActivity.launch(getActivity());
                break;
            case R.id.portrait_iv:
//                点击更换头像
                GetImageUtils.getImagenew("请授予访问、照片、音频及文件权限，用于APP上传用户头像图片", ((MainActivity) getActivity()).permissionHelper, getActivity(), 1, 188);
                break;
            case R.id.ll_yeji_more:
//                跳转到业绩详情页面
                AchieveActivity.launch(getActivity());
                break;
        }
    }

    public static final int REQUEST_CODE_CHOOSE_PHOTO = 1008;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 188, which comes from the avatar picker, is handled; other codes are
        // ignored.
        switch (requestCode) {
            case 188:
                analyticalSelectResults(PictureSelector.obtainSelectorList(data));
                break;
        }
    }

    /**
     * A zero width or height is filled in by measuring the image or video file. Then every
     * selected item is uploaded, one request each.
     */
    private void analyticalSelectResults(ArrayList<LocalMedia> result) {
        for (LocalMedia media : result) {
            if (media.getWidth() == 0 || media.getHeight() == 0) {
                if (PictureMimeType.isHasImage(media.getMimeType())) {
                    MediaExtraInfo imageExtraInfo = MediaUtils.getImageSize(getActivity(), media.getPath());
                    media.setWidth(imageExtraInfo.getWidth());
                    media.setHeight(imageExtraInfo.getHeight());
                } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                    MediaExtraInfo videoExtraInfo = MediaUtils.getVideoSize(getActivity(), media.getPath());
                    media.setWidth(videoExtraInfo.getWidth());
                    media.setHeight(videoExtraInfo.getHeight());
                }
            }
            // The upload uses getRealPath, while the measuring above used getPath.
            doPostAvatar(new File(media.getRealPath()));
        }
    }

    /**
     * Posts the service name and userId as form fields, with the file at its absolute path. On
     * success the local file, not a server URL, is shown circle-cropped and saved as photo, so
     * setData and the AVATAR handler later load it from disk. On failure only a toast appears, and
     * the old picture stays.
     */
    private void doPostAvatar(final File file) {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "User.setAvatar");
        map.put("userId", SharedPref.getString("userId"));
        Log.d("Goower", file.getAbsolutePath());
        HttpsClient client = new HttpsClient();
        client.post(map, file.getAbsolutePath(), new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject data) throws Exception {
                RequestOptions options = new RequestOptions();
                options.transform(new CircleTransform(getActivity()));
                Glide.with(context).load(file).apply(options).into(portrait_iv);
                SharedPref.putString("photo", file.getAbsolutePath());
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {
                ToastUtils.showMessage("提交失败，请重试！");
            }
        });
    }

    @Override
    public void onDestroy() {
        // Unregisters under the same tags used in initListeners. Without this the bus could keep
        // calling handlers that touch this fragment's views after it is gone.
        super.onDestroy();
        RxBus.getDefault().unregister("SIGN_SUCC", signOB);
        RxBus.getDefault().unregister("CHANGE_NICK", changeNickOb);
        RxBus.getDefault().unregister("AVATAR", avatarOB);
    }

    public void auth() {
        // Starts the lookup for the stored userId; no screen opens until one of the callbacks
        // below runs.
        presenter.getAuthDetail(SharedPref.getString("userId"));
    }

    @Override
    public void authNon() {
        // No existing auth: opens the personal info screen without prefilled data.
        PersonalInfoActivity.launch(getActivity());
    }

    @Override
    public void authPersonal(String realname, String idNumber, String phone, ArrayList<String> pic_arr, ArrayList<String> pic_arr2, String cityId, String cityName) {
        // An existing personal, team or company auth reopens the matching form, with the details
        // received passed straight through.
        PersonalInfoActivity.launch(getActivity(), realname, idNumber, phone, pic_arr, pic_arr2, cityId, cityName);
    }

    @Override
    public void authTeam(String realname, String idNumber, String phone, ArrayList<String> pic_arr, ArrayList<StaffBean> staffList, String cityId, String cityName) {
        TeamAuthActivity.launch(getActivity(), realname, idNumber, phone, pic_arr, staffList, cityId, cityName);
    }

    @Override
    public void authCompany(String companyName, String realname, String idNumber, String phone, String companyAddress, String companyDes, ArrayList<String> pic_arr2, String cityId, String cityName) {
        CompanyAuthActivity.launch(getActivity(), companyName, realname, idNumber, phone, companyAddress, companyDes, pic_arr2, cityId, cityName);
    }
}
