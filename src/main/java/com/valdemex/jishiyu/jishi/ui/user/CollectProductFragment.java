/*
 * Lists the user's favourite goods and carries out the edit, select-all and delete requests that
 * CollectActivity routes to it. The presenter is asked with the code 2 both to load the list and
 * to delete items, and it answers through getSucc and deleteSucc. A message on RxBus under
 * FRESH_COLLECT_GOODS triggers a reload, and onDestroy unregisters it. Tapping an item opens that
 * item's goods detail page.
 */
package com.valdemex.jishiyu.jishi.ui.user;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdemex.core.Utils.RxBus;
import com.valdemex.core.adpater.OnItemClickListener;
import com.valdemex.core.base.BaseFragment;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.model.user.CollectBean;
import com.valdemex.jishiyu.jishi.presenter.user.CollectPresenter;
import com.valdemex.jishiyu.jishi.ui.adapter.user.CollectProductAdapter;
import com.valdemex.mall.ui.goodsdetail.GoodsDetailActivity;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class CollectProductFragment  extends BaseFragment implements CollectPresenter.View{


    private Observable ob;
    @BindView(R.id.rv)
    RecyclerView rv;
    private CollectProductAdapter adapter;
    private CollectPresenter presenter;
    @BindView(R.id.tip_iv)
    ImageView tip_iv;
    @BindView(R.id.tip_tv)
    TextView tip_tv;
    @BindView(R.id.empty_view)
    View empty_view;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rv;
    }

    public static CollectProductFragment newInstance() {

        return new CollectProductFragment();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        ButterKnife.bind(this,rootView);
        presenter=new CollectPresenter(this);
        // First load. getSucc writes into the adapter, which initListeners creates.
        presenter.getCollect(2);
        tip_iv.setImageResource(R.drawable.no_data);
        tip_tv.setText("暂无数据");
        ll_root.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.bg));
    }

    @Override
    protected void initListeners() {
        // The adapter starts empty, and the list arrives through getSucc.
        adapter = new CollectProductAdapter(getActivity(), R.layout.item_collect_product, new ArrayList<CollectBean>());
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).build());

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // The tapped row's position indexes into the adapter's items to find the id.
                GoodsDetailActivity.launch(getActivity(),adapter.getItem(position).getId());
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        // Any message reloads the whole list; its value is ignored.
        ob = RxBus.getDefault().register("FRESH_COLLECT_GOODS", Boolean.class);
        ob.subscribe(new Action1() {
            @Override
            public void call(Object o) {
                presenter.getCollect(2);
            }
        });
    }
    @Override
    public void getSucc(List<CollectBean> list) {
        adapter.setDatas(list);
        if(list.size()==0){
            rv.setVisibility(View.GONE);
            empty_view.setVisibility(View.VISIBLE);
        }else{
            rv.setVisibility(View.VISIBLE);
            empty_view.setVisibility(View.GONE);

        }
    }

    /**
     * May be called from CollectActivity before initListeners has made the adapter, and then it
     * does nothing. Otherwise it redraws every row so the rows pick up the new mode.
     */
    public void setEdit(boolean isEdit){
        if(adapter!=null){
            adapter.setEdit(isEdit);
            adapter.notifyDataSetChanged();
        }
    }

    public void setAllSele(boolean isAll){
        adapter.setAllCheck(isAll);
    }

    /**
     * Sends the adapter's checked items for deletion; the presenter answers with deleteSucc.
     */
    public void delete() {
        presenter.deleteCollect(2, adapter.getAllChecked());
    }

    @Override
    public void deleteSucc(List<CollectBean> list) {
        adapter.delete(list);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unregister("FRESH_COLLECT_GOODS", ob);
    }
}
