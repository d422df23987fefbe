/*
 * Builds styled text for Android views by attaching foreground color spans to parts of a string.
 * One method colors every match of a regular expression and the other only the first literal
 * occurrence of a target; both return a new builder and leave the input string unchanged.
 */
package app.util2;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import log.Logger;

/**
 * 高亮显示字符串中匹配的字符串
 */
public class HighlightUtil {

    /**
     * 将一个字符串按照指定的规则匹配，并将匹配部分按照指定颜色进行高亮显示
     *
     * @param text         匹配字符串
     * @param regex        规则，在java.util.regex.Pattern中
     * @param highligthcolor 高亮颜色
     * @return
     */
    public static SpannableStringBuilder highlightMatches(String text, String regex, int highligthcolor) {
        // Returns null rather than an empty builder when either the text or the pattern is empty,
        // so callers must check for null.
        if (TextUtils.isEmpty(text)) return null;
        if (TextUtils.isEmpty(regex)) return null;

        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // An invalid pattern makes compile throw PatternSyntaxException to the caller.
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(text);
        int count = 0;
        while (matcher.find()) {
            count++;
            Logger.info("TextHighLight", "开始位置" + matcher.start() + "：结束位置：" + matcher.end());
            Logger.info("TextHighLight", "匹配项" + count + "：" + matcher.group());
            // Each match gets its own span; INCLUSIVE_EXCLUSIVE lets text inserted later at a
            // match's start take the color, but not text inserted at its end.
            builder.setSpan(new ForegroundColorSpan(highligthcolor), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * 将要匹配的字符串按照自定的颜色进行高亮显示
     * 适合需要高亮的字符串是可以确定的
     *
     * @param color  高亮颜色
     * @param text   匹配字符串
     * @param target 高亮字符串
     * @return
     */
    public static CharSequence highlightFirstMatch(int color, String text, String target) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Only the first occurrence is colored: for "abcabc" and target "bc" the span covers 1 to
        // 3.
        int start = text.indexOf(target);
        if (start != -1) {
            builder.setSpan(new ForegroundColorSpan(color), start, start + target.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
