/*
 * String helpers: a display width that counts non-ASCII chars as two columns, a list join with a
 * separator, and removal of trailing zeros from decimal strings. join and formatPrice only forward
 * to the other methods.
 */
package app.util2;

import android.text.TextUtils;

import java.util.List;

public class StringUtil {
    /**
     * 有中文就按照双高，单字节就单高去算
     *
     * @param s
     * @return
     */
    public static int getDisplayLength(String s) {
        if (s == null) {
            return 0;
        }
        int length = 0;
        char[] charArray = s.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            // Counts per char, so "ab中" gives 4, and a surrogate pair also counts 4.
            if (!isAsciiChar(charArray[i])) {
                length += 2;
            } else {
                length++;
            }
        }

        return length;
    }

    public static boolean isAsciiChar(char c) {
        // Integer division by 128 is zero exactly for char codes 0 to 127.
        if (c / 128 == 0x00) {
            return true;
        } else {
            return false;
        }
    }

    //将一个字符串列表按照分隔符组合成一个字符串
    public static String joinStrings(List<String> lists, String separator) {
        if (lists == null || lists.size() == 0) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0, len = lists.size(); i < len; i++) {
            // Null elements and a null separator are appended as "null"; ["a","b","c"] with ","
            // gives "a,b,c".
            sb.append(lists.get(i));
            if (i < len - 1) {
                sb.append(separator);
            }

        }

        return sb.toString();
    }

    public static String join(List<String> lists, String separator) {
        return joinStrings(lists, separator);
    }

    /**
     * 去掉小数点后尾部无意义的零
     *
     * @param str
     * @return
     */
    public static String trimTrailingZeros(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        // Only strings with a dot after index 0 change: "1.500" becomes "1.5", and "2.00" becomes
        // "2." and then "2"; "100" and ".50" are left as they are.
        if (str.indexOf(".") > 0) {
            str = str.replaceAll("0+?$", "");//去掉多余的0
            str = str.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return str;
    }

    public static String formatPrice(String str) {
        return trimTrailingZeros(str);
    }
}
