/*
 * One day that can be booked for delivery, with text flags for the morning and afternoon slots;
 * Boolean.parseBoolean turns "true" into true and anything else, null included, into false.
 */
package com.player.supertoys.project.model.order;

/**
 * 可预约送货的日期：day 为毫秒时间戳文本，morning、afternoon 为 "true"/"false" 表示上午、下午能否预约
 */
public class BookingDaysEntity {
	private String day;
	private String morning;
	private String afternoon;

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public String getMorning() {
		return morning;
	}

	public void setMorning(String morning) {
		this.morning = morning;
	}

	public String getAfternoon() {
		return afternoon;
	}

	public void setAfternoon(String afternoon) {
		this.afternoon = afternoon;
	}
}
