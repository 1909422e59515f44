/*
 * Wraps one page of comment results: the inherited ResultEntity fields plus a data object that
 * pairs the comments with their own page and count summary. The nesting runs from
 * CommentsResultEntity to CommentDataEntity to CommentListInfoEntity. Both inner levels are
 * non-static, so each CommentListInfoEntity belongs to a CommentDataEntity, which in turn belongs
 * to a CommentsResultEntity.
 */
package com.player.supertoys.project.model.product;

import com.player.supertoys.project.model.ResultEntity;

import java.util.List;

public class CommentsResultEntity extends ResultEntity {
	
	private CommentDataEntity data;
	
	public void setData(CommentDataEntity data) {
		this.data = data;
	}
	
	public CommentDataEntity getData() {
		return this.data;
	}
	
	
	public class CommentDataEntity {
		
		/**
		 * This summary type is its own, not the shared ListInfoEntity used by the product lists;
		 * besides paging, it carries counts per kind of comment.
		 */
		private CommentListInfoEntity listInfo;
		private List<CommentsEntity> list;
		
		public void setListInfo(CommentListInfoEntity listInfo) {
			this.listInfo = listInfo;
		}
		
		public void setList(List<CommentsEntity> list) {
			this.list = list;
		}
		
		public CommentListInfoEntity getListInfo() {
			return this.listInfo;
		}
		
		public List<CommentsEntity> getList() {
			return this.list;
		}
		
		public class CommentListInfoEntity {
			
			/**
			 * All counts and page values are strings and nothing ties them together, so badCount,
			 * mediumCount and goodCount need not add up to totalCount as stored here. Parse them
			 * before any arithmetic.
			 */
			private String badCount;//差评数量
			private String mediumCount;//中评数量
			private String goodCount;//好评数量
			private String pageNo;//当前页
			private String pageSize;//每页数目
			private String totalCount;//总数
			private String haveImageCount;//有图像的评论数
			
			public void setBadCount(String badCount) {
				this.badCount = badCount;
			}
			
			public void setMediumCount(String mediumCount) {
				this.mediumCount = mediumCount;
			}
			
			public void setGoodCount(String goodCount) {
				this.goodCount = goodCount;
			}
			
			public void setPageNo(String pageNo) {
				this.pageNo = pageNo;
			}
			
			public void setPageSize(String pageSize) {
				this.pageSize = pageSize;
			}
			
			public void setTotalCount(String totalCount) {
				this.totalCount = totalCount;
			}
			
			public void setHaveImageCount(String haveImageCount) {
				this.haveImageCount = haveImageCount;
			}
			
			public String getBadCount() {
				return this.badCount;
			}
			
			public String getMediumCount() {
				return this.mediumCount;
			}
			
			public String getGoodCount() {
				return this.goodCount;
			}
			
			public String getPageNo() {
				return this.pageNo;
			}
			
			public String getPageSize() {
				return this.pageSize;
			}
			
			public String getTotalCount() {
				return this.totalCount;
			}
			
			public String getHaveImageCount() {
				return this.haveImageCount;
			}
		}

	}
}
