/*
 * Lets the user rate and review one purchased product, which is passed in as a Parcelable
 * ProductCommentBean. initView fills the product header, sets up the tag grid and quick-phrase
 * chips, and caps the review text at 500 characters. initData builds the progress dialog, the
 * presenter and the picture grid, and requests the order detail whose comment tags fill the tag
 * grid. On submit, the rating, text, picked pictures and checked tag ids go to
 * presenter.commentImg. commentSucc posts COMMENT_GOODS_SUCC so CommentFragment reloads, then
 * closes the screen. initData reads the bean that initView loads.
 */
package com.valdemex.mall.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.valdemex.core.Utils.PermissionHelper;
import com.valdemex.core.Utils.RxBus;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.adpater.OnItemClickListener;
import com.valdemex.core.base.BaseActivity;
import com.valdemex.core.view.StarRatingView;
import com.valdemex.jishiyu.jishi.ui.adapter.AddPicAdapter;
import com.valdemex.mall.R;
import com.valdemex.mall.bean.CommentTagBean;
import com.valdemex.mall.model.order.OrderDetailBean;
import com.valdemex.mall.model.order.ProductCommentBean;
import com.valdemex.mall.presenter.order.CommentProductPresenter;
import com.valdemex.mall.ui.adapter.order.CommentTagAdapter;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class CommentOrderActivity extends BaseActivity implements CommentProductPresenter.View {


    ImageView iv;
    LinearLayout ll_icon;
    TextView name;
    TextView spec;
    TextView cost;
    TextView num;
    TextView level;
    EditText et;
    Button submit;
    RecyclerView rv;
    StarRatingView srv;
    StarRatingView srv2;
    StarRatingView srv3;
    RecyclerView rv_tags;

    private static final String BEAN = "bean";
    private ProductCommentBean productCommentBean;
    private CommentProductPresenter presenter;
    private AddPicAdapter addPicAdapter;
    private PermissionHelper permissionHelper;
    private TextView tv_content_num;
    private FlowLayout fl_comment;
    /**
     * Fixed quick phrases shown as chips in fl_comment; tapping one replaces the whole review text
     * with that phrase.
     */
    private String[] tags = new String[]{"物美价廉", "与描述相符", "回头客", "强烈推荐"};

    MaterialDialog dialog;
    /**
     * Half-step rating from srv; it stays 0 until the star view reports a change, and 0 blocks
     * submit.
     */
    private double score;
    private double score2;
    private double score3;
    /**
     * Tag entries that back the tag adapter; clicks toggle their check flag, and submit collects
     * the ids of the checked entries.
     */
    final List<CommentTagBean> list = new ArrayList<>();
    private CommentTagAdapter mCommentTagAdapter;

    /**
     * Puts the bean under BEAN, the extra that initView reads; starting this activity without it
     * leaves productCommentBean null when the header is filled.
     */
    public static void launch(Context context,ProductCommentBean productCommentBean) {
        context.startActivity(new Intent(context, CommentOrderActivity.class)
                        .putExtra(BEAN,productCommentBean));
    }

    @Override
    protected int getResouceId() {
        return R.layout.activity_comment_product;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        iv = (ImageView) findViewById(R.id.iv);
        name = (TextView) findViewById(R.id.name);
        srv = (StarRatingView) findViewById(R.id.srv);
        srv2 = (StarRatingView) findViewById(R.id.srv2);
        srv3 = (StarRatingView) findViewById(R.id.srv3);
        spec = (TextView) findViewById(R.id.spec);
        cost = (TextView) findViewById(R.id.cost);
        num = (TextView) findViewById(R.id.num);
        et = (EditText) findViewById(R.id.et);
        submit = (Button) findViewById(R.id.submit);
        level = (TextView) findViewById(R.id.level);
        rv_tags = (RecyclerView) findViewById(R.id.rv_tags);
        rv = (RecyclerView) findViewById(R.id.rv);
        tv_content_num = (TextView) findViewById(R.id.tv_content_num);
        fl_comment = (FlowLayout) findViewById(R.id.fl_comment);
        ll_icon = (LinearLayout) findViewById(R.id.ll_icon);
        initCustomTitle("商品评价");
        // The header below and initData's order-detail request both read this bean.
        productCommentBean = getIntent().getParcelableExtra(BEAN);
        Glide.with(this).load(productCommentBean.getPic()).into(iv);
        name.setText(productCommentBean.getProductName());
        cost.setText("¥"+productCommentBean.getUnitPrice());
        num.setText("数量 x"+productCommentBean.getBuyAmount());
        spec.setText(productCommentBean.getSpecifications());
        mCommentTagAdapter = new CommentTagAdapter(this, R.layout.item_comment_tag, list);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_tags.setLayoutManager(new GridLayoutManager(this, 3));
        rv_tags.setAdapter(mCommentTagAdapter);
        // Flips the clicked tag's check state and redraws the grid; the selection is read back
        // from list when the user submits.
        mCommentTagAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, Object o, int i) {
                list.get(i).setIscheck(!list.get(i).isIscheck());
                mCommentTagAdapter.setDatas(list);
                mCommentTagAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, Object o, int i) {
                return false;
            }

        });
        // Each chip keeps its own phrase in a final local, so its click listener sets the matching
        // text.
        for (int i = 0; i < tags.length ; i++) {

            final TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_fl_commend,
                   fl_comment, false);
            final String tag = tags[i];
            textView.setText(tag);
            fl_comment.addView(textView);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    et.setText(tag);
                }
            });
        }
        // Keeps the character counter in sync and trims any input beyond 500 characters.
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                tv_content_num.setText("");
                Editable editable = et.getText();
                int len = editable.length();
                tv_content_num.setText(len+"/500");

                // For example, pasting text that makes 520 characters keeps the first 500 and
                // moves a cursor at 520 back to 500. The setText call re-enters this method with
                // length 500, so the text is not trimmed a second time.
                if(len > 500)
                {
                    ToastUtils.showMessage("超出字数限制");
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    //截取新字符串
                    String newStr = str.substring(0,500);
                    et.setText(newStr);
                    editable = et.getText();

                    //新字符串的长度
                    int newLen = editable.length();
                    //旧光标位置超过字符串长度
                    if(selEndIndex > newLen)
                    {
                        selEndIndex = editable.length();
                    }
                    //设置新光标所在的位置
                    Selection.setSelection(editable, selEndIndex);

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Indeterminate progress dialog shown during submit and dismissed by both commentSucc and
        // commentFail.
        dialog = new MaterialDialog.Builder(this)
                .content("加载中...")
                .progress(true, 0)
                .build();
        permissionHelper = new PermissionHelper(this);
        presenter = new CommentProductPresenter(this);
        // The reply arrives in getSucc, which fills the tag grid with the order's comment tags.
        presenter.getOrderDetail(productCommentBean.getOrderId());
        // The picture adapter is given permissionHelper, whose results are forwarded in
        // onRequestPermissionsResult, and it receives picked images through onActivityResult.
        addPicAdapter = new AddPicAdapter(this,new ArrayList<String>(),permissionHelper);
        rv.setAdapter(addPicAdapter);
        rv.setLayoutManager(new GridLayoutManager(this,4));
    }

    @Override
    protected void initListener() {
        // When the stored system setting engineer_switch is "1", the picture grid is hidden from
        // the user.
        if(SharedPref.getSysString("engineer_switch").equals("1")){
            rv.setVisibility(View.GONE);
        }
        ll_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: a rating is required first, then non-empty text; tags and
                // pictures are optional.
                if(score==0){
                    ToastUtils.showMessage("请为商品评分");

                }else if(et.getText().toString().isEmpty())
                {
                    ToastUtils.showMessage("请输入评价内容");
                }else {
                    // Joins the ids of checked tags with commas; for example, checked ids 3 and 7
                    // give "3,7", and with none checked the empty string is sent.
                    String markId = "";
                    for (int i = 0; i < list.size(); i++) {
                        if(list.get(i).isIscheck()){
                            if(markId.isEmpty())
                                markId = list.get(i).getId();
                            else markId+=","+list.get(i).getId();
                        }
                    }
                    if (dialog != null) {
                        dialog.show();
                    }
                    presenter.commentImg(productCommentBean.getOrderId(),productCommentBean.getOrderDetailId(),score,et.getText().toString(),addPicAdapter.getDatas(),markId);
                }
            }
        });
        srv.setOnRateChangeListener(new StarRatingView.OnRateChangeListener() {
            @Override
            public void onRateChange(int rate) {
                // Maps the star view's integer rate to half steps: rate 7 becomes 3.5, while rate
                // 0 stays 0 and so still fails the submit check.
                score = rate*1.0f/2;
            }
        });
        srv2.setOnRateChangeListener(new StarRatingView.OnRateChangeListener() {
            @Override
            public void onRateChange(int rate) {
                score2 = rate*1.0f/2;

            }
        });
        srv3.setOnRateChangeListener(new StarRatingView.OnRateChangeListener() {
            @Override
            public void onRateChange(int rate) {
                score3 = rate*1.0f/2;

            }
        });
    }
    @Override
    public void commentSucc() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        // CommentFragment subscribes to this key and reloads its first page when it receives true.
        RxBus.getDefault().post("COMMENT_GOODS_SUCC",true);
        ToastUtils.showMessage("评价成功");
        finish();
    }

    @Override
    public void getSucc(OrderDetailBean bean) {
        // Runs when the detail request made in initData returns, and fills the tag grid with that
        // order's comment tags.
        mCommentTagAdapter.setDatas(bean.getComment_tags());
    }

    /**
     * Only hides the progress dialog; the activity stays open with its input intact, so the user
     * can submit again.
     */
    @Override
    public void commentFail() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the adapter picker's results (request code 188, RESULT_OK) reach the picture
        // adapter; any other result is dropped.
        if (requestCode== 188 && resultCode==RESULT_OK){
            addPicAdapter.onActivityResult(requestCode,data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the outcome to the helper that was handed to the picture adapter in initData.
        permissionHelper.handleRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
