/*
 * Shows a list of product comments in an UltimateViewAdapter-based RecyclerView, one row per
 * CommentsEntity. onCreateViewHolder inflates the comment row, and MyViewHolder binds its widgets
 * through ButterKnife. onBindViewHolder then fills the nickname, text, star rating, avatar and up
 * to three photo thumbnails, sized to the width and height given to the constructor. When a custom
 * header view is set, adapter positions are one ahead of list indices, and photo taps go to the
 * registered IOnCommentListener as the list index plus the photo slot 0 to 2. The list is held by
 * reference, and the editing methods pass that same list to the base-class helpers.
 */
package com.player.supertoys.project.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.player.supertoys.project.R;
import com.player.supertoys.project.listener.IOnCommentListener;
import com.player.supertoys.project.model.product.CommentsEntity;
import com.player.supertoys.project.model.product.ImgsEntity;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.util.fresco.FrescoUtils;
import com.player.supertoys.project.util.fresco.InstrumentedDraweeView;
import com.player.supertoys.project.view.ultimate.UltimateViewAdapter;

import java.util.List;

/**
 * 说明：评论内容适配器
 * */
public class CommentsAdapter extends UltimateViewAdapter{
	private List<CommentsEntity> list;
	private Context context;
	private IOnCommentListener iOnCommentListener;
	private int commentWidth = 0;
	private int commentHeight = 0;

	/**
	 * width and height are the pixel size of each photo thumbnail. They are used both as the
	 * views' layout params and as the size passed to displayImage.
	 */
	public CommentsAdapter(Context context, List<CommentsEntity> list, int width, int height){
		this.list = list;
		this.context = context;
		commentWidth = width;
		commentHeight = height;
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder oldViewHolder, final int position) {
		// Only rows that map to list entries are bound. With a header, positions 1 to list.size()
		// qualify and 0 is the header; without one, positions 0 to list.size()-1 qualify. For
		// example, with a header and 3 comments, position 0 is skipped, positions 1 to 3 bind
		// entries 0 to 2, and anything past 3 is skipped.
		if(position < getItemCount() && (customHeaderView != null ? position <= list.size() : position < list.size()) && (customHeaderView == null || position > 0)){
			final MyViewHolder commentViewHolder = (MyViewHolder) oldViewHolder;
			// With a header, adapter position 1 maps to list entry 0, so one is subtracted.
			CommentsEntity commentsEntity = list.get(customHeaderView != null ? position - 1 : position);
			commentViewHolder.userNick.setText(commentsEntity.getUserNick());
			commentViewHolder.contents.setText(commentsEntity.getContent());
			// calculateStar is given the star value as a string. If it throws, the exception is
			// printed and the rating bar keeps its previous value, which on a recycled holder is
			// the last bound comment's rating.
			try{
				commentViewHolder.ratingBar.setRating(PublicTools.calculateStar("" + commentsEntity.getStar()));
			}catch(Exception e){
				e.printStackTrace();
			}
			//头像
			FrescoUtils.displayImage(commentViewHolder.userHead, PublicTools.judgeImageUrl(commentsEntity.getUserHead()));
			// The sizes are applied on every bind, before visibility is decided, so each recycled
			// holder ends up with the constructor's dimensions.
			commentViewHolder.image1.getLayoutParams().width = commentWidth;
			commentViewHolder.image1.getLayoutParams().height = commentHeight;
			commentViewHolder.image2.getLayoutParams().width = commentWidth;
			commentViewHolder.image2.getLayoutParams().height = commentHeight;
			commentViewHolder.image3.getLayoutParams().width = commentWidth;
			commentViewHolder.image3.getLayoutParams().height = commentHeight;
			//最多显示3图
			final int itemPosition = customHeaderView != null ? position - 1 : position;
			// A null or empty image list sets the whole strip to GONE, so it takes no space in the
			// row.
			if(commentsEntity.getImages() != null && commentsEntity.getImages().size() > 0){
				commentViewHolder.imageLayout.setVisibility(View.VISIBLE);
				int size = commentsEntity.getImages().size();
				// All three slots are first reset to INVISIBLE because holders are recycled, and a
				// slot shown for an earlier comment must not linger. INVISIBLE keeps each slot's
				// space in the layout.
				commentViewHolder.image1.setVisibility(View.INVISIBLE);
				commentViewHolder.image2.setVisibility(View.INVISIBLE);
				commentViewHolder.image3.setVisibility(View.INVISIBLE);
				// Only the first three images are shown. For example, with size 2, image1 and
				// image2 load entries 0 and 1 from their thumb paths, passed through
				// judgeImageUrl, while image3 stays invisible.
				if(size > 0){
					commentViewHolder.image1.setVisibility(View.VISIBLE);
					ImgsEntity imgsEntity = commentsEntity.getImages().get(0);
					FrescoUtils.displayImage(commentViewHolder.image1, PublicTools.judgeImageUrl(imgsEntity.getThumb().getPath()), commentWidth, commentHeight);
				}
				if(size > 1){
					commentViewHolder.image2.setVisibility(View.VISIBLE);
					ImgsEntity imgsEntity = commentsEntity.getImages().get(1);
					FrescoUtils.displayImage(commentViewHolder.image2, PublicTools.judgeImageUrl(imgsEntity.getThumb().getPath()), commentWidth, commentHeight);
				}
				if(size > 2){
					commentViewHolder.image3.setVisibility(View.VISIBLE);
					ImgsEntity imgsEntity = commentsEntity.getImages().get(2);
					FrescoUtils.displayImage(commentViewHolder.image3, PublicTools.judgeImageUrl(imgsEntity.getThumb().getPath()), commentWidth, commentHeight);
				}
				// Listeners are set on all three slots whatever the image count. The listener
				// field is read at tap time, so a listener registered after binding still receives
				// taps, and taps are ignored while none is set.
				commentViewHolder.image1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(iOnCommentListener != null){
							iOnCommentListener.onImageClick(itemPosition, 0);
						}
					}
				});
				commentViewHolder.image2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(iOnCommentListener != null){
							iOnCommentListener.onImageClick(itemPosition, 1);
						}
					}
				});
				commentViewHolder.image3.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(iOnCommentListener != null){
							iOnCommentListener.onImageClick(itemPosition, 2);
						}
					}
				});
			}else{
				commentViewHolder.imageLayout.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Counts only comment entries, not the header row.
	 */
	@Override
	public int getAdapterItemCount() {
		return list.size();
	}

	/**
	 * The row is inflated with no parent, so it is given MATCH_PARENT width and WRAP_CONTENT
	 * height explicitly. Inflating without a root drops the layout params from the XML root.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.toy_adapter_comment, null);
		v1.setLayoutParams(layoutParams);
		return new MyViewHolder(v1);
	}
	/**
	 * insert, remove, clear and swapPositions pass this adapter's list to the same-named
	 * base-class helpers, so they act on the list the caller supplied.
	 */
	public void insert(CommentsEntity item, int position) {
		insert(list, item, position);
	}
	public void remove(int position) {
        remove(list, position);
    }
    public void clear() {
        clear(list);
    }
    /**
     * The selection methods only forward to UltimateViewAdapter.
     */
    public void toggleSelection(int pos) {
        super.toggleSelection(pos);
    }
    public void setSelected(int pos){
        super.setSelected(pos);
    }
    public void clearSelection(int pos) {
        super.clearSelection(pos);
    }
    public void swapPositions(int from, int to) {
        swapPositions(list, from, to);
    }
    /**
     * Can be set or replaced at any time, because the click handlers read the field when tapped.
     */
    public void setiOnCommentListener(IOnCommentListener iOnCommentListener){
    	this.iOnCommentListener = iOnCommentListener;
    }
	
	/**
	 * Holds the comment row's widgets, which ButterKnife.inject assigns from itemView in the
	 * constructor.
	 */
	class MyViewHolder extends RecyclerView.ViewHolder{
		@InjectView(R.id.toy_adapter_comment_nick) public TextView userNick;//用户昵称
		@InjectView(R.id.toy_adapter_comment_baby_nick) public TextView babyNick;//可能没有 babyNick
		@InjectView(R.id.toy_adapter_comment_content) public TextView contents;//评论内容
		@InjectView(R.id.toy_adapter_comment_rating) public RatingBar ratingBar;//评论评分
		@InjectView(R.id.base_fresco_oval_imageview) public InstrumentedDraweeView userHead;//用户头像
		@InjectView(R.id.base_fresco_centercrop1_imageView) public InstrumentedDraweeView image1;//可能没有 用户上传的图片
		@InjectView(R.id.base_fresco_centercrop2_imageView) public InstrumentedDraweeView image2;
		@InjectView(R.id.base_fresco_centercrop3_imageView) public InstrumentedDraweeView image3;
		@InjectView(R.id.toy_adapter_comment_image_layout) public LinearLayout imageLayout;//图片布局
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
	}

}
