/*
 * Response to starting a payment. The nested data object carries the fields for several payment
 * channels at once, so for any one channel only its own fields are of use. Every value is a string
 * and can be handed on to the payment client as it is.
 */
package com.player.supertoys.project.model.pay;

import com.player.supertoys.project.model.ResultEntity;

/**
 * 发起支付的返回：tradeId 为交易号；tn 为银联流水号；signContent 为支付宝的签名串；
 * partnerid、prepayid、noncestr、timestamp、sign 为微信支付的参数
 */
public class TradeResultEntity extends ResultEntity {

	private TradeDataEntity data;

	public void setData(TradeDataEntity data) {
		this.data = data;
	}

	public TradeDataEntity getData() {
		return data;
	}

	public static class TradeDataEntity {
		private String tradeId;
		/**
		 * Used by the bank card channel; the signed string and the remaining fields belong to the
		 * other channels.
		 */
		private String tn;
		private String signContent;
		/**
		 * partnerid, prepayid, noncestr, timestamp and sign form one group and are used together.
		 */
		private String partnerid;
		private String prepayid;
		private String noncestr;
		/**
		 * Kept as text like the rest, so it is passed on without conversion.
		 */
		private String timestamp;
		private String sign;

		public String getTradeId() {
			return tradeId;
		}

		public void setTradeId(String tradeId) {
			this.tradeId = tradeId;
		}

		public String getTn() {
			return tn;
		}

		public void setTn(String tn) {
			this.tn = tn;
		}

		public String getSignContent() {
			return signContent;
		}

		public void setSignContent(String signContent) {
			this.signContent = signContent;
		}

		public String getPartnerid() {
			return partnerid;
		}

		public void setPartnerid(String partnerid) {
			this.partnerid = partnerid;
		}

		public String getPrepayid() {
			return prepayid;
		}

		public void setPrepayid(String prepayid) {
			this.prepayid = prepayid;
		}

		public String getNoncestr() {
			return noncestr;
		}

		public void setNoncestr(String noncestr) {
			this.noncestr = noncestr;
		}

		public String getTimestamp() {
			return timestamp;
		}

		public void setTimestamp(String timestamp) {
			this.timestamp = timestamp;
		}

		public String getSign() {
			return sign;
		}

		public void setSign(String sign) {
			this.sign = sign;
		}
	}
}
