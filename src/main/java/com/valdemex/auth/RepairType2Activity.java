/*
 * Builds a multiple-choice list of service types from Mechanic.getRepairType, filtered by the pid
 * extra. Two parallel lists, ids and names, share index positions with the ListView rows, so a
 * checked row index maps straight to its id and name. Rows start checked either from the server's
 * own checked flag or from the ids the caller passed. Save posts the checked ids to
 * Mechanic.setRepairType and, only when the server accepts them, returns the checked names and
 * finishes.
 */
package com.valdemex.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.base.BaseActivity;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The service types the technician offers: the server's list with the choice checked; saving
 * stores the choice and hands the names back under "names" (request 1314).
 */
public class RepairType2Activity extends BaseActivity {
    private ListView lv;
    /**
     * ids and names grow in the same loop, so index i in each belongs to the same server entry and
     * to ListView row i.
     */
    private final ArrayList<String> ids = new ArrayList<>();
    private final ArrayList<String> names = new ArrayList<>();

    /**
     * type: whose types (0 personal); checkedIds: the ids to check, null for the saved choice;
     * pid: the parent type, "" for all.
     */
    public static void launch(Activity activity, int type, ArrayList<String> checkedIds, String pid) {
        activity.startActivityForResult(new Intent(activity, RepairType2Activity.class).putExtra("type", type)
                .putStringArrayListExtra("ids", checkedIds).putExtra("pid", pid), 1314);
    }

    @Override
    protected int getResouceId() {
        return R.layout.activity_repair_type2;
    }

    @Override
    protected void initView() {
        initCustomTitle("服务类型");
        lv = findViewById(R.id.lv);
        lv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // request adds service, userId and the type extra; pid is then added, so both calls share
        // the same userId and type.
        HashMap<String, String> map = request("Mechanic.getRepairType");
        map.put("pid", getIntent().getStringExtra("pid"));
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject data) throws Exception {
                if (data.getInt("code") == 0) {
                    JSONArray list = data.getJSONArray("list");
                    // A null list means the caller passed no ids, which switches the check source
                    // to the server's own flag below.
                    ArrayList<String> checked = getIntent().getStringArrayListExtra("ids");
                    for (int i = 0; i < list.length(); i++) {
                        ids.add(list.getJSONObject(i).getString("id"));
                        names.add(list.getJSONObject(i).getString("name"));
                    }
                    // The adapter is built on names alone, and rows follow server order, which
                    // keeps row i aligned with ids.get(i).
                    lv.setAdapter(new ArrayAdapter<>(RepairType2Activity.this, android.R.layout.simple_list_item_multiple_choice, names));
                    for (int i = 0; i < list.length(); i++)
                        lv.setItemChecked(i, checked == null ? list.getJSONObject(i).optInt("checked") == 1 : checked.contains(ids.get(i)));
                } else {
                    ToastUtils.showMessage(data.getString("message"));
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {
            }
        });
    }

    @Override
    protected void initListener() {
        findViewById(R.id.save).setOnClickListener(v -> save());
    }

    private void save() {
        // Walks every loaded index; before the server list arrives ids is empty, so save stops at
        // the empty-selection message.
        ArrayList<String> checkedIds = new ArrayList<>(), checkedNames = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            if (lv.isItemChecked(i)) {
                checkedIds.add(ids.get(i));
                checkedNames.add(names.get(i));
            }
        }
        // At least one type must be checked; nothing is posted otherwise.
        if (checkedIds.isEmpty()) {
            ToastUtils.showMessage("请选择服务类型");
            return;
        }
        HashMap<String, String> map = request("Mechanic.setRepairType");
        // Ids go out comma-joined, for example "3,7".
        map.put("ids", TextUtils.join(",", checkedIds));
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject data) throws Exception {
                if (data.getInt("code") == 0) {
                    // The caller receives names, not ids, as one comma-joined string such as
                    // "Plumbing,Electrics"; the ids are kept by the server.
                    setResult(RESULT_OK, new Intent().putExtra("names", TextUtils.join(",", checkedNames)));
                    finish();
                } else {
                    ToastUtils.showMessage(data.getString("message"));
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {
            }
        });
    }

    private HashMap<String, String> request(String service) {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", service);
        map.put("userId", SharedPref.getString("userId"));
        // A missing type extra falls back to 0.
        map.put("type", String.valueOf(getIntent().getIntExtra("type", 0)));
        return map;
    }
}
