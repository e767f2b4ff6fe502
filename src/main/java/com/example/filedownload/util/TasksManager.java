/*
 * Process-wide singleton that tracks lesson download tasks alongside FileDownloader. It keeps two
 * lists. modelList holds lessons added through addTask in this process. dbList holds lessons
 * loaded from the database through DBHelper at construction, and resetDownloadCache reloads it.
 * Lookups search one or both lists by lesson id. onCreate binds the downloader service, and
 * onDestroy removes the connection listener.
 */
package com.example.filedownload.util;

import android.text.TextUtils;

import com.example.filedownload.DownloadUtil;
import com.example.filedownload.db.DBHelper;
import com.example.filedownload.db.DownloadLessionBo;
import com.liulishuo.filedownloader.FileDownloadConnectListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 类描述：FileDownload的帮助类
 */
public class TasksManager {
    /**
     * Memory-only and starts empty; get(int) indexes into it in insertion order.
     */
    private List<DownloadLessionBo> modelList;
    private List<DownloadLessionBo> dbList;

    /**
     * The holder idiom creates INSTANCE on the first getImpl call; JVM class initialization makes
     * that happen once and thread-safely.
     */
    public static TasksManager getImpl() {

        return HolderClass.INSTANCE;
    }

    private TasksManager() {
        // listener is already assigned here, because field initializers run before the constructor
        // body regardless of where they appear in the source.
        FileDownloader.getImpl().addServiceConnectListener(listener);
        modelList = new ArrayList<>();
        dbList = DBHelper.getLessionDowanlodList(DownloadUtil.getApplicationContext());
    }

    /**
     * Both callbacks are empty; the listener is only registered and later removed.
     */
    private FileDownloadConnectListener listener = new FileDownloadConnectListener() {
        @Override
        public void connected() {
        }

        @Override
        public void disconnected() {
        }
    };


    private void unregisterServiceConnectionListener() {
        FileDownloader.getImpl().removeServiceConnectListener(listener);
        listener = null;
    }

    public void onCreate() {
        // Binds only when not yet connected, so repeated onCreate calls do not bind again.
        if (!FileDownloader.getImpl().isServiceConnected()) {
            FileDownloader.getImpl().bindService();
        }
    }

    public void onDestroy() {
        unregisterServiceConnectionListener();
    }

    public boolean isReady() {
        return FileDownloader.getImpl().isServiceConnected();
    }

    public DownloadLessionBo get(final int position) {
        // Throws IndexOutOfBoundsException when position is outside modelList.
        return modelList.get(position);
    }


    public DownloadLessionBo getById(final String id) {
        for (DownloadLessionBo bo : modelList) {
            if (bo.getTaskID().equals(id)) {
                return bo;
            }
        }
        return null;
    }

    public int getStatus(final int id, String path) {
        return FileDownloader.getImpl().getStatus(id, path);
    }

    public void addTask(DownloadLessionBo lessionBo) {
        addTask(lessionBo.getUrl(), createPath(lessionBo.getUrl()), lessionBo);
    }

    public void addTask(String url, String path, DownloadLessionBo lessionBo) {
        // The path is set on the lesson before validation, so a rejected call still changes the
        // entity. Duplicates are not checked, so the same lesson can be added twice.
        lessionBo.setPath(path);
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(path)) {
            return;
        }
        modelList.add(lessionBo);
    }

    public String createPath(final String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        // Returns null for an empty url, which makes addTask reject the lesson.
        return FileDownloadUtils.getDefaultSaveFilePath(url);
    }

    /**
     * Returns true if the lesson id appears in either list, checking the in-memory tasks before
     * the database list.
     */
    public boolean lessionDownloadStatus(String lessionID) {
        for (DownloadLessionBo lessionDownload : modelList) {
            if (lessionDownload.getLessionID().equals(lessionID)) {
                return true;
            }
        }
        if (dbList != null && dbList.size() > 0) {
            for (DownloadLessionBo lessionDownload : dbList) {
                if (lessionDownload.getLessionID().equals(lessionID)) {
                    return true;
                }
            }
        }
        return false;
    }

    public DownloadLessionBo getDownloadLessionFromDB(String lessionID) {
        for (DownloadLessionBo lessionDownload : dbList) {
            if (lessionDownload.getLessionID().equals(lessionID)) {
                return lessionDownload;
            }
        }
        return null;
    }

    public void resetDownloadCache(String lessionID) {
        // dbList is replaced with the current database contents, then every modelList entry with
        // this lesson id is removed.
        dbList = DBHelper.getLessionDowanlodList(DownloadUtil.getApplicationContext());
        removeLessionFromModelist(lessionID);
    }

    public void removeLessionFromModelist(String lessionID) {
        // Removal goes through the iterator because removing from the list while a for-each loop
        // runs would throw ConcurrentModificationException; all matching entries are removed, not
        // just the first.
        for (Iterator<DownloadLessionBo> sListIterator = modelList.iterator(); sListIterator.hasNext(); ) {
            DownloadLessionBo lessionBo = sListIterator.next();
            if (lessionBo.getLessionID().equals(lessionID)) {
                sListIterator.remove();
            }
        }
    }

    private static final class HolderClass {
        private static final TasksManager INSTANCE = new TasksManager();
    }
}
