/*
 * Uploads one older log file from a directory through a LogCollector and deletes the files that
 * sort before it. File names are sorted as strings, which orders them by date when they follow the
 * yyyyMMdd.log pattern used for today's name. If the newest name is today's, that file is skipped
 * and the one before it is uploaded. flush does the work on the calling thread and uploadAsync on
 * a new thread. cleanOldLogs is synchronized, so the two cannot run at once on one instance.
 */
package app.log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.collect.LogCollector;
import app.util.LogReader;

/**
 * 处理日志上传到服务器，并删除旧的日志
 */
public final class LogUploadTask {

    public File logDir = null;

    public LogCollector uploader = null;

    public LogUploadTask(String path, LogCollector uploader) {
        this.logDir = new File(path);
        this.uploader = uploader;
    }

    /**
     * Uploads the newest finished log and deletes the older ones.
     */
    public static void flush(LogUploadTask logUpload) throws JSONException {
        logUpload.cleanOldLogs();
    }

    public void uploadAsync() {
        Runnable uploadRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    cleanOldLogs();
                } catch (JSONException e) {
                }
            }
        };

        (new Thread(uploadRunnable)).start();
    }

    public synchronized void cleanOldLogs() throws JSONException {

        if (logDir == null) {
            return;
        }
        // Returning on an empty listing keeps the later get(size - 1) from failing.
        if (!logDir.exists() || !logDir.isDirectory() || logDir.list().length == 0) {
            return;
        }
        // sort files by date (file name)
        List<String> fileNames = new ArrayList<String>();
        for (String name : logDir.list()) {
            fileNames.add(name);
        }
        Collections.sort(fileNames);
        // the log to upload
        String last = fileNames.get(fileNames.size() - 1);
        int removeLen = fileNames.size();

        // create the todayFileName
        Calendar cal = Calendar.getInstance();
        Date now = cal.getTime();
        String currentFileName = new SimpleDateFormat("yyyyMMdd").format(now) + ".log";

        // With names A < B < today, B is uploaded and removeLen drops from 3 to 2, so only A and B
        // are deleted.
        if (last.equals(currentFileName)) {
            // skip today's log, upload the one before it
            if (fileNames.size() < 2) {
                return;
            }

            last = fileNames.get(fileNames.size() - 2);
            removeLen--;
        }

        String content = LogReader.read(logDir.getAbsolutePath(), last);

        String uploadContent = buildErrorJson(content);

        boolean isSuccessful = uploader.logCollect(uploadContent);
        // After a failure the count drops by one. This spares the chosen file because it always
        // sits at the end of the deletion range.
        if (!isSuccessful) {
            // keep the log that failed to upload
            removeLen--;
        }

        for (int i = 0; i < removeLen; i++) {
            String s = fileNames.get(i);
            (new File(logDir, s)).delete();
        }
    }

    /**
     * Returns "" if putting either value throws. Per org.json, a null errorStr leaves the error
     * key out.
     */
    public static String buildErrorJson(String errorStr) {
        final String JSON_TYPE_KEY = "type";
        final String JSON_ERROR_KEY = "error";
        final String JSON_ID_VALUE = "id";

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(JSON_TYPE_KEY, JSON_ID_VALUE);
            jsonObject.put(JSON_ERROR_KEY, errorStr);
        } catch (Exception e) {
            return "";
        }
        return jsonObject.toString();
    }
}
