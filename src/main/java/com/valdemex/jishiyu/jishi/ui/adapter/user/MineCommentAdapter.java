/*
 * Binds each of the user's own comments into a list row: name, avatar cropped to a circle,
 * mechanic, star rating, score, time, text, address and a grid of attached pictures. getPics cuts
 * the picture URLs into groups of up to four. convert then inflates one row layout per group and
 * fills its image slots. Delete taps are passed back through the OnEv callback with the row's
 * position, so the owner of the list decides what removing it means.
 */
package com.valdemex.jishiyu.jishi.ui.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valdemex.core.Utils.glideTransform.CircleTransform;
import com.valdemex.core.adpater.CommonAdapter;
import com.valdemex.core.adpater.ViewHolder;
import com.valdemex.core.view.StarRatingView;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.model.user.MineCommentBean;

import java.util.ArrayList;
import java.util.List;

public class MineCommentAdapter extends CommonAdapter<MineCommentBean>{

    /**
     * Callback the hosting screen supplies to handle a delete tap; it receives the adapter
     * position of the tapped row.
     */
    public interface OnEv {

        void onDelete(int position);
    }

    private OnEv onEv;

    public MineCommentAdapter(Context context, int layoutId, List<MineCommentBean> datas,OnEv onEv) {
        super(context, layoutId, datas);
        this.onEv = onEv;
    }

    @Override
    public void convert(ViewHolder holder, MineCommentBean mineCommentBean, final int position) {
        holder.setText(R.id.name,mineCommentBean.getCname());
        // The position is captured when the row is bound, so onDelete receives the index this row
        // had at that moment.
        holder.setOnClickListener(R.id.delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEv.onDelete(position);
            }
        });
        RequestOptions options = new RequestOptions();
        options.transform(new CircleTransform(mContext));
        Glide.with(mContext).load(mineCommentBean.getPic()).apply(options).into((ImageView) holder.getView(R.id.iv));
        holder.setText(R.id.mechanic_name,mineCommentBean.getRepairBy());
        StarRatingView srv = (StarRatingView) holder.getView(R.id.srv);
        // The score string is parsed as a decimal and doubled, so a score of 4.5 sets a rate of 9
        // on the star view; text that is not a number makes parseDouble throw.
        srv.setRate((int) (Double.parseDouble(mineCommentBean.getScore())*2));
        holder.setText(R.id.score,mineCommentBean.getScore());
        holder.setText(R.id.time,mineCommentBean.getComment_time());
        holder.setText(R.id.content,mineCommentBean.getComment_content());
        holder.setText(R.id.address,mineCommentBean.getAddress());
        LinearLayout ll_iv_root = (LinearLayout) holder.getView(R.id.ll_iv_root);
        // Rows are reused, so picture rows left from an earlier comment are cleared before this
        // comment's pictures are added.
        ll_iv_root.removeAllViews();
        if (mineCommentBean.getCommentPics()!=null && mineCommentBean.getCommentPics().size()>0){
            List<List<String>> groupPics = getPics(mineCommentBean.getCommentPics());
            for (List<String> imgs : groupPics) {
                LinearLayout ll = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_mine_comment_pic,ll_iv_root,false);
                ll_iv_root.addView(ll);
                ImageView iv_1 = ll.findViewById(R.id.iv1);
                ImageView iv_2 = ll.findViewById(R.id.iv2);
                ImageView iv_3 = ll.findViewById(R.id.iv3);
                ImageView iv_4 = ll.findViewById(R.id.iv4);
                // The cases fall through on purpose: a group of 3 loads imgs[2] into iv3, then
                // imgs[1] into iv2, then imgs[0] into iv1, and leaves iv4 empty.
                switch (imgs.size()) {
                    case 4:
                        Glide.with(mContext).load(imgs.get(3)).into(iv_4);
                    case 3:
                        Glide.with(mContext).load(imgs.get(2)).into(iv_3);
                    case 2:
                        Glide.with(mContext).load(imgs.get(1)).into(iv_2);
                    case 1:
                        Glide.with(mContext).load(imgs.get(0)).into(iv_1);
                }
            }
        }
    }

    // Splits the pictures into rows of at most four
    public static List<List<String>> getPics(List<String> pics){
        // A list of more than four is copied into new groups, while a list of four or fewer, even
        // an empty one, is added itself as the only group.
        List<List<String>> lists = new ArrayList<>();
        if ( pics.size() > 4){
            // pics.size() / 4 full groups come first; for 10 pictures that is two groups, holding
            // indices 0-3 and 4-7.
            for (int j = 0; j < pics.size() / 4; j++) {
                List<String> group = new ArrayList<>();
                group.add(pics.get(j*4));
                group.add(pics.get(j*4+1));
                group.add(pics.get(j*4+2));
                group.add(pics.get(j*4+3));
                lists.add(group);
            }
            // The leftover pictures form a last, shorter group; for 10 pictures remain is 2 and
            // the group holds indices 8 and 9, while a count such as 8 adds no extra group.
            int remain = pics.size()%4;
            if (remain > 0){
                List<String> group = new ArrayList<>();
                for (int k = pics.size()-remain; k < pics.size(); k++) {
                    group.add(pics.get(k));
                }
                lists.add(group);
            }
        }else {
            lists.add(pics);
        }
        return lists;
    }
}
