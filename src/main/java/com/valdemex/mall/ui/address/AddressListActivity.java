/*
 * Shows the user's saved addresses and lets them add, edit, delete and set a default, or, in
 * picking mode, hand one back to the caller. The presenter loads, deletes and sets defaults, and
 * it answers through getSucc, deleteSucc and setSucc. The adapter's row callbacks send taps to the
 * presenter or to AddAddressActivity. Every add or edit screen is started with REQUEST_ADD, and a
 * RESULT_OK from it triggers a fresh load, so the list is fetched again rather than patched in
 * place. The type extra read in initView decides what a plain row tap does.
 */
package com.valdemex.mall.ui.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valdemex.core.adpater.OnItemClickListener;
import com.valdemex.core.base.BaseActivity;
import com.valdemex.mall.R;
import com.valdemex.mall.R2;
import com.valdemex.mall.model.address.Addressbean;
import com.valdemex.mall.presenter.address.AddressListPresenter;
import com.valdemex.mall.ui.adapter.address.AddressAdapter;

import java.util.ArrayList;
import java.util.List;

public class AddressListActivity extends BaseActivity implements AddressListPresenter.View {
    /**
     * Extra key for the mode. launch writes it and initView reads it.
     */
    private static final String TYPE="TYPE";
    private int type;
    private static final int REQUEST_ADD=1;
    @OnClick(R2.id.submit)
    void onClick(View view){
        if(view.getId()==R.id.submit){
            AddAddressActivity.launch(this,"0",REQUEST_ADD,0);
        }
    }
    @BindView(R2.id.rv)
    RecyclerView rv;
    /**
     * Marks only the address whose id matches as default ("1") and sets every other row to "0" in
     * place, then redraws without reloading. For rows A, B, C and addressId B, the flags end as 0,
     * 1, 0.
     */
    @Override
    public void setSucc(String addressId) {
        for(Addressbean addressbean:addressAdapter.getDatas()){
            if (addressId.equals(addressbean.getAddressId())){
                addressbean.setIsDefault("1");
            }else {
                addressbean.setIsDefault("0");
            }
        }
        addressAdapter.notifyDataSetChanged();
    }

    @BindView(R2.id.empty_view)
    View empty_view;
    @BindView(R2.id.tip_iv)
    ImageView tip_iv;
    @BindView(R2.id.tip_tv)
    TextView tip_tv;
    @Override
    protected int getResouceId() {
        return R.layout.activity_address_list;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        initCustomTitle("常用地址");
        // A missing extra reads as 0, so a caller that never sets it gets the same tap behaviour
        // as type 0.
        type=getIntent().getIntExtra(TYPE,0);
        tip_iv.setImageResource(R.drawable.no_data);
        tip_tv.setText("暂无地址");
        presenter=new AddressListPresenter(this);
        presenter.getAddressList();
    }
    private AddressAdapter addressAdapter;
    @Override
    protected void initData(Bundle savedInstanceState) {
        // The adapter starts empty, and rows arrive only through getSucc.
        addressAdapter=new AddressAdapter(this, R.layout.item_address, new ArrayList<Addressbean>(),
                new AddressAdapter.OnAddressClick() {
            @Override
            public void delete(Addressbean addressbean) {
                presenter.delete(addressbean.getAddressId());
            }

            @Override
            public void edit(Addressbean addressbean) {
                AddAddressActivity.launch(AddressListActivity.this,addressbean,REQUEST_ADD,2);
            }

            @Override
            public void setDefault(Addressbean addressbean) {
                presenter.setDefault(addressbean.getAddressId());

            }
        });
        rv.setAdapter(addressAdapter);
        rv.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initListener() {
        addressAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Type 1 returns the tapped address under "address" in the result Intent and
                // closes, which needs the item to be Parcelable for the cast. Type 0 opens the
                // address in AddAddressActivity with REQUEST_ADD. Any other type makes a tap do
                // nothing.
                if(type==1){
                    Intent intent=new Intent();
                    intent.putExtra("address",(Parcelable)addressAdapter.getItem(position));
                    setResult(RESULT_OK,intent);
                    finish();
                }else if(type==0){
                    AddAddressActivity.launch(AddressListActivity.this,addressAdapter.
                            getItem(position),REQUEST_ADD,1);
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    private AddressListPresenter presenter;
    /**
     * Starts the list for a result with the caller's own request code. type selects the tap
     * behaviour handled in initListener.
     */
    public static void launch(Activity context,int req, int type){
        context.startActivityForResult(new Intent(context,AddressListActivity.class)
                .putExtra(TYPE,type),req);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only screens started here with REQUEST_ADD that finish with RESULT_OK cause a reload. A
        // cancelled add or edit leaves the list as it is.
        if(requestCode==REQUEST_ADD&&resultCode==RESULT_OK){
            presenter.getAddressList();
        }
    }

    @Override
    public void getSucc(List<Addressbean> dataList) {
        // Replaces the whole list, then shows either the list or the empty view, never both. An
        // empty list shows the no-data image and text set in initView.
        addressAdapter.setDatas(dataList);
        if(dataList.size()==0){
            rv.setVisibility(View.GONE);
            empty_view.setVisibility(View.VISIBLE);
        }else {
            rv.setVisibility(View.VISIBLE);
            empty_view.setVisibility(View.GONE);
        }
    }

    @Override
    public void deleteSucc() {
        // Fetches the full list again instead of removing one row, so the rows and default flags
        // match what the presenter returns.
        presenter.getAddressList();
    }
}
