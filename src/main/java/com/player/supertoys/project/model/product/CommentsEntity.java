/*
 * Holds one user comment: its id, star rating, author head image and nickname, text, and a list of
 * attached ImgsEntity images. It implements Serializable, so it can be written with Java
 * serialization as part of ProductDetailDataEntity's comments list.
 */
package com.player.supertoys.project.model.product;

import java.io.Serializable;
import java.util.List;

public class CommentsEntity implements Serializable {
	
	private String commentId;//评论ID
	/**
	 * The rating is kept as a string, so it must be parsed before it is compared or averaged.
	 */
	private String star;//用户评分
	private String userHead;//用户头像
	private String userNick;//用户昵称
	private String content;//评论内容
	private List<ImgsEntity> images;
	
	public void setImages(List<ImgsEntity> images) {
		this.images = images;
	}
	
	public void setUserHead(String userHead) {
		this.userHead = userHead;
	}
	
	public void setStar(String star) {
		this.star = star;
	}
	
	public void setUserNick(String userNick) {
		this.userNick = userNick;
	}
	
	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}
	
	public void setContent(String content) {
		this.content = content;
	}
	
	public List<ImgsEntity> getImages() {
		return this.images;
	}
	
	public String getUserHead() {
		return this.userHead;
	}
	
	public String getStar() {
		return this.star;
	}
	
	public String getUserNick() {
		return this.userNick;
	}
	
	public String getCommentId() {
		return this.commentId;
	}
	
	public String getContent() {
		return this.content;
	}

}
