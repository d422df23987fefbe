/*
 * Holds the fields of one log record and joins them into a single comma-separated line. toString
 * stamps the time of the call, not a stored time, so two calls on one record can differ. The last
 * three fields are cut to their first 20 characters.
 */
package app.log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.util2.StringUtils;

/**
 * LogRecord对象有一条日志记录的必要字段，使用统一的方式将这些字段融合在一起
 * 生成的字符串中每个字段以“,”分隔
 */
public final class LogRecord {

	public String tag;
	public String source;
	public String category;
	public String module;
	public String message;
	public String detail;
	public String extra;

	/**
	 * 唯一构造函数
	 */
	public LogRecord(String tag, String source, String category, String module, String message, String detail, String extra) {
		this.tag = tag;
		this.source = source;
		this.category = category;
		this.module = module;
		this.message = message;
		this.detail = detail;
		this.extra = extra;
	}

	/**
	 *获取该记录的字符串格式信息，用","分隔
	 * @return ：该记录转换成的字符串
	 */
	@Override
	public final String toString() {

		// The pattern gives 17 digits with no separators: year, month, day, hour, minute, second
		// and milliseconds.
		DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
		StringBuffer sb = new StringBuffer();
		sb.append(dateFormat.format(Calendar.getInstance().getTime()));

		sb.append("," + tag);
		sb.append("," + source);
		sb.append("," + category);
		sb.append("," + module);
		// 较长的字段只保留前20个字符
		if (!StringUtils.isEmpty(message) && message.length() >= 20) {
			sb.append("," + message.substring(0, 20));
		} else {
			// A null field is appended as the text "null". Commas inside a value are not escaped,
			// so they add extra fields to the line.
			sb.append("," + message);
		}
		if (!StringUtils.isEmpty(detail) && detail.length() >= 20) {
			sb.append("," + detail.substring(0, 20));
		} else {
			sb.append("," + detail);
		}
		if (!StringUtils.isEmpty(extra) && extra.length() >= 20) {
			sb.append("," + extra.substring(0, 20));
		} else {
			sb.append("," + extra);
		}

		return sb.toString();
	}
}
