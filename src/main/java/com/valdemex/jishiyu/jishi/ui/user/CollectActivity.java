/*
 * Hosts the favourites screen as two tabs over a ViewPager, a goods page and a shop page, with a
 * management mode on top. The title's right button switches between setEditFalse and setEditTrue.
 * Each of these re-registers the button's listener, so the button alternates between "管理" and
 * "完成". In edit mode, the bottom bar's select-all checkbox and delete button act only on the page
 * shown at that moment. A page reports its all-checked state over RxBus, and isAuto keeps that
 * mirrored state from being sent back to the page.
 */
package com.valdemex.jishiyu.jishi.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.valdemex.core.Utils.RxBus;
import com.valdemex.core.adpater.MyFragmentPagerAdapter;
import com.valdemex.core.base.BaseFragmentActivity;
import com.valdemex.jishiyu.jishi.R;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Action1;

/**
 * 我的收藏页
 */
public class CollectActivity extends BaseFragmentActivity {
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.title_tv)
    TextView title;
    @BindView(R.id.title_right_tv)
    TextView title_right_tv;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.ll_cb)
    LinearLayout ll_cb;
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.delete)
    Button delete;

    private boolean isEdit;
    private ArrayList<Fragment> fragments;
    private CollectProductFragment collectProductFragment;
    private CollectStoreFragment collectStoreFragment;
    private MyFragmentPagerAdapter pagerAdapter;
    private String[] titles;
    private boolean isAuto = false;
    private Observable observable;


    /**
     * Starts the screen from any Context, with no extras.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, CollectActivity.class));
    }


    @Override
    protected int getResouceId() {
        return R.layout.activity_tablayout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Tab titles, also handed to the pager adapter; their order matches the order of
        // fragments.
        titles = new String[]{"商品", "店铺"};
        initCustomTitle("我的收藏");

        tabLayout.addTab(tabLayout.newTab().setText(titles[0]));
        tabLayout.addTab(tabLayout.newTab().setText(titles[1]));

        fragments=new ArrayList<>();
        collectProductFragment=CollectProductFragment.newInstance();
        collectStoreFragment=CollectStoreFragment.newInstance();

        fragments.add(collectProductFragment);
        fragments.add(collectStoreFragment);

        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        vp.setAdapter(pagerAdapter);
        // With only two pages, a limit of one keeps the other page's fragment alive while
        // switching.
        vp.setOffscreenPageLimit(1);
        tabLayout.setupWithViewPager(vp);

       // Starts out of edit mode. A page's adapter may not exist yet at this point, and the goods
       // page's setEdit does nothing in that case.
       setEditFalse();

    }

    /**
     * Leaves edit mode and hides the bottom bar. Editing is turned off on the current page only,
     * where index 0 is goods and index 1 is shops.
     */
    private void setEditFalse() {
        isEdit=false;
        title_right_tv.setText("管理");
        ll_bottom.setVisibility(View.GONE);
        if(vp.getCurrentItem() == 0){
            collectProductFragment.setEdit(false);
        }else if(vp.getCurrentItem()==1){
            collectStoreFragment.setEdit(false);
        }
        title_right_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEditTrue();
            }
        });
    }

    /**
     * Enters edit mode on the current page and wires the bottom bar. The checkbox and delete
     * listeners are set anew on each entry, replacing the earlier ones.
     */
    private void setEditTrue() {
        isEdit=true;
        title_right_tv.setText("完成");
        ll_bottom.setVisibility(View.VISIBLE);
        if(vp.getCurrentItem() == 0){
            collectProductFragment.setEdit(true);
        }else if(vp.getCurrentItem()==1){
            collectStoreFragment.setEdit(true);
        }
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A state mirrored from the page leaves the page's own selection as it is.
                if (isAuto) {
                    return;
                }
                if (vp.getCurrentItem() == 0) {
                    collectProductFragment.setAllSele(isChecked);
                } else if (vp.getCurrentItem() == 1) {
                    collectStoreFragment.setAllSele(isChecked);
                }
            }
        });
         // Deletes the checked items of the page shown now. The goods page sends them to its
         // presenter with the code 2.
         delete.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 if (vp.getCurrentItem() == 0) {
                     collectProductFragment.delete();
                 } else if (vp.getCurrentItem() == 1) {
                     collectStoreFragment.delete();
                 }
             }
         });
        title_right_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEditFalse();
            }
        });
    }



    @Override
    protected void initListener() {
        // Mirrors a page's all-checked state onto the checkbox. isAuto keeps the checkbox
        // listener from calling setAllSele back on the page.
        observable=RxBus.getDefault().register("COLLECT_ALL_CHECKED", Boolean.class);
        observable.subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean s) {
                isAuto = true;
                if(s) {
                    cb.setChecked(true);
                }else{
                    cb.setChecked(false);
                }
                isAuto = false;
            }
        });
    }

    /**
     * Unregisters with the same tag and the same Observable that register returned, after the base
     * teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unregister("COLLECT_ALL_CHECKED", observable);
    }
}
