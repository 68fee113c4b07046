/*
 * Downloads tasks over HTTP on one daemon worker, keeping a map of tasks loaded from
 * DownloadTaskStore and saving each change back. addTask and operateTasks set a task's status and
 * queue it. download fetches the file, or each HLS segment in turn, and resumes from the saved
 * part index and byte offset with a Range header. It stops once running turns false because the
 * task was paused, deleted or restarted, or because uninit ran. Nothing downloads until
 * startDownload sets started. Locks on this guard the map, and locks on each task guard its
 * properties.
 */
package com.talletia.androidsdk.download;

import android.content.Context;
import android.text.TextUtils;

import com.talletia.androidsdk.AppContext;
import com.talletia.androidsdk.database.DatabaseManager;
import com.talletia.androidsdk.download.bean.DownloadTask;
import com.talletia.androidsdk.download.bean.DownloadTaskRequest;
import com.talletia.androidsdk.download.callback.DownloadInitCallback;
import com.talletia.androidsdk.download.callback.OnDownloadTaskListReturnListener;
import com.talletia.androidsdk.download.info.DownloadInitInfo;
import com.talletia.androidsdk.download.listener.DownloadListener;
import com.talletia.androidsdk.download.listener.DownloadReportListener;
import com.talletia.androidsdk.download.listener.DownloadTaskListener;
import com.talletia.androidsdk.download.listener.IDownloadListener;
import com.talletia.androidsdk.download.listener.StorageInfoListener;
import com.talletia.androidsdk.download.listener.TaskOperListener;
import com.talletia.androidsdk.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * 下载管理: 任务经HTTP下载到本地(HLS按分片拼接), 支持暂停/断点续传(Range)/删除, 任务表存于SDK数据库.
 * taskStatus: 0 已完成, 1 等待, 2 下载中, 3 暂停, 4 失败; 操作 1 开始, 2 暂停, 3 删除
 */
public class SDKDownloadMgr {
    private static final String TAG = "SDKDownloadMgr";
    private static SDKDownloadMgr instance;

    private final DownloadTaskStore store;
    /**
     * Insertion-ordered and keyed by taskId; every access is under synchronized(this).
     */
    private final LinkedHashMap<String, DownloadTask> tasks = new LinkedHashMap<String, DownloadTask>();
    /**
     * A single daemon thread, so downloads run one at a time in queue order and do not keep the
     * process alive.
     */
    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, TAG);
            t.setDaemon(true);
            return t;
        }
    });
    private String storePath;
    /**
     * startDownload sets this and uninit clears it; while it is false, download returns at once
     * and a transfer in progress stops at its next buffer.
     */
    private volatile boolean started;
    /**
     * KB/s; 0 or below means no limit.
     */
    private volatile int limitRate;
    /**
     * An "HH:mm-HH:mm" window for idle-download tasks, or null when unset.
     */
    private String downloadScope;
    private DownloadReportListener reportListener;
    private IDownloadListener numListener;
    private DownloadTaskListener taskListener;

    public static synchronized SDKDownloadMgr getInstance() {
        if (instance == null) {
            instance = new SDKDownloadMgr();
        }
        return instance;
    }

    SDKDownloadMgr() {
        // Needs AppContext.init first, since both the database and the files directory come from
        // its context.
        store = new DownloadTaskStore(DatabaseManager.getInstance(AppContext.getContext()).getHelper());
        for (DownloadTask task : store.load()) {
            tasks.put(task.taskId, task);
        }
        // The default target directory, which init may replace; tasks keep the localPath they were
        // given when added.
        storePath = new File(AppContext.getContext().getFilesDir(), "download").getPath();
    }

    public void init(DownloadInitInfo info, DownloadInitCallback callback) {
        if (!TextUtils.isEmpty(info.downloadVideoPath)) {
            storePath = info.downloadVideoPath;
        }
        new File(storePath).mkdirs();
        Logger.info(TAG, "init, path = " + storePath + ", tasks = " + tasks.size());
        // The callback receives "0" and "success" whatever mkdirs returned.
        callback.onInitResult("0", "success");
    }

    public void uninit() {
        // Only clears the flag. Queued tasks still reach the worker but return at once, and the
        // active transfer stops at its next buffer and goes back to waiting status 1 in finish.
        started = false;
    }

    /** {"downloadscope":"00:00-06:00"}: 闲时下载任务只在该时段进行 */
    public void setConfig(String config) {
        try {
            // Backslashes are stripped first, so an escaped string such as
            // {\"downloadscope\":\"00:00-06:00\"} still parses. A missing key sets null, and
            // invalid JSON keeps the previous value.
            downloadScope = new JSONObject(config.replace("\\", "")).optString("downloadscope", null);
        } catch (JSONException e) {
            Logger.error(TAG, "setConfig " + config + " : " + e.getMessage());
        }
    }

    /** 限速, KB/s */
    public void setLimitRate(int rate, String downloadType) {
        // The rate applies to all tasks; a transfer in progress picks it up on its next buffer,
        // because download reads it inside the loop.
        limitRate = rate;
    }

    public void startDownload(int downloadType, TaskOperListener callback) {
        started = true;
        // Queues every known task, and download itself skips any task not in status 1 or 2, so
        // finished, paused and failed tasks return without work.
        for (DownloadTask task : snapshot()) {
            schedule(task, 0);
        }
        if (callback != null) {
            callback.onTaskOperReturn("0", "", "");
        }
    }

    public void operateDownloads(int downloadType, DownloadListener listener) {
        startDownload(downloadType, listener);
    }

    public void setListener(DownloadReportListener listener) {
        reportListener = listener;
    }

    public void setListener(DownloadTaskListener listener) {
        taskListener = listener;
    }

    public void setDownloadNumListener(IDownloadListener listener) {
        numListener = listener;
    }

    public void addTask(DownloadTaskRequest req, HashMap<String, String> taskInfo, TaskOperListener listener) {
        DownloadTask task = new DownloadTask();
        // The ID is the program code followed by the definition; for example, "P100" and "HD" give
        // "P100HD". A second add with the same pair is refused with code "1".
        task.taskId = task.id = req.programCode + req.definition;
        synchronized (this) {
            if (tasks.containsKey(task.taskId)) {
                listener.onTaskOperReturn("1", "task exists", task.taskId);
                return;
            }
            task.properties.putAll(taskInfo);
            task.properties.put("downloadURL", req.downloadUrl);
            task.properties.put("taskStatus", "1");
            // A URL whose path ends in .m3u8 is stored as a .ts file because its segments are
            // appended into one file; any other URL is stored as .mp4.
            task.properties.put("localPath", new File(storePath, task.taskId + (isPlaylist(req.downloadUrl) ? ".ts" : ".mp4")).getPath());
            tasks.put(task.taskId, task);
        }
        // Saved outside the manager lock, after the task is already in the map, so a concurrent
        // query may see it before its row exists.
        store.save(task);
        listener.onTaskOperReturn("0", "", task.taskId);
        // Queued even before startDownload; in that case download returns at once and the task
        // waits at status 1 until startDownload queues it again.
        schedule(task, 0);
    }

    /** status: "0" 已下载, "1" 未完成 */
    public void queryTaskList(String status, int downloadType, OnDownloadTaskListReturnListener listener) {
        queryDownloadList(status, downloadType, null, listener);
    }

    public void queryDownloads(String status, int downloadType, OnDownloadTaskListReturnListener listener) {
        queryDownloadList(status, downloadType, null, listener);
    }

    public void queryTasks(String status, int downloadType, OnDownloadTaskListReturnListener listener) {
        queryDownloadList(status, downloadType, null, listener);
    }

    public void requestDownloadTaskList(String status, int downloadType, OnDownloadTaskListReturnListener listener) {
        queryDownloadList(status, downloadType, null, listener);
    }

    public void queryDownloadsByProgram(String status, int downloadType, String seriesProgramCode, OnDownloadTaskListReturnListener listener) {
        queryDownloadList(status, downloadType, seriesProgramCode, listener);
    }

    public void queryDownloadList(String status, int downloadType, String seriesProgramCode, OnDownloadTaskListReturnListener listener) {
        ArrayList<DownloadTask> list = new ArrayList<DownloadTask>();
        for (DownloadTask task : snapshot()) {
            Map<String, String> p = task.properties;
            // Each condition compares two booleans. Status "0" selects finished tasks, and any
            // other status selects unfinished ones. downloadType 2 selects tasks whose
            // downLoadType is "2", and any other type selects the rest. A non-null series code
            // must equal seriesHeadID. For example, status "1" with type 1 returns every
            // unfinished task not of type 2.
            if ("0".equals(status) == "0".equals(p.get("taskStatus"))
                    && !String.valueOf(2).equals(p.get("downLoadType")) == (downloadType != 2)
                    && (seriesProgramCode == null || seriesProgramCode.equals(p.get("seriesHeadID")))) {
                list.add(task);
            }
        }
        // The list comes from a snapshot, so later changes do not alter it, and the listener runs
        // on the caller's thread.
        listener.returnDownloadTaskList("0", 0, "", list);
    }

    public String getLocalPlayUrl(int downloadType, DownloadTask task) {
        // Returns the stored path whether or not the download has finished.
        return task.properties.get("localPath");
    }

    public void updateTask(int downloadType, DownloadTask task) {
        DownloadTask live;
        synchronized (this) {
            live = tasks.get(task.taskId);
        }
        if (live != null) {
            // A copy is merged into the live task's properties, while the live object itself is
            // just saved. An unknown taskId does nothing.
            if (live != task) {
                live.properties.putAll(task.properties);
            }
            store.save(live);
        }
    }

    /** oper: 1 开始, 2 暂停 */
    public void operateTasks(ArrayList<DownloadTask> list, int oper, Context context) {
        for (DownloadTask task : live(list)) {
            // oper 1 puts the task back to waiting "1" with isHandStop "0"; any other oper pauses
            // it with "3" and isHandStop "1". In both cases a transfer in progress sees a status
            // other than "2" and stops at its next buffer.
            setStatus(task, oper == 1 ? "1" : "3", oper == 1 ? "0" : "1");
            if (oper == 1) {
                schedule(task, 0);
            }
            // Each live task is reported with code "0" after its change.
            report(task, "0", "");
        }
    }

    public void deleteTasks(ArrayList<DownloadTask> list, TaskOperListener listener) {
        for (DownloadTask task : live(list)) {
            synchronized (this) {
                tasks.remove(task.taskId);
            }
            // Status "-1" stops a running transfer, and setStatus does not save it because the row
            // is deleted next.
            setStatus(task, "-1", "1");
            store.delete(task.taskId);
            // A transfer still writing may recreate the file, but finish deletes it again because
            // the task is gone from the map.
            new File(task.properties.get("localPath")).delete();
            report(task, "0", "");
        }
        listener.onTaskOperReturn("0", "", "");
    }

    /** totalspace/freespace 单位 MB */
    public void queryStorageInfo(StorageInfoListener listener) {
        File dir = new File(storePath);
        HashMap<String, String> info = new HashMap<String, String>();
        // Shifting by 20 turns bytes into whole MB, rounding down; for example, 5,368,709,120
        // bytes gives 5120.
        info.put("totalspace", String.valueOf(dir.getTotalSpace() >> 20));
        info.put("freespace", String.valueOf(dir.getUsableSpace() >> 20));
        listener.onStorageInfoReturn("0", "", info);
    }

    private synchronized ArrayList<DownloadTask> snapshot() {
        // Copied under the lock so callers can iterate while tasks are added or removed.
        return new ArrayList<DownloadTask>(tasks.values());
    }

    /**
     * Maps the caller's tasks to the live objects by taskId and skips unknown IDs, so status
     * changes reach the objects the download thread checks.
     */
    private synchronized ArrayList<DownloadTask> live(ArrayList<DownloadTask> list) {
        ArrayList<DownloadTask> found = new ArrayList<DownloadTask>();
        for (DownloadTask task : list) {
            if (tasks.containsKey(task.taskId)) {
                found.add(tasks.get(task.taskId));
            }
        }
        return found;
    }

    private void setStatus(DownloadTask task, String status, String handStop) {
        synchronized (task) {
            task.properties.put("taskStatus", status);
            task.properties.put("isHandStop", handStop);
        }
        if (!"-1".equals(status)) {
            store.save(task);
        }
    }

    private void schedule(final DownloadTask task, long delaySeconds) {
        // A delay of 0 runs the task as soon as the single worker is free.
        worker.schedule(new Runnable() {
            public void run() {
                download(task);
            }
        }, delaySeconds, TimeUnit.SECONDS);
    }

    private boolean inScope() {
        // With no scope, or a scope without '-', downloads are always allowed.
        if (TextUtils.isEmpty(downloadScope) || downloadScope.indexOf('-') < 0) {
            return true;
        }
        String now = new SimpleDateFormat("HH:mm").format(new Date());
        String from = downloadScope.substring(0, downloadScope.indexOf('-')), to = downloadScope.substring(downloadScope.indexOf('-') + 1);
        // Times compare as "HH:mm" strings, and when from is after to the window wraps past
        // midnight. For example, "22:00-06:00" allows 23:30 and 05:59 but not 06:00 or 12:00,
        // while "00:00-06:00" allows 05:59 but not 06:00.
        return from.compareTo(to) <= 0 ? now.compareTo(from) >= 0 && now.compareTo(to) < 0 : now.compareTo(from) >= 0 || now.compareTo(to) < 0;
    }

    private boolean running(DownloadTask task) {
        synchronized (this) {
            // True only while the manager is started, the map still holds this exact object and
            // its status is "2"; a pause, delete, restart or uninit makes it false.
            if (!started || tasks.get(task.taskId) != task) {
                return false;
            }
        }
        synchronized (task) {
            return "2".equals(task.properties.get("taskStatus"));
        }
    }

    private void download(DownloadTask task) {
        Map<String, String> p = task.properties;
        synchronized (task) {
            String status = p.get("taskStatus");
            // Only waiting or downloading tasks go on; status "2" here can come from a row saved
            // in the middle of a transfer.
            if (!started || (!"1".equals(status) && !"2".equals(status))) {
                return;
            }
            // Idle-download tasks outside the window are queued again every 60 seconds and keep
            // their status.
            if ("1".equals(p.get("idledownloadtype")) && !inScope()) {
                schedule(task, 60);
                return;
            }
            // Set under the task lock so that running sees "2" from here on.
            p.put("taskStatus", "2");
        }
        report(task, "0", "");
        File file = new File(p.get("localPath"));
        file.getParentFile().mkdirs();
        String error = null;
        // The clock starts now, so the first progress report comes a second after the status
        // report just sent.
        long reported = System.currentTimeMillis();
        try {
            List<String> parts = parts(p.get("downloadURL"));
            // Work resumes at the saved part index. partStart is the file length when that part
            // began, so have is the bytes of the current part already on disk. For example,
            // partStart 4,000,000 and a file length of 4,500,000 give have 500,000 and a Range of
            // bytes=500000-.
            for (int i = (int) num(p, "partIndex"); i < parts.size(); i++) {
                long start = num(p, "partStart"), have = file.length() - start;
                HttpURLConnection c = (HttpURLConnection) new URL(parts.get(i)).openConnection();
                c.setConnectTimeout(15000);
                c.setReadTimeout(30000);
                if (have > 0) {
                    c.setRequestProperty("Range", "bytes=" + have + "-");
                }
                int code = c.getResponseCode();
                // Only 200 and 206 are accepted; any other code fails the task through the
                // IOException path.
                if (code != 200 && code != 206) {
                    throw new IOException("HTTP " + code + " " + parts.get(i));
                }
                // length is -1 when the server sends no length, and begin marks the start of this
                // response for the rate limiter.
                long length = c.getContentLengthLong(), got = 0, begin = System.currentTimeMillis();
                InputStream in = c.getInputStream();
                RandomAccessFile out = new RandomAccessFile(file, "rw");
                try {
                    // On 206 the file is cut to the part start plus the bytes already held, so the
                    // new range follows them. On 200 the part starts over from its beginning and
                    // any partial bytes are dropped.
                    out.setLength(code == 206 ? start + have : start);
                    out.seek(out.length());
                    byte[] buf = new byte[8192];
                    // running is checked before each read, so a pause, delete or uninit stops the
                    // transfer within one 8 KB buffer.
                    for (int n; running(task) && (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        got += n;
                        synchronized (task) {
                            task.downloadedSize = String.valueOf(out.length());
                            p.put("sizeAlreadyDownloaded", task.downloadedSize);
                            // The estimate adds the bytes before this response to its full length,
                            // giving the size through part i, then scales by parts/(i+1); the
                            // stored value never shrinks. For example, 3 parts with a first part
                            // of 1,000 bytes give 3,000.
                            p.put("videoSize", String.valueOf(Math.max(num(p, "videoSize"), (out.length() - got + length) * parts.size() / (i + 1))));
                        }
                        if (System.currentTimeMillis() - reported >= 1000) {
                            // 下载中的进度, 每秒上报一次
                            reported = System.currentTimeMillis();
                            report(task, "0", "");
                        }
                        // got bytes at limitRate KB/s should take got*1000/(limitRate*1024) ms,
                        // and the thread sleeps off any lead over the real elapsed time. For
                        // example, 512 KB at 256 KB/s should take 2000 ms, so at 1500 ms it sleeps
                        // 500.
                        long wait = limitRate > 0 ? got * 1000 / (limitRate * 1024L) - (System.currentTimeMillis() - begin) : 0;
                        if (wait > 0) {
                            Thread.sleep(wait);
                        }
                    }
                } finally {
                    // Both streams close whether the loop ended normally, by a stop or by an
                    // exception.
                    out.close();
                    in.close();
                }
                if (!running(task)) {
                    // A stop in the middle of a part returns without committing it, and finish
                    // still runs from the outer finally.
                    return;
                }
                // A short read against a known length fails the task; partStart is unchanged, so a
                // later start resumes with a Range from the bytes already written.
                if (length >= 0 && got < length) {
                    throw new IOException("connection closed at " + got + "/" + length + " " + parts.get(i));
                }
                synchronized (task) {
                    // Progress is committed per part, so a restart skips finished parts and begins
                    // the next one at the current end of the file.
                    p.put("partIndex", String.valueOf(i + 1));
                    p.put("partStart", String.valueOf(file.length()));
                }
                store.save(task);
            }
            synchronized (task) {
                // Status "0" marks completion, and the final file length replaces the estimate.
                p.put("taskStatus", "0");
                p.put("videoSize", String.valueOf(file.length()));
            }
            Logger.info(TAG, "task " + task.taskId + " downloaded to " + file);
        } catch (IOException e) {
            // An error after a stop is not counted as a failure, so a paused or deleted task keeps
            // its status.
            if (running(task)) {
                error = e.getMessage();
                Logger.error(TAG, "task " + task.taskId + " failed: " + error);
                synchronized (task) {
                    p.put("taskStatus", "4");
                }
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag, and finish handles the status.
            Thread.currentThread().interrupt();
        } finally {
            finish(task, file, error);
        }
    }

    private void finish(DownloadTask task, File file, String error) {
        synchronized (this) {
            // A task removed while it was downloading has its file deleted, and nothing is saved
            // or reported.
            if (tasks.get(task.taskId) != task) {
                file.delete();
                return;
            }
        }
        synchronized (task) {
            // A transfer that ended while still "2", for example one stopped by uninit, goes back
            // to waiting "1" so the next startDownload resumes it.
            if ("2".equals(task.properties.get("taskStatus"))) {
                task.properties.put("taskStatus", "1");
            }
        }
        store.save(task);
        // Code "1" with the message is sent only when an IOException failed a running task;
        // otherwise the code is "0".
        report(task, error == null ? "0" : "1", error == null ? "" : error);
        // After a successful completion, the task listener gets the finished-task list for
        // download type 1.
        if (taskListener != null && error == null && "0".equals(task.properties.get("taskStatus"))) {
            queryTaskList("0", 1, taskListener);
        }
    }

    private void report(DownloadTask task, String code, String msg) {
        HashMap<String, String> item = new HashMap<String, String>();
        synchronized (task) {
            // ID and state are read under the task lock, and each report carries one task in a
            // single-element list with "3" as its first argument.
            item.put("taskId", task.taskId);
            item.put("state", task.properties.get("taskStatus"));
        }
        List<Map<String, String>> list = Collections.<Map<String, String>>singletonList(item);
        String type = task.properties.get("downLoadType");
        if (reportListener != null) {
            reportListener.onDownloadReport("3", code, msg, type, list);
        }
        if (numListener != null) {
            numListener.onDownloadReport("3", code, msg, type, list);
        }
    }

    private static boolean isPlaylist(String url) {
        try {
            // Only the URL path is checked, so a query string after .m3u8 still counts; a
            // malformed URL throws MalformedURLException, an IOException, and counts as not a
            // playlist.
            return new URL(url).getPath().endsWith(".m3u8");
        } catch (IOException e) {
            return false;
        }
    }

    /** 要下载的各段: HLS 播放列表的分片, 否则为地址本身 */
    private static List<String> parts(String url) throws IOException {
        if (!isPlaylist(url)) {
            return Collections.singletonList(url);
        }
        List<String> list = new ArrayList<String>();
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        BufferedReader reader = new BufferedReader(new InputStreamReader(c.getInputStream(), "UTF-8"));
        try {
            for (String line; (line = reader.readLine()) != null; ) {
                line = line.trim();
                // Blank lines and # tag lines are skipped. Every other line is resolved against
                // the playlist URL, so relative segment names work, and nested .m3u8 entries are
                // expanded in place by recursion.
                if (line.length() > 0 && !line.startsWith("#")) {
                    String part = new URL(new URL(url), line).toString();
                    list.addAll(isPlaylist(part) ? parts(part) : Collections.singletonList(part));
                }
            }
        } finally {
            reader.close();
        }
        return list;
    }

    private static long num(Map<String, String> p, String key) {
        String value = p.get(key);
        // A missing or empty value counts as 0, and a non-numeric value throws
        // NumberFormatException.
        return TextUtils.isEmpty(value) ? 0 : Long.parseLong(value);
    }
}
