/*
 * Converts between timestamps and formatted date strings for display, using SimpleDateFormat with
 * the device's default locale and time zone. Most formatters take a millisecond timestamp as a
 * string, read it with Long.valueOf, and return an empty string when parsing or formatting throws;
 * formatServiceTime0 and formatServiceTime1 also accept 10-digit second timestamps. The relative
 * formatters 6, 7 and 8 render the target as "yyyy.MM.dd HH:mm:ss", cut fixed character ranges out
 * of it, and compare them with the current time from getCurrentTime. The two weekday helpers
 * append a localized weekday name chosen from Calendar.DAY_OF_WEEK.
 */
package com.player.supertoys.project.tool;

import android.content.Context;

import com.player.supertoys.project.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeTools {
	// 获得当前时间戳
	public static String getStamp() {
		long time = System.currentTimeMillis();// 把毫秒转化成String类型
		// Keeps the first 10 digits of the millisecond count, which are whole seconds while the
		// count has 13 digits: 1234567890123 becomes "1234567890".
		return ("" + time).substring(0, 10);
	}

	// 字符串格式的时间转化成时间戳
	public static String tranFormatTime(String time, String format) {
		// Stays empty if the text does not match the pattern, so callers get "" rather than an
		// exception; on success it holds epoch milliseconds.
		String re_time = "";
		SimpleDateFormat sdr = new SimpleDateFormat("" + format);
		Date date;
		try {
			date = sdr.parse(time);
			re_time = String.valueOf(date.getTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return re_time;
	}
	
	// 字符串格式的时间转化成时间戳
	public static long tranFormatTime2(String time, String format) {
		// Zero is returned on a parse failure, and callers cannot tell that apart from the epoch
		// itself.
		long re_time = 0;
		SimpleDateFormat sdr = new SimpleDateFormat("" + format);
		Date date;
		try {
			date = sdr.parse(time);
			re_time = date.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return re_time;
	}

	/**
	 * Formats the current moment with the caller's pattern; formatServiceTime6, 7 and 8 compare
	 * their targets against this value.
	 */
	public static String getCurrentTime(String format) {
		SimpleDateFormat formatter = new SimpleDateFormat("" + format);

		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		return formatter.format(curDate);
	}
	
	public static String formatServiceTime0(String time) {
		String result = "";
		try {
			String s = time;
			// A 10-character value is taken as seconds and padded to milliseconds by appending
			// "000"; any other length is read as milliseconds unchanged.
			if (time.length() == 10) {
				s = time + "000";
			}
			SimpleDateFormat sdf = new SimpleDateFormat("MM.dd");
			long loc_time = Long.valueOf(s);
			result = sdf.format(new Date(loc_time));
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
		}
		return result;
	}
	
	public static String formatServiceTime1(String time) {
		String result = "";
		try {
			String s = time;
			if (time.length() == 10) {
				s = time + "000";
			}
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
			long loc_time = Long.valueOf(s);
			result = sdf.format(new Date(loc_time));
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
		}
		return result;
	}

	/**
	 * Unlike formatServiceTime0 and 1, this expects milliseconds only, so a 10-digit seconds value
	 * would land close to the epoch.
	 */
	public static String formatServiceTime2(String time) {
		String result = "";
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
			long loc_time = Long.valueOf(time);
			result = sdf.format(new Date(loc_time));
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
		}
		return result;
	}

	public static String formatServiceTime3(String time) {
		String result = "";
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
			long loc_time = Long.valueOf(time);
			result = sdf.format(new Date(loc_time));
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
		}
		return result;
	}

	public static String formatServiceTime4(Context context, String time) {
		String result = "";
		try {
			// The pattern places localized year, month and day strings from resources after each
			// numeric field.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy"
					+ context.getString(R.string.toy_year) + "MM"
					+ context.getString(R.string.toy_month) + "dd"
					+ context.getString(R.string.toy_sun));
			long loc_time = Long.valueOf(time);
			result = sdf.format(new Date(loc_time));
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
		}
		return result;
	}

	public static String formatServiceTime5(String time) {
		String result = "";
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
			long loc_time = Long.valueOf(time);
			result = sdf.format(new Date(loc_time));
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
		}
		return result;
	}

	public static String formatServiceTime6(Context context, String time) {
		String result = "";
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
			long targetTime = Long.valueOf(time);
			String target = sdf.format(new Date(targetTime));
			// For 4-digit years the formatted target has the date in characters 0 to 9 and "HH:mm"
			// in characters 11 to 15.
			String tDate = target.substring(0, 10);
			// Round-tripping both day strings through tranFormatTime2 gives their local midnights,
			// so their difference counts whole days.
			long tl = tranFormatTime2(tDate, "yyyy.MM.dd");
			String cDate = getCurrentTime("yyyy.MM.dd");
			long cl = tranFormatTime2(cDate, "yyyy.MM.dd");
			if (cDate.equals(tDate)) {// 同一天
				result = target.substring(11, 16);
			} else if ((cl-tl)<=24*60*60*1000) {//昨天
				result = context.getString(R.string.toy_yest);
			} else {//其他
				// Any other day shows "MM.dd", the part after the year and its dot.
				result = tDate.substring(5);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
		}
		return result;
	}

	public static String formatServiceTime7(Context context, String time) {
		String result = "";
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
			long targetTime = Long.valueOf(time);
			String target = sdf.format(new Date(targetTime));
			// The first 7 characters are "yyyy.MM", matching the pattern used for the current
			// month below.
			String tDate = target.substring(0, 7);
			String cDate = getCurrentTime("yyyy.MM");
			if (cDate.equals(tDate)) {// 同一月
				result = context.getString(R.string.toy_month2);
			} else {
				// Characters 5 and 6 are the two-digit month, followed by the localized month
				// suffix.
				result = target.substring(5, 7) + context.getString(R.string.toy_month);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
		}
		return result;
	}

	public static String formatServiceTime8(Context context, String time) {
		String result = "";
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
			long targetTime = Long.valueOf(time);
			String target = sdf.format(new Date(targetTime));
			String tDate = target.substring(0, 10);
			String cDate = getCurrentTime("yyyy.MM.dd");
			if (cDate.equals(tDate)) {//同一天
				result = target.substring(11, 16);
			} else {//其他
				// Other days show "MM.dd HH:mm".
				result = target.substring(5, 16);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
		}
		return result;
	}

	/**
	 * General form of the numbered formatters; an unparsable time or an invalid pattern yields "".
	 */
	public static String formatServiceTime(String time, String format) {
		String result = "";
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			long loc_time = Long.valueOf(time);
			result = sdf.format(new Date(loc_time));
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
		}
		return result;
	}

	/**
	 * Compares the local calendar days of two millisecond timestamps; a failed format yields "",
	 * so two unparsable inputs compare as equal and give true.
	 */
	public static boolean judageSameDate(String beforeTime, String nowTime) {
		String bDate = formatServiceTime(beforeTime, "yyyy.MM.dd");
		String nDate = formatServiceTime(nowTime, "yyyy.MM.dd");
		boolean result;
		if (bDate.equals(nDate)) {
			result = true;
		} else {
			result = false;
		}
		return result;
	}

	public static boolean judageSameMinute(String beforeTime, String nowTime) {
		String bDate = formatServiceTime(beforeTime, "yyyy.MM.dd HH:mm");
		String nDate = formatServiceTime(nowTime, "yyyy.MM.dd HH:mm");
		boolean result;
		if (bDate.equals(nDate)) {
			result = true;
		} else {
			result = false;
		}
		return result;
	}

	public static boolean judageSameMonth(String beforeTime, String nowTime) {
		String bDate = formatServiceTime(beforeTime, "yyyy.MM");
		String nDate = formatServiceTime(nowTime, "yyyy.MM");
		boolean result;
		if (bDate.equals(nDate)) {
			result = true;
		} else {
			result = false;
		}
		return result;
	}

	// 把数字转化为日期 0-数字
	public static String formatNum2Date(Context context, String startDate, String numStr) {
		String week = context.getString(R.string.toy_week0);
		long start = Long.parseLong(startDate);
		long num = Long.parseLong(numStr) + 1;
		long end = start + Math.abs(24*60*60*1000*num);
		// end is in milliseconds, so formatServiceTime0 pads nothing unless end has exactly 10
		// digits, and it returns "MM.dd".
		String date = formatServiceTime0("" + end);	
		SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
		Date curDate = new Date(end);
		String pTime = format.format(curDate);
		// Formatting and then parsing "yyyy.MM.dd" sets the calendar to local midnight of that day
		// before the weekday is read.
		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTime(format.parse("" + pTime));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), and each case appends one weekday
		// string to the toy_week0 prefix; case 7 falls into default, which only breaks.
		switch (calendar.get(Calendar.DAY_OF_WEEK)) {
		case 1:
			week = week + context.getString(R.string.toy_week1);
			break;
		case 2:
			week = week + context.getString(R.string.toy_week2);
			break;
		case 3:
			week = week + context.getString(R.string.toy_week3);
			break;
		case 4:
			week = week + context.getString(R.string.toy_week4);
			break;
		case 5:
			week = week + context.getString(R.string.toy_week5);
			break;
		case 6:
			week = week + context.getString(R.string.toy_week6);
			break;
		case 7:
			week = week + context.getString(R.string.toy_week7);
		default:
			break;
		}

		// The date and the weekday are joined by a full-width comma.
		return date+"，"+week;
	}
	
	// 把数字转化为日期
	public static String formatDate(Context context,String startDate) {
		String week = context.getString(R.string.toy_week0);
		long start = Long.parseLong(startDate);
		long end = start;
		String date = formatServiceTime1("" + end);	
		SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
		Date curDate = new Date(end);
		String pTime = format.format(curDate);
		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTime(format.parse("" + pTime));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		switch (calendar.get(Calendar.DAY_OF_WEEK)) {
		case 1:
			week = week + context.getString(R.string.toy_week1);
			break;
		case 2:
			week = week + context.getString(R.string.toy_week2);
			break;
		case 3:
			week = week + context.getString(R.string.toy_week3);
			break;
		case 4:
			week = week + context.getString(R.string.toy_week4);
			break;
		case 5:
			week = week + context.getString(R.string.toy_week5);
			break;
		case 6:
			week = week + context.getString(R.string.toy_week6);
			break;
		case 7:
			week = week + context.getString(R.string.toy_week7);
		default:
			break;
		}
		return date+" "+week;
	}
}
