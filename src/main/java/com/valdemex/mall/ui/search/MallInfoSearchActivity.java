/*
 * Search entry screen for goods. It loads hot keywords from the server for the given type and
 * shows them as tappable chips, above a list of saved search words from MallHisWordUtils.
 * Submitting text from the keyboard or tapping a chip saves the word, opens GoodsFilterActivity
 * with it and cateId, and reloads the history list. Tapping a history row opens the same screen
 * without saving again. The clear button and history header are shown only while the history is
 * not empty.
 */
package com.valdemex.mall.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdemex.core.R;
import com.valdemex.core.Utils.GsonUtils;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.adpater.HisWordAdapter;
import com.valdemex.core.adpater.OnItemClickListener;
import com.valdemex.core.base.BaseActivity;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;
import com.valdemex.core.ui.MallHisWordUtils;
import com.valdemex.core.view.AutoNewLineLayout;
import com.valdemex.mall.R2;
import com.valdemex.mall.ui.goods.GoodsFilterActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class MallInfoSearchActivity extends BaseActivity {

    @BindView(R2.id.title_back_iv)
    ImageView title_back_iv;
    @BindView(R2.id.hot_s)
    AutoNewLineLayout autoNewLineLayout;
    @BindView(R2.id.his_rv)
    RecyclerView his_rv;
    @BindView(R2.id.search_clear)
    TextView search_clear;
    @BindView(R2.id.search_et)
    EditText search_et;
    @BindView(R2.id.hisSearchTv)
    TextView hisSearchTv;

    private static final String TYPE = "TYPE";
    private static final String CATE_ID = "CATE_ID";
    private int type;
    private String cateId;

    private ArrayList<String> hisList;
    private HisWordAdapter adapter;

    public static void launch(Context context, int type, String cateId) {
        context.startActivity(new Intent(context, MallInfoSearchActivity.class)
                .putExtra(TYPE, type).putExtra(CATE_ID, cateId));
    }

    @Override
    protected int getResouceId() {
        return R.layout.activity_info_search;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // type defaults to 0 when absent. cateId is null if the caller passed none, and it is
        // forwarded unchanged.
        type = getIntent().getIntExtra(TYPE, 0);
        cateId = getIntent().getStringExtra(CATE_ID);
        // The request runs asynchronously. Chips are added later in setHot.
        getHotSearch();
        search_et.setFocusable(true);
        search_et.setFocusableInTouchMode(true);
        // hisList must be loaded here because initData builds the adapter from it and calls
        // hisList.isEmpty().
        hisList = MallHisWordUtils.getAll();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new HisWordAdapter(this, R.layout.item_search_his, hisList, 0);
        his_rv.setAdapter(adapter);
        his_rv.setLayoutManager(new LinearLayoutManager(this));
        setHis(hisList.isEmpty());
    }

    /**
     * Shows the clear button and history header together, or hides both.
     */
    private void setHis(boolean isEmpty) {
        if (isEmpty) {
            search_clear.setVisibility(View.GONE);
            hisSearchTv.setVisibility(View.GONE);
        } else {
            search_clear.setVisibility(View.VISIBLE);
            hisSearchTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {
        title_back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        search_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MallHisWordUtils.clear();
                // The stored words are already cleared, so an empty list is shown without reading
                // storage again.
                adapter.setDatas(new ArrayList<String>());
                setHis(true);
            }
        });
        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Returning false leaves the event
                // unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String s = search_et.getText().toString();
                    if (!TextUtils.isEmpty(s)) {
                        MallHisWordUtils.addWord(s);
                        GoodsFilterActivity.CateLaunch(MallInfoSearchActivity.this, s, cateId, s);
                        // History is read back from storage after addWord so the list shows
                        // exactly what MallHisWordUtils now holds.
                        hisList = MallHisWordUtils.getAll();
                        adapter.setDatas(hisList);
                        setHis(hisList.isEmpty());
                    } else {
                        ToastUtils.showMessage("请输入关键字");
                    }
                }
                return false;
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // The tapped history word serves as both the keyword and the last argument, as in
                // the other launch paths.
                GoodsFilterActivity.CateLaunch(MallInfoSearchActivity.this, adapter.getItem(position), cateId, adapter.getItem(position));
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    /**
     * Sends the service name and type as ctype. Only code 0 is treated as success, and failures
     * are ignored, so the hot area stays empty.
     */
    private void getHotSearch() {
        HashMap<String, String> params = new HashMap<>();
        params.put("service", "Product.getHotKeywords");
        params.put("ctype", type + "");
        new HttpsClient().post(params, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int i, JSONObject jsonObject) throws Exception {
                int code = jsonObject.getInt("code");
                if (code == 0) {
                    setHot(GsonUtils.parseJsonArray(jsonObject.getString("list"), String.class));
                }
            }

            @Override
            protected void onFailed(int i, Exception e) {

            }
        });
    }

    private void setHot(List<String> list) {
        for (String s : list) {
            // Inflated with the layout as parent but not attached, so the layout params apply,
            // then added by addView below.
            TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_hot_word, autoNewLineLayout, false);
            textView.setText(s);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Does the same as a keyboard search: save the word, open results, then
                    // refresh the history list.
                    MallHisWordUtils.addWord(s);
                    GoodsFilterActivity.CateLaunch(MallInfoSearchActivity.this, s, cateId, s);
                    hisList = MallHisWordUtils.getAll();
                    adapter.setDatas(hisList);
                    setHis(hisList.isEmpty());
                }
            });
            autoNewLineLayout.addView(textView);
        }
    }
}
