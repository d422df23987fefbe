/*
 * Builds colored text as a SpannableStringBuilder by one of three rules: regex matches, explicit
 * index ranges, or keyword-to-color map entries. Each rule method creates a fresh builder from its
 * source string, replacing the one left by any earlier call. Each returns this, so build or
 * getResult can follow in a chain. The regex rule takes a color value, while the range and keyword
 * rules take color resource ids resolved through the stored Context.
 */
package com.bj.developer.lexueying.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串颜色工具类
 * <p>
 * 功能：
 * 1、根据正则表达式等条件，匹配字符串规则并对其进行着色
 * 2、根据指定的颜色范围对其进行着色
 * <p>
 * 优势：
 * 1、采用流式调用，可根据实际需求，进行链式添加着色规则。
 * 2、支持多种着色规则，后续随需求可进行扩展。
 */
public class StringColorUtil {

    //Context引用
    public Context context;

    //可变字符串对象
    public SpannableStringBuilder spannable;

    /**
     * 构造函数
     *
     * @param context 持有Context对象
     */
    public StringColorUtil(Context context) {
        this.context = context;
    }


    /**
     * 应用正则颜色
     *
     * @param originSource 原始有待匹配的字符串
     * @param regex        正则表达式
     * @param color        着色颜色
     */
    public StringColorUtil fillColor(String originSource, String regex, int color) {

        // Empty input returns null instead of this, so a chained build() after it throws
        // NullPointerException.
        if (TextUtils.isEmpty(originSource) || TextUtils.isEmpty(regex))
            return null;

        // Starting a new builder drops the spans from earlier calls, so when two rule calls are
        // chained, only the last one's spans remain.
        spannable = new SpannableStringBuilder(originSource);

        //构建正则过滤器
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(originSource);

        while (matcher.find()) {

            int start = matcher.start();
            //关键字尾
            int end = matcher.end();
            // Every match gets its own span; for example, regex "\\d+" on "a12b3" sets spans from
            // 1 to 3 and from 4 to 5.
            spannable.setSpan(new ForegroundColorSpan(color), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return this;
    }

    public StringColorUtil colorMatches(String originSource, String regex, int color) {
        return fillColor(originSource, regex, color);
    }

    /**
     * 以字符串范围方式进行着色设置
     *
     * @param originSource 原始字符串
     * @param colorRanges  着色范围数组（ColorRange）
     */
    public StringColorUtil applyRanges(String originSource, List colorRanges) {


        if (TextUtils.isEmpty(originSource)) return null;

        this.spannable = new SpannableStringBuilder(originSource);

        // The raw list is cast per element, so each entry must be a ColorRange; a null list throws
        // NullPointerException.
        for (ColorRange range : (List<ColorRange>) colorRanges) {

            int start = range.getStart();
            int end = range.getEnd();

            //若范围超出合理范围，则跳出本次循环
            if (start < 0 || end > originSource.length() || start > end) continue;

            int color = range.getColor2();
            // The stored color is a resource id, which is looked up through the Context.
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(color));
            spannable.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }

        return this;
    }


    /**
     * 根据关键字与颜色映射（HashMap）对字符串进行着色
     *
     * @param source   源字符串，即有待解析与着色的字符串
     * @param colorMap （k=关键字，v=颜色）的映射Map集合.
     *                 注意：关键字不能包含在源字符串的长串数字中（例如：[12]不能与[12451]、[12645]同时使用，但可以与之前无关的字符串混用）
     */
    public StringColorUtil applyKeywordColors(final String source, final HashMap colorMap) {

        if (TextUtils.isEmpty(source)) return null;

        //实例化可变字符串
        spannable = new SpannableStringBuilder(source);
        ForegroundColorSpan redSpan = null;
        int start;
        int end;

        //遍历关键字
        Iterator iterator = colorMap.keySet().iterator();
        while (iterator.hasNext()) {
            Object key = iterator.next();

            String keyword = (String) key;
            if (TextUtils.isEmpty(keyword)) continue;

            if (!source.contains(keyword)) continue;

            // Map values are unboxed as int, so each one must be an Integer.
            int colorId = (int) colorMap.get(key);
            redSpan = new ForegroundColorSpan(context.getResources().getColor(colorId));

            // Only the first occurrence of each keyword is colored; for example, keyword "ab" in
            // "ab-ab" colors indices 0 to 2 only.
            start = source.indexOf(key.toString());
            //关键字尾
            end = start + key.toString().length();
            spannable.setSpan(redSpan, start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }

        return this;
    }


    /**
     * 获取已着色的可变字符串
     *
     * @return SpannableStringBuilder
     */
    public SpannableStringBuilder getResult() {
        // Null until a rule method has created a builder; a later call that returns early leaves
        // the previous builder in place.
        return spannable != null ? spannable : null;
    }

    public SpannableStringBuilder build() {
        return getResult();
    }


    /**
     * 颜色范围的Bean定义（或实体)
     */
    public static class ColorRange {
        /**
         * start and end are character indices used as a start-inclusive, end-exclusive span.
         */
        public int start;
        public int end;
        public int color;

        public ColorRange(int start, int end, int color) {
            this.start = start;
            this.end = end;
            this.color = color;
        }

        public int getColor2() {
            return color;
        }

        public int getEnd() {
            return end;
        }

        public int getStart() {
            return start;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        public void setStart(int start) {
            this.start = start;
        }

    }
}
