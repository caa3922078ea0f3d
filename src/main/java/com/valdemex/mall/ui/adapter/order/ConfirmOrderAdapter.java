/*
 * Turns the checkout contents into one flat list of rows per store: a header, its product rows,
 * and a footer bean holding delivery and discount data. setDatas computes each store's discounted
 * subtotal and delivery fee, stores them on the footer beans, and reports the item count and grand
 * total through ReCal. Binding reads those beans back. Picking a delivery option in the footer
 * updates the bean and adjusts the running total held in the adapter, without recomputing the
 * other stores. Notes typed in a footer are written straight onto its bean.
 */
package com.valdemex.mall.ui.adapter.order;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.picker.SinglePicker;

import com.bumptech.glide.Glide;
import com.valdemex.core.Utils.Arith;
import com.valdemex.mall.R;
import com.valdemex.mall.model.cart.CartFarmBean;
import com.valdemex.mall.model.cart.CartProductBean;
import com.valdemex.mall.model.order.DeliveryCostBean;
import com.valdemex.mall.model.order.StoreDeliveryBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ConfirmOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context mContext;
    protected LayoutInflater mInflater;
    /**
     * Mixed row objects; the class of each entry decides its view type.
     */
    private List<Object> list;
    private ReCal reCal;
    /**
     * Grand total across stores, including delivery fees; setDatas sets it and the picker adjusts
     * it incrementally.
     */
    private double total;
    private double discount;

    private static final int TYPE_VENDOR = 0;//农场商池子
    private static final int TYPE_GOODS = 1;//商品池子
    private static final int TYPE_FOOTER = 2;//底部

    public ConfirmOrderAdapter(Context context, ReCal reCal) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        list = new ArrayList<>();
        this.reCal = reCal;
    }


    /**
     * The map must hold a delivery bean for every farm id; a missing one makes map.get return
     * null, and the setNum call then throws.
     */
    public void setDatas(List<CartFarmBean> datas, Map<String, StoreDeliveryBean> map,double discount) {
        this.discount =discount;
        List<Object> tmp = new ArrayList<>();
        int num = 0;
        double total = 0;//总价
        for (CartFarmBean farmBean : datas) {
            tmp.add(farmBean);
            tmp.addAll(farmBean.getProducts());
            StoreDeliveryBean deliveryBean= map.get(farmBean.getFarmId());
            deliveryBean.setNum(farmBean.getProducts().size());
            // The first delivery option is selected on every refresh, so the fee computed below
            // always uses index 0.
            deliveryBean.setSeleDeliver(0);
            deliveryBean.setProductTotal(getProductTotal(farmBean));
            deliveryBean.setTotal(getTotal(farmBean,deliveryBean,discount));
            //运费
            deliveryBean.setDelCost(getDelCost(deliveryBean.getProductTotal(),0,deliveryBean));
            tmp.add(deliveryBean);
            for (CartProductBean bean : farmBean.getProducts()) {
                // num counts product amounts, while the footer's num is the number of product
                // rows: amounts 2 and 3 give the footer 2 and ReCal 5.
                num += Integer.parseInt(bean.getProductAmount());
            }
            //店铺小记
            double store_total=Arith.add(deliveryBean.getTotal(),deliveryBean.getDelCost());
            total=Arith.add(total,store_total);

        }
        // The list is replaced whole, so every row is redrawn by the notify below.
        list = tmp;
        reCal.setNum(num);
        reCal.setTotal(total);
        // Kept so that showWheelPick can swap one store's fee without walking every store again.
        this.total=total;
        notifyDataSetChanged();
    }
    /**获取当前农场商品总额
     * */
    private double getProductTotal(CartFarmBean cartFarmBean){
        double productTotal=0;
        for (CartProductBean productBean:cartFarmBean.getProducts()){
            // Price times amount goes through Arith and comes back as text that is parsed, so a
            // non-numeric price or amount throws here.
            productTotal =Arith.add(productTotal,Double.parseDouble(Arith.mul(productBean.getProductPrice(),productBean.getProductAmount())));
        }
        return productTotal;
    }
    /**获取每个店铺的总金额
     * */
    private double getTotal(CartFarmBean cartFarmBean, StoreDeliveryBean storeDeliveryBean,double discount ){
        //查看是否有店铺的满减优惠活动
        double productTotal =0;
        // Stays 0 unless the final value is positive, so a coupon larger than the goods yields 0
        // and never a negative subtotal.
        double total =0;//小计
        for (CartProductBean productBean:cartFarmBean.getProducts()){
            productTotal =Arith.add(productTotal,Double.parseDouble(Arith.mul(productBean.getProductPrice(),productBean.getProductAmount())));
        }
        double total_val=productTotal;
        // The spend threshold is tested on the pre-discount sum. For example, 120 with a 100
        // threshold and a 20 cut becomes 100; ×0.9 gives 90; less a 5 coupon gives 85.
        if(Double.parseDouble(storeDeliveryBean.getOrderCut())!=0&&total_val>=Double.parseDouble(storeDeliveryBean.getOrderFull())){
            total_val=Arith.sub(productTotal,Double.parseDouble(storeDeliveryBean.getOrderCut()));
        }
        // The discount is a multiplier applied after the store cut, and the result is rounded to
        // two places before the coupon is taken off.
        total_val= Arith.mul(total_val,discount);
        total_val= Arith.round(total_val,2);
        //查看是否店铺使用优惠券 总价要减去优惠券面额
        total_val=Arith.sub(total_val,Double.parseDouble(storeDeliveryBean.getCouponFee()));
        if(total_val>0){
            total = total_val;
        }
        return total;
    }
    /**获取每个店铺的运费
     * @param productTotal 当前店铺的商品总价
     * @param seleDeliver 当前选中快递
     * @param storeDeliveryBean 各店铺的订单总金额等信息
     * */
    private double getDelCost(double productTotal, int seleDeliver,StoreDeliveryBean storeDeliveryBean){
        // The fee is charged only below the option's free threshold. With free_total 99 and fee
        // 10, a 80 order pays 10 and a 120 order pays 0. A store with no options pays 0, and
        // seleDeliver must be a valid index in the list.
        double fee =0;
        if(!storeDeliveryBean.getDelivery().isEmpty()) {
            if (!(productTotal>= Double.parseDouble(storeDeliveryBean.getDelivery().get(seleDeliver).getFree_total()))) {
                fee = Double.parseDouble(storeDeliveryBean.getDelivery().get(seleDeliver).getFee());
            }
        }
        return fee;
    }

    @Override
    public int getItemViewType(int position) {
        // Any entry that is neither a farm nor a product is treated as a footer and later cast to
        // StoreDeliveryBean.
        Object object = list.get(position);
        if (object instanceof CartFarmBean) {
            return TYPE_VENDOR;
        } else if (object instanceof CartProductBean) {
            return TYPE_GOODS;
        } else {
            return TYPE_FOOTER;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_VENDOR) {
            View view = mInflater.inflate(R.layout.item_confirm_vendor, parent, false);
            return new VendorVH(view);
        } else if (viewType == TYPE_GOODS) {
            View view = mInflater.inflate(R.layout.item_confim_goods, parent, false);
            return new GoodsVH(view);
        } else {
            View view = mInflater.inflate(R.layout.item_farm_info, parent, false);
            return new FooterVH(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        Object object = list.get(position);
        if (holder instanceof VendorVH) {
            CartFarmBean bean = (CartFarmBean) object;
            ((VendorVH) holder).name.setText(bean.getFarmName());
            Glide.with(mContext).load(bean.getFarmIcon()).into(((VendorVH) holder).farm_icon);
        } else if (holder instanceof GoodsVH) {
            CartProductBean bean = (CartProductBean) object;
            Glide.with(mContext).load(bean.getProductCover()).into(((GoodsVH) holder).iv);
            ((GoodsVH) holder).name.setText(bean.getProductName());
            ((GoodsVH) holder).cost.setText("¥"+bean.getProductPrice());
            ((GoodsVH) holder).num.setText("x"+bean.getProductAmount());
        } else {
            final FooterVH footerVH=(FooterVH) holder;
            final StoreDeliveryBean storeDeliveryBean = (StoreDeliveryBean) object;
            if(!storeDeliveryBean.getDelivery().isEmpty()) {
                footerVH.deliver.setVisibility(View.VISIBLE);
                // Shows the description of the option currently selected on the bean, not of the
                // first option.
                footerVH.deliver.setText(storeDeliveryBean.getDelivery().get(storeDeliveryBean.getSeleDeliver()).getDes());
                // The position is captured at bind time and passed on, so the picker refreshes
                // this footer row.
                footerVH.rl_deliver.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!storeDeliveryBean.getDelivery().isEmpty()) {
                            showWheelPick(storeDeliveryBean, position);
                        }
                    }
                });
            }else{
                footerVH.deliver.setVisibility(View.GONE);
                // Removing the listener stops a recycled row from opening the picker for the store
                // it showed before.
                footerVH.rl_deliver.setOnClickListener(null);
            }
            // The spend-threshold row appears only when a cut amount is set; the coupon row below
            // follows the same rule for the coupon fee.
            if(Double.parseDouble(storeDeliveryBean.getOrderCut())!=0) {
                footerVH.rl_act.setVisibility(View.VISIBLE);
                footerVH.store_act.setText("满"+storeDeliveryBean.getOrderFull()+"减"+storeDeliveryBean.getOrderCut());
            }else{
                footerVH.rl_act.setVisibility(View.GONE);
            }
            if(Double.parseDouble(storeDeliveryBean.getCouponFee())!=0) {
                footerVH.rl_quan.setVisibility(View.VISIBLE);
                footerVH.quan.setText("-"+storeDeliveryBean.getCouponFee());
            }else{
                footerVH.rl_quan.setVisibility(View.GONE);
            }
            footerVH.product_num.setText("共" + storeDeliveryBean.getNum() + "件商品，小计：");
            footerVH.cost.setText("¥"+Arith.add(storeDeliveryBean.getTotal(),storeDeliveryBean.getDelCost()));
            // The fee is recomputed for the current selection, but the text shows the option's
            // full fee, and only when that fee is actually charged.
            if(getDelCost(storeDeliveryBean.getProductTotal(),storeDeliveryBean.getSeleDeliver(),storeDeliveryBean)!=0) {
                footerVH.deliver_cost.setVisibility(View.VISIBLE);
                if(!storeDeliveryBean.getDelivery().isEmpty()) {
                    footerVH.deliver_cost.setText("（含运费¥" + storeDeliveryBean.getDelivery().get(storeDeliveryBean.getSeleDeliver()).getFee() + ")");
                }
            }else{
                footerVH.deliver_cost.setVisibility(View.GONE);
            }
            // Note text is written into the footer's bean, so the value lives on the bean rather
            // than in the view. A recycled footer drops the watcher of the store it showed before.
            footerVH.note.removeTextChangedListener(footerVH.watcher);
            // The saved note is loaded while no watcher is attached, so filling the field does not
            // write back into any bean.
            footerVH.note.setText(storeDeliveryBean.getUserNote());
            // The watcher is kept on the holder so the next bind of this row can detach it.
            footerVH.note.addTextChangedListener(footerVH.watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    storeDeliveryBean.setUserNote(s.toString());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class VendorVH extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.farm_icon)
        ImageView farm_icon;

        public VendorVH(View itemView) {
            super(itemView);
            // Fills the annotated fields from the row by id.
            ButterKnife.bind(this, itemView);
        }
    }

    class GoodsVH extends RecyclerView.ViewHolder {
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.spec)
        TextView spec;
        @BindView(R.id.cost)
        TextView cost;
        @BindView(R.id.num)
        TextView num;

        public GoodsVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class FooterVH extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_deliver)
        RelativeLayout rl_deliver;
        @BindView(R.id.deliver)
        TextView deliver;
        @BindView(R.id.rl_act)
        RelativeLayout rl_act;
        @BindView(R.id.store_act)
        TextView store_act;
        @BindView(R.id.rl_quan)
        RelativeLayout rl_quan;
        @BindView(R.id.quan)
        TextView quan;
        @BindView(R.id.product_num)
        TextView product_num;

        @BindView(R.id.cost)
        TextView cost;
        @BindView(R.id.deliver_cost)
        TextView deliver_cost;
        @BindView(R.id.note)
        EditText note;
        /**
         * The note watcher currently attached to this row, or null before the first bind.
         */
        TextWatcher watcher;

        public FooterVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }


    /**
     * Receives the checkout figures. setDatas calls both methods; a delivery pick calls only
     * setTotal.
     */
    public interface ReCal {
        void setNum(int num);

        void setTotal(double total);
    }

    private void showWheelPick(final StoreDeliveryBean storeDeliveryBean, final int pos) {
        // mContext must be an Activity; any other context fails on this cast.
        SinglePicker<DeliveryCostBean> picker = new SinglePicker<>((Activity) mContext, storeDeliveryBean.getDelivery());
        picker.setCanceledOnTouchOutside(false);
        // The picker always opens on the first option, not on the store's current selection.
        picker.setSelectedIndex(0);
        picker.setCycleDisable(true);
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<DeliveryCostBean>() {
            @Override
            public void onItemPicked(int index, DeliveryCostBean item) {
                //改变运费和总价
                storeDeliveryBean.setSeleDeliver(index);
                // The old fee is subtracted before setDelCost overwrites it. For example, a total
                // of 200 with an old fee of 10 and a new fee of 0 becomes 190.
                total=Arith.add(Arith.sub(total,storeDeliveryBean.getDelCost()),getDelCost(storeDeliveryBean.getProductTotal(),index,storeDeliveryBean));
                reCal.setTotal(total);
                storeDeliveryBean.setDelCost(getDelCost(storeDeliveryBean.getProductTotal(),index,storeDeliveryBean));
                // Only this footer row is redrawn; the other stores' rows keep their values.
                notifyItemChanged(pos);
            }
        });
        picker.show();
    }

}
