/*
 * String checks for push settings: blank-or-null detection and a character whitelist for aliases
 * and tags.
 */
package com.player.supertoys.project.util.push;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 推送相关的工具方法
 */
public class PushUtil {

    /**
     * null、空串和只含空白的串都算空
     */
    public static boolean isEmpty(String s) {
        if (null == s) {
            return true;
        }
        // trim makes strings of only spaces or control characters count as empty.
        return s.trim().length() == 0;
    }

    /**
     * 推送的别名和标签只允许字母、数字、汉字、下划线和减号
     */
    public static boolean isValidTagAndAlias(String s) {
        // {0,} also accepts the empty string. The first range covers the common CJK ideographs.
        // The pattern is compiled again on every call.
        Pattern p = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_-]{0,}$");
        Matcher m = p.matcher(s);
        return m.matches();
    }
}
