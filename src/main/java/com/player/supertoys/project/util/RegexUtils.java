/*
 * Validates user input with precompiled patterns: mobile numbers, string length, bank card
 * numbers, and Chinese ID numbers. 18-digit ID numbers also pass a weighted checksum on their last
 * character.
 */
package com.player.supertoys.project.util;

import java.util.regex.Pattern;

/**
 * 输入校验：手机号、长度、银行卡号、身份证号
 */
public class RegexUtils {

	// 中国大陆手机号：1 开头，第二位 3-9，共 11 位
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
	// 银行卡号：16 到 19 位数字
	private static final Pattern BANK_CARD = Pattern.compile("^\\d{16,19}$");
	// 18 位身份证：地区码 + 出生日期 + 顺序码 + 校验码（数字或 X）
	private static final Pattern ID_CARD_18 = Pattern.compile("^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[\\dXx]$");
	// 15 位身份证：地区码 + 两位年份的出生日期 + 顺序码
	private static final Pattern ID_CARD_15 = Pattern.compile("^[1-9]\\d{7}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}$");
	/**
	 * One weight for each of the first 17 digits of an 18-digit ID number.
	 */
	private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
	/**
	 * Indexed by the weighted sum mod 11. For example, a remainder of 2 requires 'X' as the last
	 * character.
	 */
	private static final String ID_CHECK_CODES = "10X98765432";

	public static boolean checkMobile(String mobile) {
		return mobile != null && MOBILE.matcher(mobile).matches();
	}

	/**
	 * 长度在 min 到 max 之间（含两端）
	 */
	public static boolean checkStringLength(String str, int min, int max) {
		// Both bounds are inclusive. A null string, or min greater than max, always gives false.
		return str != null && str.length() >= min && str.length() <= max;
	}

	public static boolean checkBankCard(String card) {
		return card != null && BANK_CARD.matcher(card).matches();
	}

	/**
	 * 身份证号：15 位，或 18 位且校验码正确
	 */
	public static boolean checkCard(String card) {
		if (card == null) {
			return false;
		}
		// 15-digit numbers are accepted on the pattern alone, with no checksum.
		if (ID_CARD_15.matcher(card).matches()) {
			return true;
		}
		if (!ID_CARD_18.matcher(card).matches()) {
			return false;
		}
		int sum = 0;
		// The 18-digit pattern has already guaranteed that the first 17 characters are digits, so
		// each char minus '0' is 0 to 9.
		for (int i = 0; i < 17; i++) {
			sum += (card.charAt(i) - '0') * ID_WEIGHTS[i];
		}
		// toUpperCase lets a lowercase x match the 'X' check code.
		return Character.toUpperCase(card.charAt(17)) == ID_CHECK_CODES.charAt(sum % 11);
	}
}
