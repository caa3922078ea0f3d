/*
 * Builds a drop-down price filter with two ways to choose: a three-column grid of preset price
 * tags and a two-thumb seek bar. Choosing one way clears the other. The constructor inflates the
 * layout and wires every listener at once through getSucc, and the last tag's value fixes the top
 * of the slider scale. Tag clicks, slider moves and the clear row all change the isCheck flags on
 * the shared bean list. The confirm button reads those flags, or the slider when no tag is
 * checked, and passes one string to PriceSortListener.select.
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
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valdemex.house.R;
import com.valdemex.house.adapter.housefilter.HouseFilterTagdapter;
import com.valdemex.house.bean.house.HouseSearchBean;
import com.valdemex.house.presenter.houefilter.HousePricePresenter;
import com.valdemex.house.view.IntervalSeekBar;

import java.util.List;

public class PricePopWindow extends PopupWindow {
    RecyclerView rvSort;
    IntervalSeekBar isPrice;
    TextView tv;
    private Context context;
    private PriceSortListener listener;
    /**
     * Top of the slider scale, parsed from the text before the first '-' in the last tag's value.
     * Slider positions become amounts as price * position / 99.
     */
    int price;
    /**
     * Holds the same leading text as price, before it is parsed.
     */
    private String maxPrice = "";

    /**
     * Receives the confirmed choice: either comma-prefixed tag values joined together, or a
     * "low-high" range taken from the slider.
     */
    public interface PriceSortListener {
        void select(String node);
    }

    /**
     * post picks the label unit: 1 shows plain amounts with one suffix, and any other value puts a
     * different unit after both ends.
     */
    public PricePopWindow(Context context, PriceSortListener priceSortListener, int post, List<HouseSearchBean.ChildBean.ParamsBean> houseSearchBeanList) {
        super(context);
        this.context = context;
        this.listener = priceSortListener;
        init(context, post, houseSearchBeanList);
    }

    private void init(Context context, int post, List<HouseSearchBean.ChildBean.ParamsBean> houseSearchBeanList) {
        getSucc(post, houseSearchBeanList);
    }

    public void showPopupWindow(View parent) {
        // A call while the window is showing closes it instead, so the same anchor tap both opens
        // and closes it.
        if (!this.isShowing()) {
            this.showAsDropDown(parent);
        } else {
            this.dismiss();
        }
    }

    /**
     * Last positions reported by the slider listener; confirm reads the seek bar itself rather
     * than these.
     */
    private int leftProg;
    private int rightProg;
    private HousePricePresenter presenter;

    /**
     * Needs a non-empty list whose last value starts with an integer. An empty list throws
     * IndexOutOfBoundsException, and a non-numeric head throws NumberFormatException.
     */
    public void getSucc(int post, List<HouseSearchBean.ChildBean.ParamsBean> priceBeanList) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_house_ftlter_price, null);
        rvSort = contentView.findViewById(R.id.rv);
        isPrice = contentView.findViewById(R.id.isPrice);
        LinearLayout llClear = contentView.findViewById(R.id.llClear);
        Button btConfirm = contentView.findViewById(R.id.btConfirm);
        tv = contentView.findViewById(R.id.tv);


        // Starts at the full range 0 to 100 with the placeholder label, the same state that a tag
        // click restores.
        isPrice.setLeftProgress(0);
        isPrice.setRightProgress(100);
        // Example: a last value of "5000-" or "5000" splits to "5000" first, so price becomes
        // 5000.
        String[] priceStr = priceBeanList.get(priceBeanList.size() - 1).getVal().split("-");
        maxPrice = priceStr[0];
        price = Integer.parseInt(priceStr[0]);
        tv.setText("/");


        HouseFilterTagdapter houseFilterTagdapter = new HouseFilterTagdapter(context, R.layout.item_house_filter_tag, priceBeanList);
        rvSort.setLayoutManager(new GridLayoutManager(context, 3));
        rvSort.setAdapter(houseFilterTagdapter);


        isPrice.setOnSeekBarChangeListener(new IntervalSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(IntervalSeekBar seekBar, int left, int right) {
                leftProg = left;
                rightProg = right;

                // Moving the slider unchecks every tag, so only the slider choice stays active.
                for (int i = 0; i < priceBeanList.size(); i++) {
                    priceBeanList.get(i).setIscheck(false);
                }
                houseFilterTagdapter.setDatas(priceBeanList);

                // A right thumb at 100 means no upper limit. Amounts use integer math: with price
                // 5000 and left at 33, 5000*33/99 = 1666.
                if (right == 100) {
                    tv.setText(price * left / 99 + "-不限");
                } else {
                    if (post == 1) {
                        tv.setText(price * left / 99 + "-" + price * right / 99 + "元");
                    } else {
                        tv.setText(price * left / 99 + "万元" + "-" + price * right / 99 + "万元");
                    }
                }
            }
        });

        houseFilterTagdapter.setHouseFilterTagListener(new HouseFilterTagdapter.HouseFilterTagListener() {
            @Override
            public void select(int pos) {
                isPrice.setLeftProgress(0);
                isPrice.setRightProgress(100);
                tv.setText("/");
                for (int i = 0; i < priceBeanList.size(); i++) {
                    if (i == pos) {
                        houseFilterTagdapter.getDatas().get(pos).setIscheck(!houseFilterTagdapter.getDatas().get(pos).isIscheck());
                    }
                }
                houseFilterTagdapter.notifyDataSetChanged();
            }
        });

        llClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < priceBeanList.size(); i++) {
                    priceBeanList.get(i).setIscheck(false);
                }
                houseFilterTagdapter.setDatas(priceBeanList);
            }
        });

        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each checked tag adds "," plus its value, so the result starts with a comma, for
                // example ",0-1000,1000-2000". With no tag checked the slider range is sent
                // instead, and a right thumb at 100 sends 999999 as the upper end.
                String priceIndex = "";
                //选择标签
                for (int i = 0; i < priceBeanList.size(); i++) {
                    if (priceBeanList.get(i).isIscheck()) {
                        priceIndex = priceIndex + "," + priceBeanList.get(i).getVal();
                    }
                }
                //选择滑动
                if (priceIndex.isEmpty()) {
                    if (isPrice.getRightProgress() == 100) {
                        priceIndex = price * isPrice.getLeftProgress() / 99 + "-" + "999999";
                    } else {
                        priceIndex = price * isPrice.getLeftProgress() / 99 + "-" + price * isPrice.getRightProgress() / 99;
                    }
                }
                listener.select(priceIndex);
            }
        });


        // The window spans the full width and wraps its content height. Because it is focusable
        // and touchable outside, a tap outside closes it.
        setContentView(contentView);
        setFocusable(true);
        setOutsideTouchable(true);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        update();
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.translucent)));

    }
}
