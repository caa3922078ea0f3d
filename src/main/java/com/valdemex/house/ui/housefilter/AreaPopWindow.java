/*
 * Drop-down popup for picking areas and their sub-areas: a list of areas beside a list of the
 * chosen area's sub-area tags. Choices live in the ischeck flags of the ChildAreaBean objects.
 * Clicks on either list change those flags, and the clear button resets them. The confirm button
 * turns them into comma-separated ids, hands them to the AreaListener and dismisses. The
 * constructor builds everything at once through getSucc, so the area list must be non-empty and
 * every area must have a non-null child list.
 */
package com.valdemex.house.ui.housefilter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.adpater.OnItemClickListener;
import com.valdemex.house.R;
import com.valdemex.house.adapter.housefilter.HouseAreaAdapter;
import com.valdemex.house.adapter.housefilter.HouseAreaTagAdapter;
import com.valdemex.house.bean.housefilter.ChildAreaBean;

import java.util.ArrayList;
import java.util.List;

public class AreaPopWindow extends PopupWindow {
    RecyclerView rvArea;

    RecyclerView rv;

    private Context context;
    private AreaListener listener;
    /**
     * Receives the comma-separated ids chosen when the confirm button is pressed.
     */
    public interface AreaListener {
        void select(String areaIds);
    }

    public AreaPopWindow(Context context, AreaListener listener, List<ChildAreaBean> houseSearchBeanList) {
        super(context);
        this.context = context;
        this.listener = listener;
        init(context, houseSearchBeanList);
    }

    private void init(Context context, List<ChildAreaBean> houseSearchBeanList) {
        getSucc(houseSearchBeanList);
    }

    /**
     * Toggles the popup: shows it under the anchor when hidden, otherwise dismisses it.
     */
    public void showPopupWindow(View anchor){
        if (!isShowing()) {
            showAsDropDown(anchor);
        } else {
            dismiss();
        }
    }

    public void getSucc(List<ChildAreaBean> areaList){
        View view = LayoutInflater.from(context).inflate(R.layout.pop_area, null);
        rvArea = view.findViewById(R.id.rv_area);
        rv = view.findViewById(R.id.rv);
        LinearLayout clearLayout = view.findViewById(R.id.llClear);
        Button button = view.findViewById(R.id.btConfirm);

        // Preselects the first area; an empty list fails here with an index error.
        areaList.get(0).setIscheck(true);
        HouseAreaTagAdapter houseAreaTagAdapter = new HouseAreaTagAdapter(context, R.layout.item_house_filter_area_tag, new ArrayList<>());
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(houseAreaTagAdapter);
        houseAreaTagAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Flips the clicked sub-area's flag; notifyDataSetChanged then redraws every tag.
                houseAreaTagAdapter.getDatas().get(position).setIscheck(!houseAreaTagAdapter.getDatas().get(position).isIscheck());
                houseAreaTagAdapter.notifyDataSetChanged();

            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });

        HouseAreaAdapter houseAreaAdapter = new HouseAreaAdapter(context, R.layout.item_house_filter_area, areaList);
        rvArea.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvArea.setAdapter(houseAreaAdapter);
        houseAreaAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Selecting an area clears every area and sub-area selection first
                for (int i = 0; i < houseAreaAdapter.getDatas().size(); i++) {
                    // The loop indexes areaList by the adapter's size, so the two lists must have
                    // equal length, and flags are cleared through both.
                    areaList.get(i).setIscheck(false);
                    houseAreaAdapter.getDatas().get(i).setIscheck(false);
                    for (int j = 0; j < houseAreaAdapter.getDatas().get(i).getChild().size(); j++) {
                        areaList.get(i).getChild().get(j).setIscheck(false);
                        houseAreaAdapter.getDatas().get(i).getChild().get(j).setIscheck(false);
                    }
                }

                areaList.get(position).setIscheck(true);
                houseAreaAdapter.getDatas().get(position).setIscheck(true);
                // Shows the clicked area's sub-areas as tags; their flags were just cleared, so
                // switching areas drops earlier sub-area picks.
                houseAreaTagAdapter.setDatas(houseAreaAdapter.getDatas().get(position).getChild());
                houseAreaTagAdapter.notifyDataSetChanged();

                houseAreaAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });

        clearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets every flag, then reselects the first area and its tags, the same state
                // the popup opens with.
                for (int i = 0; i < areaList.size(); i++) {
                    areaList.get(i).setIscheck(false);
                    for (int j = 0; j < areaList.get(i).getChild().size(); j++) {
                        areaList.get(i).getChild().get(j).setIscheck(false);
                    }
                }
                areaList.get(0).setIscheck(true);
                houseAreaAdapter.setDatas(areaList);
                houseAreaTagAdapter.setDatas(areaList.get(0).getChild());

                houseAreaAdapter.notifyDataSetChanged();
                houseAreaTagAdapter.notifyDataSetChanged();
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects checked sub-area ids first; for example, checked sub-areas with ids 12
                // and 15 give "12,15". Area ids are used only when no sub-area is checked.
                String ids = "";
                for (int j = 0; j < areaList.size(); j++) {
                    for (int i = 0; i < areaList.get(j).getChild().size(); i++) {
                        if (areaList.get(j).getChild().get(i).isIscheck()) {
                            if (ids.isEmpty()) {
                                ids = areaList.get(j).getChild().get(i).getArea_id();
                            } else {
                                ids = ids + "," + areaList.get(j).getChild().get(i).getArea_id();
                            }
                        }
                    }
                }
                // No sub-area checked: fall back to the checked areas, then to the selected city
                if (ids.isEmpty()) {
                    for (int i = 0; i < areaList.size(); i++) {
                        if (areaList.get(i).isIscheck()) {
                            if (ids.isEmpty()) {
                                ids = areaList.get(i).getArea_id();
                            } else {
                                ids = ids + "," + areaList.get(i).getArea_id();
                            }
                        }
                    }
                }

                // Uses the stored city id when neither loop produced an id.
                ids = ids.isEmpty() ? SharedPref.getSysString("SELE_CITY_ID") : ids;
                listener.select(ids);
                dismiss();
            }
        });

        // The first tags shown are the first area's sub-areas, matching the preselection at the
        // top.
        houseAreaTagAdapter.setDatas(areaList.get(0).getChild());

        // Being focusable and outside-touchable lets a tap outside the popup dismiss it. The popup
        // spans the full width and wraps its content in height.
        setContentView(view);
        setFocusable(true);
        setOutsideTouchable(true);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Applies the new size and touch settings to the window.
        update();
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.translucent)));
    }
}
