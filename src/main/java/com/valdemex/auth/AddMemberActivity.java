/*
 * Shows a team's member list in a RecyclerView, seeded from the caller's "staff_list" extra.
 * Adding a member checks the name and phone fields, posts Mechanic.addStaff with the stored
 * userId, and appends the StaffBean the server returns under info. Each row's delete control calls
 * the adapter's remove for that row and sends no request. Save hands back the adapter's current
 * list as the result and finishes, so the caller learns of additions and deletions only through
 * that result.
 */
package com.valdemex.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valdemex.auth.bean.StaffBean;
import com.valdemex.core.Utils.GsonUtils;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.adpater.CommonAdapter;
import com.valdemex.core.adpater.ViewHolder;
import com.valdemex.core.base.BaseActivity;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * The members of a construction team: add (name and phone, kept by the server) and remove rows,
 * then hand the list back under "staff_list" (request 222).
 */
public class AddMemberActivity extends BaseActivity {
    private EditText name_et, phone_et;
    /**
     * Owns the member list for the whole screen: rows are drawn from it, add appends to it, and
     * save copies it out.
     */
    private CommonAdapter<StaffBean> adapter;

    /**
     * The list goes in under the same "staff_list" key that the result uses on the way back, so
     * the caller can pass the last result straight back in.
     */
    public static void launch(Activity activity, ArrayList<StaffBean> staffList) {
        activity.startActivityForResult(new Intent(activity, AddMemberActivity.class).putParcelableArrayListExtra("staff_list", staffList), 222);
    }

    @Override
    protected int getResouceId() {
        return R.layout.activity_add_member;
    }

    @Override
    protected void initView() {
        initCustomTitle("施工队成员");
        name_et = findViewById(R.id.name_et);
        phone_et = findViewById(R.id.phone_et);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The extra is absent when the caller passed null, so a fresh empty list is used instead
        // and add always has a list to append to.
        ArrayList<StaffBean> staffList = getIntent().getParcelableArrayListExtra("staff_list");
        adapter = new CommonAdapter<StaffBean>(this, R.layout.item_staff, staffList == null ? new ArrayList<>() : staffList) {
            @Override
            public void convert(ViewHolder holder, StaffBean staffBean, int position) {
                // Each row reads name, two spaces, then mobile, for example "Li  13800000000".
                holder.setText(R.id.tv, staffBean.getName() + "  " + staffBean.getMobile());
                // The position is the one captured when the row was bound; this relies on the
                // adapter rebinding rows after a removal so later rows get their new positions.
                holder.setOnClickListener(R.id.delete_tv, v -> remove(position));
            }
        };
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.add_btn).setOnClickListener(v -> add());
        findViewById(R.id.save).setOnClickListener(v -> {
            // The data is copied into a new ArrayList because the parcelable-list extra takes an
            // ArrayList, and the copy is what the caller receives.
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("staff_list", new ArrayList<>(adapter.getDatas())));
            finish();
        });
    }

    private void add() {
        // Name is checked before phone, so with both fields empty only the name message shows, and
        // nothing is sent until both have text.
        if (TextUtils.isEmpty(name_et.getText())) {
            ToastUtils.showMessage("姓名不能为空");
            return;
        } else if (TextUtils.isEmpty(phone_et.getText())) {
            ToastUtils.showMessage("手机号不能为空");
            return;
        }
        // The server creates the member; only its reply, not the typed text, becomes the new row,
        // so the row carries the id the server assigned.
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "Mechanic.addStaff");
        map.put("userId", SharedPref.getString("userId"));
        map.put("name", name_et.getText().toString());
        map.put("mobile", phone_et.getText().toString());
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject data) throws Exception {
                if (data.getInt("code") == 0) {
                    // info is parsed as a JSON string into a StaffBean; the row count grows by one
                    // and the whole list is redrawn.
                    adapter.getDatas().add(GsonUtils.parseJson(data.getString("info"), StaffBean.class));
                    adapter.notifyDataSetChanged();
                    // The inputs are cleared only after a successful add, so a rejected entry
                    // stays on screen for correction.
                    name_et.setText("");
                    phone_et.setText("");
                } else {
                    ToastUtils.showMessage(data.getString("message"));
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {
            }
        });
    }
}
