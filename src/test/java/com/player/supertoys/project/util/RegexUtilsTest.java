/*
 * Pins the input rules of RegexUtils with boundary cases. Mobile numbers are eleven digits
 * starting with 1, and a second digit of 2 is rejected. String lengths are checked against
 * inclusive bounds. Bank cards are 16 to 19 digits with no spaces. Identity numbers are 15 or 18
 * characters with month and check-digit rules. The last test shows that the two card checks
 * overlap on 18-digit numbers, so only checkCard tells an identity number apart.
 */
package com.player.supertoys.project.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RegexUtilsTest {

	@Test
	public void mobileIsAChineseMobileNumber() {
		assertTrue(RegexUtils.checkMobile("13800138000"));
		assertTrue(RegexUtils.checkMobile("19912345678"));
		assertFalse(RegexUtils.checkMobile("12800138000"));// 第二位不能是 2
		assertFalse(RegexUtils.checkMobile("1380013800"));// 10 位
		assertFalse(RegexUtils.checkMobile("138001380001"));// 12 位
		assertFalse(RegexUtils.checkMobile("1380013800a"));
		assertFalse(RegexUtils.checkMobile(""));
		// Null is expected to give false rather than throw.
		assertFalse(RegexUtils.checkMobile(null));
	}

	@Test
	public void lengthBoundsAreInclusive() {
		// 密码 6 到 36 位
		assertFalse(RegexUtils.checkStringLength("12345", 6, 36));
		assertTrue(RegexUtils.checkStringLength("123456", 6, 36));
		// Both ends count: 36 characters pass with a maximum of 36, and 37 fail.
		assertTrue(RegexUtils.checkStringLength(repeat('a', 36), 6, 36));
		assertFalse(RegexUtils.checkStringLength(repeat('a', 37), 6, 36));
		// 兑换码固定 14 位
		assertTrue(RegexUtils.checkStringLength("12345678901234", 14, 14));
		assertFalse(RegexUtils.checkStringLength("1234567890123", 14, 14));
		// An empty string fails because its length 0 is below the minimum of 1. Null gives false
		// the same way.
		assertFalse(RegexUtils.checkStringLength("", 1, 500));
		assertFalse(RegexUtils.checkStringLength(null, 1, 500));
	}

	@Test
	public void withdrawAccountMustBeABankCardAndNotAnIdNumber() {
		assertTrue(RegexUtils.checkBankCard("6222021234567890"));// 16 位
		assertTrue(RegexUtils.checkBankCard("6222021234567890123"));// 19 位
		assertFalse(RegexUtils.checkBankCard("622202123456789"));// 15 位
		assertFalse(RegexUtils.checkBankCard("62220212345678901234"));// 20 位
		assertFalse(RegexUtils.checkBankCard("6222 0212 3456 7890"));

		assertTrue(RegexUtils.checkCard("11010519491231002X"));
		// The check character X is accepted in lower case too.
		assertTrue(RegexUtils.checkCard("11010519491231002x"));
		assertTrue(RegexUtils.checkCard("440524188001010014"));
		assertTrue(RegexUtils.checkCard("110105491231002"));// 15 位
		// Only the last digit differs from the valid number above, so the check digit really is
		// verified.
		assertFalse(RegexUtils.checkCard("440524188001010015"));// 校验码不对
		// The month digits 13 are out of range even though the length and digits are fine.
		assertFalse(RegexUtils.checkCard("440524188013010014"));// 13 月
		assertFalse(RegexUtils.checkCard("6222021234567890"));
		assertFalse(RegexUtils.checkCard(null));

		// 一个 18 位身份证号也是 18 位数字：过了银行卡格式，再被身份证规则拦下
		assertTrue(RegexUtils.checkBankCard("440524188001010014"));
		assertTrue(RegexUtils.checkCard("440524188001010014"));
	}

	/**
	 * Builds n copies of c; n=0 gives the empty string.
	 */
	private static String repeat(char c, int n) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < n; i++) {
			sb.append(c);
		}
		return sb.toString();
	}
}
