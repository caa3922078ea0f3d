/*
 * Shows one product's detail screen. The product id from the launching intent starts a detail
 * request and a first comment request, and the presenters call back into this activity with the
 * results. The detail callback fills price, sales, points, spec rows and a description web page.
 * It also builds the spec dialog once and, when a video URL exists, wires a picture/video toggle.
 * Cart, buy and service taps first require a stored user id, then open the spec dialog, which
 * either adds to the cart or, after a short delay, opens order confirmation with a one-product
 * order list. Favourite state flips between two listener setups on each presenter success, and QQ
 * sharing asks for storage permission first.
 */
package com.valdemex.mall.ui.goodsdetail;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZUserActionStandard;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valdemex.core.Utils.FileUtils;
import com.valdemex.core.Utils.RxBus;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.base.BaseActivity;
import com.valdemex.core.http.BaseSysUtils;
import com.valdemex.mall.R;
import com.valdemex.mall.banner.GoodsBannerImageHolder;
import com.valdemex.mall.model.cart.CartFarmBean;
import com.valdemex.mall.model.cart.CartProductBean;
import com.valdemex.mall.model.goods.BrifPicBean;
import com.valdemex.mall.model.goods.GoodsDetailBean;
import com.valdemex.mall.model.goods.SpecBean;
import com.valdemex.mall.model.seller.CommentBean;
import com.valdemex.mall.presenter.CollectOpPresenter;
import com.valdemex.mall.presenter.cart.CartPresenter;
import com.valdemex.mall.presenter.goods.GoodsCommentPresenter;
import com.valdemex.mall.presenter.goods.GoodsDetailPresenter;
import com.valdemex.mall.ui.adapter.seller.CommentAdapter;
import com.valdemex.mall.ui.cart.CartActivity;
import com.valdemex.mall.ui.order.ConfirmOrderActivity;
import com.valdemex.mall.ui.seller.SellerActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GoodsDetailActivity extends BaseActivity implements GoodsDetailPresenter.View, GoodsCommentPresenter.View, CollectOpPresenter.View {

    /**
     * Comment list adapter; getListSucc gives it at most one comment, the first of the loaded
     * page.
     */
    private CommentAdapter adapter;

    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.sales)
    TextView sales;

    @BindView(R.id.ori_cost)
    TextView ori_cost;

    @BindView(R.id.cost)
    TextView cost;

    @BindView(R.id.integrateAmount)
    TextView integrateAmount;

    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.rl_comment)
    RelativeLayout rl_comment;


    @BindView(R.id.cb)
    ConvenientBanner cb;

    /**
     * Read from the launching intent in initView and passed to both presenters and to the
     * all-comments screen; null when the activity was started without the PRO_ID extra.
     */
    private String productId;

    /**
     * Null until getSucc runs. The share, store, favourite and order-building paths read it, so
     * they either check it or can only be reached after the detail has loaded.
     */
    private GoodsDetailBean goodsDetailBean;

    /**
     * Mirrors the shown favourite state; set from the detail's isCollection and again by
     * setCollected and setUnCollected.
     */
    private boolean isCollect;

    private GoodsCommentPresenter commentPresenter;

    @BindView(R.id.div_comment)
    View div_comment;

    @BindView(R.id.ll_all_comment)
    LinearLayout ll_all_comment;

    @BindView(R.id.ll_choose)
    LinearLayout ll_choose;

    private GoodsDetailPresenter presenter;

    @BindView(R.id.nsv)
    NestedScrollView nsv;

    @BindView(R.id.pic_tv)
    TextView pic_tv;

    @BindView(R.id.video_tv)
    TextView video_tv;

    @BindView(R.id.pv)
    JZVideoPlayerStandard pv;

    @BindView(R.id.spec_div)
    View spec_div;

    @BindView(R.id.rl_spec)
    RelativeLayout rl_spec;

    @BindView(R.id.collect_iv)
    ImageView collect_iv;

    @BindView(R.id.ll_jifen)
    LinearLayout ll_jifen;
    @BindView(R.id.ll_collect)
    LinearLayout ll_collect;
    @BindView(R.id.ll_share)
    LinearLayout ll_share;

    /**
     * Sends add and remove favourite requests; its success callbacks collectSucc and
     * delCollectSucc switch the icon and the tap listener.
     */
    private CollectOpPresenter collectOpPresenter;

    private ShareDialog shareDialog;

    /**
     * Fills a WXFileObject with the bytes FileUtils returns for a fixed path under external
     * storage and with that same path. It wraps the object in a titled message and sends it to a
     * WeChat chat session through a newly created API instance.
     */
    private static void shareFile(Context context) {

        //建立一个 WXFileObject 对象，并用数据或则一个文件路径。
        WXFileObject fileObject = new WXFileObject();

        fileObject.fileData = FileUtils.file2byte(Environment.getExternalStorageDirectory().getPath() + "/deviceid.txt");
        fileObject.filePath = Environment.getExternalStorageDirectory().getPath() + "/deviceid.txt";

        WXMediaMessage msg = new WXMediaMessage(fileObject);
        msg.title = "title";

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis()); // transaction字段用于唯一标识一个请求
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        // 调用api接口发送数据到微信
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.sendReq(req);
    }

    /**
     * Built only by the first getSucc, so later detail callbacks keep the first dialog and the
     * bean its listeners captured. It is null before the detail loads, which is why every show
     * call checks it.
     */
    private GoodsSpecDialog specDialog;

    @Override
    protected int getResouceId() {
        return R.layout.activity_goods_detail;
    }

    /**
     * Intent extra key shared by launch and initView; both must use the same key or productId
     * arrives null.
     */
    private static final String PRO_ID = "PRO_ID";

    /**
     * Starts this screen with the product id stored under PRO_ID for initView to read.
     */
    public static void launch(Context context, String proId) {
        context.startActivity(new Intent(context, GoodsDetailActivity.class).putExtra(PRO_ID, proId));
    }

    /**
     * Binds views first, because every later method touches the bound fields, and initData also
     * relies on these bindings, so it must run after this. It then starts the detail request and a
     * comment request with arguments 1 and 0; their results arrive in getSucc and getListSucc.
     */
    @Override
    protected void initView() {
        ButterKnife.bind(this);
        initCustomTitle("商品详情");
        productId = getIntent().getStringExtra(PRO_ID);
        presenter = new GoodsDetailPresenter(this);
        presenter.getDetail(productId);
        commentPresenter = new GoodsCommentPresenter(this);
        commentPresenter.getComment(productId, 1, 0);
        collectOpPresenter = new CollectOpPresenter(this);
    }

    /**
     * Gives the comment list a vertical layout manager and enables JavaScript in the description
     * WebView before getSucc loads its URL. Overview mode opens the page zoomed out to fit its
     * content width.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new CommentAdapter(this);
        rv.setAdapter(adapter);
        final LinearLayoutManager llManager = new LinearLayoutManager(this);
        rv.setLayoutManager(llManager);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
    }

    @Override
    protected void initListener() {
        // A stored system flag equal to "1" hides the share entry; any other value leaves it
        // visible.
        if (SharedPref.getSysString("engineer_switch").equals("1")) {
            ll_share.setVisibility(View.GONE);
        }
        // QQ sharing is preceded by a storage permission check. If the permission is missing, only
        // the request is made and no share starts, so the user must choose QQ again after
        // granting. WeChat sharing skips the check.
        shareDialog = new ShareDialog(this, new ShareDialog.OnPlatform() {
            @Override
            public void onQQ() {
                if (lacksPermission(permissions)) {
                    ActivityCompat.requestPermissions(GoodsDetailActivity.this, permissions, OPEN_SET_REQUEST_CODE);
                } else {
                    shareWithWebDataAction(SHARE_MEDIA.QQ);
                }
            }

            @Override
            public void onWX() {
                shareWithWebDataAction(SHARE_MEDIA.WEIXIN);
            }
        }, 0);
    }

    /**
     * Request code that onRequestPermissionsResult matches to the storage request made from the QQ
     * share option.
     */
    private static final int OPEN_SET_REQUEST_CODE = 100;

    /**
     * 判断 用户是否 允许该 权限
     *
     * @param permissions 所需要的权限
     */
    public boolean lacksPermission(String[] permissions) {
        // Returns true at the first permission not granted; an empty array returns false.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                // 如果没有授予该权限，就去提示用户请求
                return true;
            }
        }
        return false;
    }

    /**
     * Declared below its use in initListener, but as an instance field initializer it is set when
     * the activity is constructed, before any lifecycle method runs.
     */
    private String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Detail callback: stores the bean, builds the spec dialog on the first call, then fills every
     * header field. The two dialog branches differ only in spec handling. Without specs the dialog
     * gets null, the cart call passes a null spec id, and getCartFarm gets a null spec, so the
     * product's total price is used.
     */
    @Override
    public void getSucc(final GoodsDetailBean goodsDetailBean) {
        this.goodsDetailBean = goodsDetailBean;
        if (specDialog == null) {
            if (goodsDetailBean.specArray == null || goodsDetailBean.specArray.isEmpty()) {
                specDialog = new GoodsSpecDialog(GoodsDetailActivity.this, null, new GoodsSpecDialog.OnSelectSpec() {
                    @Override
                    public void onSelect(final SpecBean specBean, final int num, int buyWay) {
                        // buyWay 0 adds to the cart directly. Any other value opens order
                        // confirmation 200 ms later through a Handler bound to the calling
                        // thread's looper.
                        if (buyWay == 0) {
                            CartPresenter.addToCart(goodsDetailBean.productId, null, num);
                        } else {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ConfirmOrderActivity.launch(GoodsDetailActivity.this, getCartFarm(null, num));
                                }
                            }, 200);
                        }
                    }
                }, goodsDetailBean.inventory, goodsDetailBean.cover, goodsDetailBean.productName, goodsDetailBean.totalPrice);
            } else {
                specDialog = new GoodsSpecDialog(GoodsDetailActivity.this, goodsDetailBean.specArray, new GoodsSpecDialog.OnSelectSpec() {
                    @Override
                    public void onSelect(final SpecBean specBean, final int num, int buyWay) {
                        if (buyWay == 0) {
                            CartPresenter.addToCart(goodsDetailBean.productId, specBean.getSpecId(), num);
                        } else {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ConfirmOrderActivity.launch(GoodsDetailActivity.this, getCartFarm(specBean, num));
                                }
                            }, 200);
                        }
                    }
                }, goodsDetailBean.inventory, goodsDetailBean.cover, goodsDetailBean.productName, goodsDetailBean.totalPrice);
            }
        }

        List<BrifPicBean> list = goodsDetailBean.briefPics;
        // The picture/video switch and the player are set up only when the video URL is non-empty;
        // otherwise ll_choose is left untouched and sele keeps its initial value 1.
        if (goodsDetailBean.videoOutUrl != null && !goodsDetailBean.videoOutUrl.isEmpty()) {
            ll_choose.setVisibility(View.VISIBLE);
            // The player gets the video URL, screen value 0 and an empty title; its thumbnail
            // comes from the separate video cover image.
            pv.setUp(goodsDetailBean.videoOutUrl, 0, "");
            Glide.with(this).load(goodsDetailBean.videoPhoto).into(pv.thumbImageView);
            //该播放事件后让nsv跳回顶边
            JZVideoPlayer.setJzUserAction(new JZUserActionStandard() {
                @Override
                public void onEvent(int type, Object url, int screen, Object... objects) {
                    // Only event type 6 is handled: the scroll view is reset to the top after a 50
                    // ms delay rather than at once. The listener is set through a static method of
                    // the player class, so it is not tied to this one player.
                    if (type == 6) {
                        pv.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                nsv.scrollTo(0, 0);
                            }
                        }, 50);
                    }
                }
            });
            Glide.with(this).load(goodsDetailBean.videoPhoto).into(pv.thumbImageView);

            // Each tab switches only when the other mode is active, so tapping the current tab
            // does nothing.
            pic_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sele == 0) {
                        setSele(1);
                    }
                }
            });
            video_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sele == 1) {
                        setSele(0);
                    }
                }
            });
            // Calling setSele(0) and then setSele(1) leaves the picture banner showing with sele =
            // 1. The first call still posts its 20 ms scroll to the top, which runs after the
            // switch back.
            setSele(0);
            setSele(1);
        }
        // The banner is filled on every detail result, with or without a video.
        setTopBanner(list);
        name.setText(goodsDetailBean.productName);
        // Prices are shown as the received strings prefixed with the yuan sign; for example,
        // totalPrice "12.50" becomes ¥12.50.
        cost.setText("¥" + goodsDetailBean.totalPrice);
        if (goodsDetailBean.oldPrice == null || goodsDetailBean.oldPrice.isEmpty()) {
            ori_cost.setVisibility(View.GONE);
        } else {
            ori_cost.setText("¥" + goodsDetailBean.oldPrice);
            // OR-ing in the strike-through flag keeps the view's other paint flags intact.
            ori_cost.setPaintFlags(ori_cost.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        sales.setText("销量:" + goodsDetailBean.sale + "件");
        // integrateAmount must parse as a number, because Double.parseDouble throws for null or
        // non-numeric text. Any value equal to zero, such as "0" or "0.00", hides the points row;
        // "15" shows 购买可得15积分.
        double integrate = Double.parseDouble(goodsDetailBean.integrateAmount);
        if (integrate == 0) {
            ll_jifen.setVisibility(View.GONE);
        } else {
            ll_jifen.setVisibility(View.VISIBLE);
            integrateAmount.setText("购买可得" + goodsDetailBean.integrateAmount + "积分");
        }
        webView.loadUrl(goodsDetailBean.desWebUrl);

        // The spec row and its divider use the same empty-spec test that chose the dialog branch
        // above.
        if (goodsDetailBean.specArray == null || goodsDetailBean.specArray.isEmpty()) {
            rl_spec.setVisibility(View.GONE);
            spec_div.setVisibility(View.GONE);
        } else {
            rl_spec.setVisibility(View.VISIBLE);
            spec_div.setVisibility(View.VISIBLE);
        }
        // Any isCollection value other than "0" counts as favourited, and a null value throws
        // here. ll_collect gets its tap listener only through the setter chosen here, so it has
        // none until the detail arrives.
        isCollect = !goodsDetailBean.isCollection.equals("0");
        if (isCollect) {
            setCollected();
        } else {
            setUnCollected();
        }
    }

    /**
     * Current media mode: 0 shows the video player, 1 shows the picture banner.
     */
    private int sele = 1;

    /**
     * Stores the mode and restyles both tabs so the active one gets the selected background and
     * white text. Mode 0 hides the banner, shows the player and scrolls to the top after 20 ms;
     * mode 1 hides the player without scrolling.
     */
    private void setSele(int i) {
        sele = i;
        if (i == 0) {
            video_tv.setBackgroundResource(R.drawable.shape_gd_sele);
            video_tv.setTextColor(Color.WHITE);
            pic_tv.setBackgroundResource(R.drawable.shape_gd_un_sele);
            pic_tv.setTextColor(ContextCompat.getColor(GoodsDetailActivity.this, R.color.b));
            cb.setVisibility(View.GONE);
            pv.setVisibility(View.VISIBLE);
            pv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    nsv.scrollTo(0, 0);
                }
            }, 20);
        } else {
            pic_tv.setBackgroundResource(R.drawable.shape_gd_sele);
            pic_tv.setTextColor(Color.WHITE);
            video_tv.setBackgroundResource(R.drawable.shape_gd_un_sele);
            video_tv.setTextColor(ContextCompat.getColor(GoodsDetailActivity.this, R.color.b));
            cb.setVisibility(View.VISIBLE);
            pv.setVisibility(View.GONE);
        }
    }


    /**
     * Replaces the banner pages with the brief pictures, each inflated from item_banner_iv into a
     * GoodsBannerImageHolder. Of the two indicator drawables, the first marks other pages and the
     * second marks the current page.
     */
    private void setTopBanner(final List<BrifPicBean> list) {
        //设置图片集合
        cb.setPages(
                new CBViewHolderCreator() {
                    @Override
                    public Holder createHolder(View itemView) {
                        return new GoodsBannerImageHolder(itemView);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.item_banner_iv;
                    }
                }, list)
                .setPageIndicator(new int[]{R.drawable.shape_pot, R.drawable.shape_curr});
    }

    @Override
    public void getListSucc(int totalPages, List<CommentBean> datas) {
        // Only the first comment of the page is shown, wrapped in a one-element list, and the
        // all-comments row opens the full list for this product. A null or empty page hides the
        // list, its divider and its header.
        if (datas != null && datas.size() > 0) {
            rv.setVisibility(View.VISIBLE);
            div_comment.setVisibility(View.VISIBLE);
            rl_comment.setVisibility(View.VISIBLE);
            adapter.setDatas(Arrays.asList(datas.get(0)));
            ll_all_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AllGoodsCommentActivity.launch(GoodsDetailActivity.this, productId);
                }
            });
        } else {
            rv.setVisibility(View.GONE);
            div_comment.setVisibility(View.GONE);
            rl_comment.setVisibility(View.GONE);
        }

    }

    @Override
    public void getLoadMoreSucc(List<CommentBean> datas) {

    }

    /**
     * Handles the spec row, add-to-cart, buy, service, store, share and cart views. Cases that
     * need a user call BaseSysUtils.gtLogin and return early when the stored user id is empty. The
     * spec row opens the dialog with 0, add-to-cart with 1 and buy with 2.
     */
    @OnClick({R.id.rl_spec, R.id.addToCart, R.id.buy, R.id.ll_kefu, R.id.ll_store, R.id.ll_share, R.id.rl_cart})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_share:
                // The share dialog opens only after the detail loads, because sharing reads the
                // bean's share URL and product name.
                if (goodsDetailBean != null) {
                    shareDialog.show();
                }
                break;
            case R.id.rl_spec:
                if (specDialog != null) {
                    specDialog.show(0);
                }
                break;
            case R.id.ll_kefu:
                if (SharedPref.getString("userId").isEmpty()) {
                    BaseSysUtils.gtLogin(this);
                    return;
                }
                break;
            case R.id.ll_store:
                if (goodsDetailBean != null) {
                    SellerActivity.launch(this, goodsDetailBean.farmId);
                }
                break;
            case R.id.buy:
                if (SharedPref.getString("userId").isEmpty()) {
                    BaseSysUtils.gtLogin(this);
                    return;
                }
                if (goodsDetailBean != null) {
                    // Both branches open the dialog in mode 2; whether specs exist was already
                    // settled when the dialog was built.
                    if (goodsDetailBean.specArray == null || goodsDetailBean.specArray.isEmpty()) {
                        if (specDialog != null) {
                            specDialog.show(2);
                        }
                    } else {
                        if (specDialog != null) {
                            specDialog.show(2);
                        }
                    }
                }
                break;
            case R.id.addToCart:
                if (SharedPref.getString("userId").isEmpty()) {
                    BaseSysUtils.gtLogin(this);
                    return;
                }
                if (goodsDetailBean != null) {
                    if (goodsDetailBean.specArray == null || goodsDetailBean.specArray.isEmpty()) {
                        if (specDialog != null) {
                            specDialog.show(1);
                        }
                    } else {
                        if (specDialog != null) {
                            specDialog.show(1);
                        }
                    }
                }
                break;
            case R.id.rl_cart:
                if (SharedPref.getString("userId").isEmpty()) {
                    BaseSysUtils.gtLogin(this);
                    return;
                }
                CartActivity.launch(this);
                break;
        }
    }

    /**
     * Builds the order payload for a single product: one farm entry holding one product. Without a
     * spec, the spec id is empty and the price is the product's total price; with a spec, its id
     * and sell price are used. For example, num 3 with no spec gives amount "3", spec id "" and
     * price totalPrice.
     */
    private ArrayList<CartFarmBean> getCartFarm(SpecBean specBean, int num) {
        ArrayList<CartFarmBean> list = new ArrayList<>();
        CartFarmBean farmBean = new CartFarmBean();
        farmBean.setFarmId(goodsDetailBean.farmId);
        farmBean.setFarmName(goodsDetailBean.farmName);
        farmBean.setFarmIcon(goodsDetailBean.farmCover);

        CartProductBean productBean = new CartProductBean();
        productBean.setProductId(goodsDetailBean.productId);
        productBean.setProductAmount(num + "");
        if (specBean == null) {
            productBean.setSpecId("");
            productBean.setProductPrice(goodsDetailBean.totalPrice);
        } else {
            productBean.setSpecId(specBean.getSpecId());
            productBean.setProductPrice(specBean.getSellPrice());
        }
        productBean.setProductCover(goodsDetailBean.cover);
        productBean.setProductName(goodsDetailBean.productName);

        farmBean.setProducts(Arrays.asList(productBean));
        list.add(farmBean);
        return list;
    }

    /**
     * Sets the favourited icon and replaces the tap listener so that the next tap removes the
     * favourite; the listener reads goodsDetailBean, which getSucc sets before first calling this.
     */
    private void setCollected() {
        isCollect = true;
        collect_iv.setImageResource(R.drawable.ss);
        ll_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SharedPref.getString("userId").isEmpty()) {
                    BaseSysUtils.gtLogin(GoodsDetailActivity.this);
                    return;
                }
                collectOpPresenter.delCollect(goodsDetailBean.productId, "2");
            }
        });
    }

    /**
     * Counterpart of setCollected: the next tap adds the favourite. Both listeners send the same
     * second argument "2" to the presenter.
     */
    private void setUnCollected() {
        isCollect = false;
        collect_iv.setImageResource(R.drawable.c);
        ll_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SharedPref.getString("userId").isEmpty()) {
                    BaseSysUtils.gtLogin(GoodsDetailActivity.this);
                    return;
                }
                collectOpPresenter.collect(goodsDetailBean.productId, "2");
            }
        });
    }

    /**
     * Handles only the storage request. It shows a toast at the first denied result or when the
     * result array is empty; on a full grant it does nothing further, so the pending share does
     * not resume.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == OPEN_SET_REQUEST_CODE) {
            if (grantResults.length > 0) {
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        ToastUtils.showMessage("未拥有相应权限");
                        return;
                    }
                }
            } else {
                ToastUtils.showMessage("未拥有相应权限");
            }
        }
    }

    /**
     * After a successful add, the icon and listener flip and an RxBus event keyed
     * FRESH_COLLECT_GOODS is posted so that subscribers elsewhere can refresh favourites.
     */
    @Override
    public void collectSucc() {
        setCollected();
        RxBus.getDefault().post("FRESH_COLLECT_GOODS", true);
    }

    /**
     * The same key and payload true are posted after a removal, so subscribers cannot tell an add
     * from a remove by this event.
     */
    @Override
    public void delCollectSucc() {
        setUnCollected();
        RxBus.getDefault().post("FRESH_COLLECT_GOODS", true);
    }

    /**
     * Lets the video player handle the back press first, for example to leave full screen; the
     * default back handling runs only when the player returns false.
     */
    @Override
    public void onBackPressed() {
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Releases all players whenever the activity leaves the foreground, so playback stops behind
     * other screens.
     */
    @Override
    protected void onPause() {
        super.onPause();
        JZVideoPlayer.releaseAllVideos();
    }

    //分享链接
    private void shareWithWebDataAction(SHARE_MEDIA platform) {
        // Shares the product's share URL as a web card titled with the app name, with a bundled
        // thumbnail and the product name as its description. The callback only logs: onError
        // passes throwable.getMessage() to Log.d, while onResult and onCancel log the platform.
        UMWeb web = new UMWeb(goodsDetailBean.shareUrl);
        web.setTitle(getString(R.string.app_name));
        web.setThumb(new UMImage(this, R.drawable.share_launcher));
        web.setDescription(goodsDetailBean.productName);
        new ShareAction(this).setPlatform(platform)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        Log.d("share", share_media.toString());
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        Log.d("share", throwable.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Log.d("share", share_media.toString());
                    }
                }).share();
    }
}
