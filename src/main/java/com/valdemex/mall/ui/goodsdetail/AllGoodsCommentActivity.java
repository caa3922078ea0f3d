/*
 * Lists every comment for one product, with load-more paging. launch puts the product id in the
 * intent, and initView reads it back. initData asks the presenter for page 1, and the presenter
 * answers through getListSucc for the first page and getLoadMoreSucc for later pages. The total
 * from the first answer decides whether a pull-up asks for the next page or only shows a
 * no-more-data message.
 */
package com.valdemex.mall.ui.goodsdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.base.BaseActivity;
import com.valdemex.mall.R;
import com.valdemex.mall.R2;
import com.valdemex.mall.model.seller.CommentBean;
import com.valdemex.mall.presenter.goods.GoodsCommentPresenter;
import com.valdemex.mall.ui.adapter.seller.CommentAdapter;

import java.util.List;

public class AllGoodsCommentActivity extends BaseActivity implements OnLoadMoreListener, GoodsCommentPresenter.View {
    /**
     * Page last requested; it starts at 1 to match the request in initData and is raised before
     * each load-more request.
     */
    private int index = 1;
    @BindView(R2.id.swipe_load_layout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R2.id.swipe_target)
    RecyclerView rv;
    private CommentAdapter adapter;
    private GoodsCommentPresenter commentPresenter;
    private String productId;
    /**
     * Stays 0 until getListSucc gets a non-null list, so onLoadMore asks for no further page
     * before then.
     */
    private int total;

    private static final String PRO_ID = "PRO_ID";

    public static void launch(Context context, String productId) {
        Intent it = new Intent(context, AllGoodsCommentActivity.class);
        it.putExtra(PRO_ID, productId);
        context.startActivity(it);
    }

    @Override
    protected int getResouceId() {
        return R.layout.activity_all_goods_comment;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        initCustomTitle("全部评论");
        productId = getIntent().getStringExtra(PRO_ID);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        commentPresenter = new GoodsCommentPresenter(this);
        commentPresenter.getComment(productId,1, 0);
        adapter = new CommentAdapter(this);
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initListener() {
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }


    @Override
    public void onLoadMore() {
        // With a total of 25 and 20 comments shown, index goes from 1 to 2 and page 2 is
        // requested. At 25 of 25 the toast shows instead.
        if (adapter.getCommentCount() < total) {
            index++;
            commentPresenter.getComment(productId,index, 1);
        } else {
            ToastUtils.showMessage(R.string.no_more_data);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void getListSucc(int total, List<CommentBean> commentList) {
        if (commentList != null) {
            this.total = total;
            adapter.setDatas(commentList);
        }

        // Runs even when the list is null, so a failed or empty first load still ends the loading
        // state.
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void getLoadMoreSucc(List<CommentBean> commentList) {
        if (commentList != null) {
            adapter.addDatas(commentList);
        }
        swipeToLoadLayout.setLoadingMore(false);
    }


}
