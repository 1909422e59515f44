/*
 * Response for deposit information: code and msg come from ResultEntity, and the nested data
 * object carries the refund flag and the refundable amount.
 */
package com.player.supertoys.project.model.deposit;

import com.player.supertoys.project.model.ResultEntity;

/**
 * 押金信息：能否退押金及可退的押金
 */
public class DepositResultEntity extends ResultEntity {

	private DepositDataEntity data;

	public void setData(DepositDataEntity data) {
		this.data = data;
	}

	public DepositDataEntity getData() {
		return data;
	}

	/**
	 * Static, so it can be created without an enclosing DepositResultEntity instance.
	 */
	public static class DepositDataEntity {
		private boolean extractable;//是否可以退押金
		private String liveDeposit;//可退的押金

		public boolean isExtractable() {
			return extractable;
		}

		public void setExtractable(boolean extractable) {
			this.extractable = extractable;
		}

		public String getLiveDeposit() {
			return liveDeposit;
		}

		public void setLiveDeposit(String liveDeposit) {
			this.liveDeposit = liveDeposit;
		}
	}
}
