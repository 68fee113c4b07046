/*
 * Persists DownloadTask objects in download_task as one row per task ID, with the task's
 * properties map stored as JSON. SDKDownloadMgr loads all rows once in its constructor, calls save
 * after state changes and calls delete when a task is removed.
 */
package com.talletia.androidsdk.download;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talletia.androidsdk.database.DbHelperWrapper;
import com.talletia.androidsdk.download.bean.DownloadTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 下载任务表 download_task: 任务号与任务信息(json)
 */
class DownloadTaskStore extends DbHelperWrapper {

    DownloadTaskStore(SQLiteOpenHelper helper) {
        super(helper, "download_task");
    }

    void save(DownloadTask task) {
        ContentValues values = new ContentValues();
        values.put("taskid", task.taskId);
        // The task is locked while its map is serialized, because the download thread changes the
        // same map under that lock.
        synchronized (task) {
            values.put("info", new Gson().toJson(task.properties));
        }
        // Update comes first and insert runs only when no row matched, so each task keeps one row
        // and its original rowid.
        if (dbHelper.getWritableDatabase().update("download_task", values, "taskid = ?", new String[] { task.taskId }) == 0) {
            dbHelper.getWritableDatabase().insert("download_task", null, values);
        }
    }

    void delete(String taskId) {
        dbHelper.getWritableDatabase().delete("download_task", "taskid = ?", new String[] { taskId });
    }

    List<DownloadTask> load() {
        List<DownloadTask> list = new ArrayList<DownloadTask>();
        // Ordered by rowid, so tasks return in the order they were first inserted.
        Cursor cursor = dbHelper.getReadableDatabase().query("download_task", new String[] { "taskid", "info" }, null, null, null, null, "rowid");
        while (cursor.moveToNext()) {
            DownloadTask task = new DownloadTask();
            // The row key fills both taskId and id.
            task.taskId = task.id = cursor.getString(0);
            task.properties.putAll(new Gson().<HashMap<String, String>>fromJson(cursor.getString(1), new TypeToken<HashMap<String, String>>() {}.getType()));
            // downloadedSize is restored from the saved byte count when there is one.
            if (task.properties.containsKey("sizeAlreadyDownloaded")) {
                task.downloadedSize = task.properties.get("sizeAlreadyDownloaded");
            }
            list.add(task);
        }
        cursor.close();
        return list;
    }
}
