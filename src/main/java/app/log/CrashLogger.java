/*
 * Appends crash and error text to one log file in a configured directory. init stores the
 * directory, file name and header in shared static fields that every later write reads. log and
 * logThrowable wrap their input in a list and pass it to writeLines, which writes one line per
 * call. Each method synchronizes on the class, so writes from different threads do not interleave.
 */
package app.log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import app.util2.StringUtils;

/**
 * 记录崩溃日志
 */
public final class CrashLogger {
	
	public static String logDir = "";
	public static String logFileName = "";
	public static String logHeader = "";
	
	/**
	 * 初始化崩溃日志对象
	 * @param logDir 存储目录
	 * @param logFileName 日志名称
	 * @param logHeader 日志头部
	 */
	public static synchronized void init(String logDir, String logFileName, String logHeader) {
		CrashLogger.logDir = logDir;
		CrashLogger.logFileName = logFileName;
		CrashLogger.logHeader = logHeader;
	}
	
	public static synchronized void log(String info) {
		List<String> errorList = new ArrayList<String>();
		errorList.add(info);
		writeLines(errorList);
	}

	public static synchronized void logThrowable(Throwable throwable) {
		List<String> errorList = new ArrayList<String>();
		String stackTrace = "";
		if (throwable != null) {
            final Writer result = new StringWriter();
            final PrintWriter printWriter = new PrintWriter(result);
            throwable.printStackTrace(printWriter);
            // A null throwable still writes a line, holding the header and an empty entry.
            stackTrace = result.toString();
		}
		errorList.add(stackTrace);
		writeLines(errorList);
	}
	
	public static synchronized void writeLines(List<String> errorList) {
	    // Until init has set a file name and a header, calls write nothing.
	    if (!StringUtils.isEmpty(logFileName) && !StringUtils.isEmpty(logHeader)) {
	    	StringBuffer buff = new StringBuffer();
	    	
			buff.append(logHeader);
			
			for(String line : errorList) {
				// Each entry follows a comma: header H with entry E gives "H, E" and then a
				// newline.
				buff.append((", " + line));
			}
			
			buff.append("\n");
			try {
				File f = new File(logDir);
				if(!f.exists()) {
					f.mkdirs();
				}
				
				f = new File(logDir, logFileName);
				if(!f.exists()) {
					f.createNewFile();
				}
				
				// 超过50KB时覆盖旧内容，否则追加
				long fLength = f.length();
				Writer fWriter = null;
				// The check adds the file's byte length to the line's character count. A
				// 50,000-byte file plus a 1,300-character line is 51,300, over 51,200, so the file
				// is overwritten rather than appended.
				if(fLength + buff.length() <= 50 * 1024) {
					fWriter = new FileWriter(f, true);
				} else {
					fWriter = new FileWriter(f);
				}
				
				try {
					fWriter.write(buff.toString());
					fWriter.flush();
				} finally {
					fWriter.close();
				}
			} catch(Exception e) {
			}			
		}
	}
}
