/*
 * A RecyclerView adapter that shows each review as a header row, up to several rows of at most
 * four photos, and a footer row. Incoming CommentBean lists are flattened into one list of mixed
 * objects. The class of each object picks the view type, and the view type picks the holder and
 * layout. The bind step then matches on the holder class and casts the object at the same
 * position.
 */
package com.valdemex.mall.ui.adapter.seller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valdemex.core.Utils.glideTransform.CircleTransform;
import com.valdemex.core.view.StarRatingView;
import com.valdemex.mall.R;
import com.valdemex.mall.model.seller.CommentBean;
import com.valdemex.mall.model.seller.CommentFooterBean;
import com.valdemex.mall.model.seller.CommentHedaerBean;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private static final int TYPE_HEADER = 0;
	private static final int TYPE_PIC = 1;
	private static final int TYPE_FOOTER = 2;
	protected LayoutInflater mInflater;
	protected Context mContext;
	/**
	 * Holds CommentHedaerBean, List<String> photo rows and CommentFooterBean in display order, so
	 * position and type always come from the same entry.
	 */
	private List<Object> list;
	
	
	/**
	 * Any object that is neither a header nor a footer counts as a photo row, so only List<String>
	 * may be placed in the list.
	 */
	@Override
	public int getItemViewType(int position) {
		Object object = list.get(position);
		
		if(object instanceof CommentHedaerBean){
			return TYPE_HEADER;
		}else if(object instanceof CommentFooterBean){
			return TYPE_FOOTER;
		}else {
			return TYPE_PIC;
		}
	}

	public CommentAdapter(Context context) {
		this.mContext = context;
		mInflater = LayoutInflater.from(context);
		this.list = new ArrayList<>();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		if(viewType == TYPE_HEADER){
			View  view = mInflater.inflate(R.layout.item_comment_header, parent,false);
			return new HeaderVH(view);
		}else if(viewType == TYPE_FOOTER){
			View  view = mInflater.inflate(R.layout.item_comment_footer, parent,false);
			return new FooterVH(view);
		}else {
			View  view = mInflater.inflate(R.layout.item_comment_pic, parent,false);
			return new PicVH(view);
		}
	
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder,int position) {
		Object object = list.get(position);
		if(holder instanceof HeaderVH){
			HeaderVH vh = (HeaderVH) holder;
			CommentHedaerBean bean = (CommentHedaerBean) object;
			RequestOptions options = new RequestOptions();
			options.transform(new CircleTransform(mContext));
			Glide.with(mContext).load(bean.getHeadImgUrl()).apply(options).into(vh.iv);
			vh.name.setText(bean.getNickName());
			vh.level.setText(bean.getLeverInfo().getLeveName());
			vh.time.setText(bean.getCommentTime());
			// The point string is doubled and truncated. For example, "4.5" gives 9 and "4.3"
			// gives 8.6, which becomes 8. An empty string gives 0, while a non-numeric string
			// makes parseFloat throw.
			vh.srv.setRate(bean.getPoint().isEmpty() ? 0 : (int)(Float.parseFloat(bean.getPoint())*2));
			vh.content.setText(bean.getContents());
		}else if(holder instanceof PicVH){
			PicVH vh = (PicVH) holder;
			// This cast holds because parseCommentBean adds nothing to the list except String
			// lists besides headers and footers.
			List<String> pics = (List<String>) object;
			// A recycled row may show more pictures than this one has: the slots left over are cleared.
			Glide.with(mContext).clear(vh.iv2);
			Glide.with(mContext).clear(vh.iv3);
			Glide.with(mContext).clear(vh.iv4);
			// iv1 is never cleared because parseCommentBean drops empty rows, so every row loads
			// at least this slot.
			if(pics.size() == 1){
				Glide.with(mContext).load(pics.get(0)).into(vh.iv1);
			}else if(pics.size() == 2){
				Glide.with(mContext).load(pics.get(0)).into(vh.iv1);
				Glide.with(mContext).load(pics.get(1)).into(vh.iv2);
			}else if(pics.size() == 3){
				Glide.with(mContext).load(pics.get(0)).into(vh.iv1);
				Glide.with(mContext).load(pics.get(1)).into(vh.iv2);
				Glide.with(mContext).load(pics.get(2)).into(vh.iv3);
			}else if(pics.size() > 3){
				Glide.with(mContext).load(pics.get(0)).into(vh.iv1);
				Glide.with(mContext).load(pics.get(1)).into(vh.iv2);
				Glide.with(mContext).load(pics.get(2)).into(vh.iv3);
				Glide.with(mContext).load(pics.get(3)).into(vh.iv4);
			}
		}else {
			FooterVH vh = (FooterVH) holder;
			CommentFooterBean bean = (CommentFooterBean) object;
			vh.name.setText(bean.getGoodsName() + " "+bean.getSpecifications());
		}
	}

	public void setDatas(List<CommentBean> list) {
		this.list = parseCommentBean(list);
		// Replaces the whole flattened list, so earlier reviews disappear.
		notifyDataSetChanged();
	}

	public void addDatas(List<CommentBean> list) {
		// Appends to the current list, so a page of reviews is added below the ones already shown.
		this.list.addAll(parseCommentBean(list));
		notifyDataSetChanged();
	}

	/**
	 * Each bean becomes one header, then its photo rows, then one footer. For example, six photos
	 * give a header, a row of four, a row of two and a footer, which is four items. The photo list
	 * must not be null, since getPics reads its size.
	 */
	private List<Object> parseCommentBean(List<CommentBean> list) {

		List<Object> lists = new ArrayList<>();
		for(CommentBean bean : list){
			CommentHedaerBean hb = new CommentHedaerBean();
			CommentFooterBean fb = new CommentFooterBean();
			List<String> pics = bean.getContentPhoto();
			hb.setCommentTime(bean.getCommentTime());
			hb.setContents(bean.getContents());
			hb.setHeadImgUrl(bean.getHeadImgUrl());
			hb.setLeverInfo(bean.getLeverInfo());
			hb.setNickName(bean.getNickName());
			hb.setPoint(bean.getPoint());
			lists.add(hb);
			for(List<String> ps:getPics(pics)){
				// getPics returns one empty row when a review has no photos, and that row is
				// skipped here.
				if(ps.size() > 0){
					lists.add(ps);
				}
			}
			fb.setGoodsName(bean.getGoodsName());
			fb.setSpecifications(bean.getSpecifications());
			lists.add(fb);
		}
		return lists;
	}
	
	@Override
    public int getItemCount() {
        return list.size();
    }

	/** The number of reviews shown (each is a header, photo rows and a footer). */
	public int getCommentCount() {
		int n = 0;
		for (Object o : list) {
			if (o instanceof CommentHedaerBean) n++;
		}
		return n;
	}
	
	 // Splits the pictures into rows of at most four
	 public static List<List<String>> getPics(List<String> pics){
		 List<List<String>> lists = new ArrayList<>();
		 if(pics.size() > 4){
			 for(int i = 0; i<pics.size()/4 ; i++){
				 List<String> p = new ArrayList<>();
				 p.add(pics.get(4 * i));
				 p.add(pics.get(4 * i + 1));
				 p.add(pics.get(4 * i + 2));
				 p.add(pics.get(4 * i + 3));
				 lists.add(p);
			 }
			 if (pics.size() % 4 > 0) {
				 // Start index of the leftover pictures. For ten pictures this is 10 - 2 = 8.
				 int last = pics.size() - pics.size() % 4;
				 List<String> p = new ArrayList<>();
				 for (int i = last; i < pics.size(); i++) {
					 p.add(pics.get(i));
				 }
				 lists.add(p);
			 }
		 }else {
			 lists.add(pics);
		 }
		return lists;
		 
	 }

	class HeaderVH extends RecyclerView.ViewHolder {
		@BindView(R.id.iv)
		ImageView iv;
		@BindView(R.id.name)
		TextView name;
		@BindView(R.id.level)
		TextView level;
		@BindView(R.id.time)
		TextView time;
		@BindView(R.id.srv)
		StarRatingView srv;
		@BindView(R.id.content)
		TextView content;

		public HeaderVH(View view) {
			super(view);
			// Binding runs in the constructor, so the fields are set before onBindViewHolder reads
			// them.
			ButterKnife.bind(this, itemView);
		}
	}

	class PicVH extends RecyclerView.ViewHolder {
		@BindView(R.id.iv1)
		ImageView iv1;
		@BindView(R.id.iv2)
		ImageView iv2;
		@BindView(R.id.iv3)
		ImageView iv3;
		@BindView(R.id.iv4)
		ImageView iv4;
		@BindView(R.id.ll)
		LinearLayout ll;
		public PicVH(View view) {
			super(view);
			ButterKnife.bind(this, itemView);
		}
	}
	
	class FooterVH extends RecyclerView.ViewHolder {
		@BindView(R.id.name)
		TextView name;
		public FooterVH(View view) {
			super(view);
			ButterKnife.bind(this, itemView);
		}
	}
}
