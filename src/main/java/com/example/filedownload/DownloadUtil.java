/*
 * Starts and tracks course-lesson downloads through FileDownloader, mirrors each task's state into
 * system notifications, and saves lessons and courses through DBHelper. init must run first. It
 * configures the downloader, installs thread monitoring, builds the one shared listener and stores
 * the application context that the other methods read. downloadFile creates one task per
 * non-chapter lesson, tags it with its DownloadLessionBo and registers it with TasksManager. The
 * listener later reads that tag back to build notifications, save completed lessons or drop failed
 * ones. The remaining static methods pass queries and deletions to DBHelper and TasksManager using
 * the stored context.
 */
package com.example.filedownload;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import androidx.core.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import cn.dreamtobe.threaddebugger.IThreadDebugger;
import cn.dreamtobe.threaddebugger.ThreadDebugger;
import cn.dreamtobe.threaddebugger.ThreadDebuggers;

import com.example.filedownload.db.DBHelper;
import com.example.filedownload.db.DownloadLessionBo;
import com.example.filedownload.model.OfflineCourseBo;
import com.example.filedownload.util.TasksManager;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.services.DownloadMgrInitialParams;
import com.liulishuo.filedownloader.util.FileDownloadLog;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;
import java.net.Proxy;
import java.util.List;

import junit.framework.Assert;

public class DownloadUtil {

    /**
     * Assigned only in init and read by every DB call here and by sendTaskNotify; it stays null
     * until init runs.
     */
    private static Context applicationContext;
    /**
     * The single listener shared by every task started in downloadFile; it is created in init, and
     * downloadFile asserts it is non-null.
     */
    private static FileDownloadListener downloadListener;
    private static final String TAG = "DownloadUtil";
    /**
     * The same id is used when creating the channel on API 26+ and when building each
     * notification, so notifications post to the channel that was just created.
     */
    private static final String CHANNEL_ID = "download";

    /**
     * Must run before any other method here, because the stored context and listener are assigned
     * only in this method.
     */
    public static void init(Context context){
        // Turns on FileDownloader's internal logging.
        FileDownloadLog.NEED_LOG = true;

        // Replaces the default connection factory with URL connections that give up after 15 000
        // ms on connect and on read, and that bypass any proxy.
        FileDownloader.init(context, new DownloadMgrInitialParams.InitCustomMaker()
                .connectionCreator(new FileDownloadUrlConnection
                        .Creator(new FileDownloadUrlConnection.Configuration()
                        .connectTimeout(15_000) // set connection timeout.
                        .readTimeout(15_000) // set read timeout.
                        .proxy(Proxy.NO_PROXY) // set proxy
                )));

        // Watches the named thread groups, including FileDownloader's own pools under short
        // labels, with a polling interval of 2000; on each change the callback only logs the
        // per-thread diffs and sizes.
        ThreadDebugger.install(
                ThreadDebuggers.create()
                        .add("OkHttp")
                        .add("okio")
                        .add("Binder")
                        .add(FileDownloadUtils.getThreadPoolName("Network"), "Network")
                        .add(FileDownloadUtils.getThreadPoolName("Flow"), "FlowSingle")
                        .add(FileDownloadUtils.getThreadPoolName("EventPool"), "Event")
                        .add(FileDownloadUtils.getThreadPoolName("LauncherTask"), "LauncherTask")
                        .add(FileDownloadUtils.getThreadPoolName("BlockCompleted"), "BlockCompleted"),
                2000, new ThreadDebugger.ThreadChangedCallback() {
                    @Override
                    public void onChanged(IThreadDebugger debugger) {
                        Log.d(TAG, debugger.drawUpEachThreadInfoDiff());
                        Log.d(TAG, debugger.drawUpEachThreadSizeDiff());
                        Log.d(TAG, debugger.drawUpEachThreadSize());
                    }
                });

        // Built once, so every task shares the same callbacks.
        downloadListener = createListener();

        applicationContext = context;
        // FileDownloader's default save root becomes the app's private files directory plus
        // /video/.
        String path = applicationContext.getFilesDir().getPath() + "/video/";
        FileDownloadUtils.setDefaultSaveRootPath(path);
    }

    /**
     * 开始下载课件
     * @param courseBo
     */
    public static void downloadFile(OfflineCourseBo courseBo){
        // Throws an AssertionFailedError if init was never called.
        Assert.assertNotNull("FileDownloadListener must not null", downloadListener);
        // Chapter entries are headings. They are stored only when they carry a lesson ID, and they
        // never start a download.
        for(DownloadLessionBo lessionBo : courseBo.getLessionBos()){
            if ("chapter".equals(lessionBo.getType())){
                if (!TextUtils.isEmpty(lessionBo.getLessionID())){
                    // The id is hashed from course name and lesson name, so the same chapter gets
                    // the same id on every call.
                    lessionBo.setId("" + FileDownloadUtils.generateId(lessionBo.getCourseName(),lessionBo.getLessionName()));
                    DBHelper.insertDownloadTask(getApplicationContext(), lessionBo);
                }
                continue;
            }
            // TasksManager derives the local file path from the URL. The task uses that path, and
            // removeDownloadLession later uses it to delete the file.
            lessionBo.setPath( TasksManager.getImpl().createPath(lessionBo.getUrl()));
            // Progress callbacks are limited to 100 per task, which bounds how often the progress
            // notification is reposted.
            BaseDownloadTask task = FileDownloader.getImpl().create(lessionBo.getUrl())
                    .setPath(lessionBo.getPath())
                    .setCallbackProgressTimes(100)
                    .setPath(lessionBo.getPath())
                    .setListener(downloadListener);

            // Both ids are stored as strings: the id is hashed from URL and path, and the task ID
            // comes from the created task.
            lessionBo.setId("" + FileDownloadUtils.generateId(lessionBo.getUrl(), lessionBo.getPath()));
            lessionBo.setTaskID("" + task.getId());
            lessionBo.setCreateTime("" + System.currentTimeMillis());
            // Added to TasksManager before the task starts, so that the error and warn callbacks
            // can find it by lesson ID.
            TasksManager.getImpl().addTask(lessionBo);
            // The tag must be set before start(). Every callback that notifies or saves casts the
            // tag back to DownloadLessionBo and reads from it, so without it those callbacks would
            // throw.
            task.setTag(lessionBo);
            task.start();
        }

        // The course row is written once after the loop, even when no lesson task was started; it
        // does not wait for any task to complete.
        DBHelper.insertDownloadCourse(applicationContext, courseBo.transfrom2DownloadCourseBo());
    }

    /**
     * Callbacks that change visible state repost the task's notification. Only completed saves the
     * lesson, and error and warn remove it from TasksManager by lesson ID.
     */
    private static FileDownloadListener createListener(){
        return new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                Log.e("DownloadUtil","pending------------");
                sendTaskNotify(task);
            }

            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                // connected, retry and blockComplete post no notification; connected and retry
                // call the base implementation and then log.
                super.connected(task, etag, isContinue, soFarBytes, totalBytes);
                Log.e("DownloadUtil","connected------------");
            }

            @Override
            protected void started(BaseDownloadTask task) {
                sendTaskNotify(task);
                Log.e("DownloadUtil","started------------");
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                sendTaskNotify(task);
                Log.e("progress", String.format("[progress] id[%d] %d/%d", task.getId(), soFarBytes, totalBytes));
            }

            @Override
            protected void blockComplete(BaseDownloadTask task) {
                Log.e("DownloadUtil","blockComplete------------");
            }

            @Override
            protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
                super.retry(task, ex, retryingTimes, soFarBytes);
                Log.e("DownloadUtil","retry------------");
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                /// 添加成功存到数据库中
                sendTaskNotify(task);
                // This listener writes the lesson row only here, so a lesson reaches the database
                // only after its download completes.
                DBHelper.insertDownloadTask(getApplicationContext(), (DownloadLessionBo)task.getTag());
                Log.e("DownloadUtil","completed------------");
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                sendTaskNotify(task);
                Log.d("DownloadUtil","paused------------");
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                // Removes the failed lesson from TasksManager's list by lesson ID before the error
                // notification is posted.
                DownloadLessionBo lessionBo = (DownloadLessionBo)task.getTag();
                TasksManager.getImpl().removeLessionFromModelist(lessionBo.getLessionID());
                sendTaskNotify(task);
                Log.e("DownloadUtil","error------------" + e.toString() );
            }

            @Override
            protected void warn(BaseDownloadTask task) {
                // Removes the lesson from TasksManager in the same way as error, but posts no
                // notification.
                DownloadLessionBo lessionBo = (DownloadLessionBo)task.getTag();
                TasksManager.getImpl().removeLessionFromModelist(lessionBo.getLessionID());
                Log.d("DownloadUtil","warn------------");
            }
        };
    }

    /**
     * Builds a notification from the tag's lesson name plus a phrase for the current status.
     * Because notify uses the task id, each update replaces that task's previous notification.
     */
    private static void sendTaskNotify(BaseDownloadTask task) {
        DownloadLessionBo lessionBo = (DownloadLessionBo)task.getTag();
        String desc = lessionBo.getLessionName();
        // A status without a case leaves desc as the bare lesson name. For example, a lesson named
        // Intro in the completed state gets Intro followed by the completion phrase.
        switch (task.getStatus()) {
            case FileDownloadStatus.pending:
                desc += " 已加入下载列表";
                break;
            case FileDownloadStatus.started:
                desc += " 开始下载";
                break;
            case FileDownloadStatus.progress:
                desc += " 下载中";
                break;
            case FileDownloadStatus.retry:
                desc += " retry";
                break;
            case FileDownloadStatus.error:
                desc += " 下载发生错误" ;
                break;
            case FileDownloadStatus.paused:
                desc += " 下载暂停";
                break;
            case FileDownloadStatus.completed:
                desc +=  " 下载完成";
                break;
            case FileDownloadStatus.warn:
                desc += " warn";
                break;
        }
        NotificationManager notificationManager= (NotificationManager) applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26, and there a notification on a channel that does not
        // exist is not shown; so the channel is created before every post.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "下载", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Title, text and ticker all carry desc; the content intent wraps an empty Intent with
        // request code 1.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(applicationContext, CHANNEL_ID);
        builder.setContentTitle(desc).
                setContentText(desc).
                setContentIntent(PendingIntent.getActivity(applicationContext,1, new Intent(),PendingIntent.FLAG_UPDATE_CURRENT)).
                setTicker(desc).
                setWhen(System.currentTimeMillis()).
                setPriority(0).
                setOngoing(false).
                setAutoCancel(true).
                setSmallIcon(R.drawable.icon);

        // During progress the bar shows bytes so far against total, both narrowed to int; for
        // example, 5242880 of 20971520 draws a quarter bar. The text changes to the speed with a
        // KB/s suffix, and every other state keeps desc and vibrates instead.
        if (task.getStatus() == FileDownloadStatus.progress){
            builder.setProgress((int)task.getLargeFileTotalBytes(),(int)task.getLargeFileSoFarBytes(),false);
            builder.setContentText(String.format("%dKB/s", task.getSpeed()));
        } else {
            builder.setDefaults(Notification.DEFAULT_VIBRATE);
        }
        notificationManager.notify(task.getId(),builder.build());
    }

    /**
     * Returns the context stored by init, or null before init.
     */
    public static Context getApplicationContext(){
        return applicationContext;
    }

    /**
     * 判断当前课件的状态  是否可以下载或者用户清除课件再次下载
     * @param lessionID
     * @return
     */
    public static boolean isLessionDownloadable(String lessionID){
        // A lesson is downloadable exactly when TasksManager's status check returns false.
        return  !TasksManager.getImpl().lessionDownloadStatus(lessionID);

    }

    /**
     * 获取课件数据从数据库中
     * @param lessionID
     * @return
     */
    public static DownloadLessionBo  getDownloadLessionFromDB(String lessionID){
        return TasksManager.getImpl().getDownloadLessionFromDB(lessionID);
    }

    /**
     *获取所有的离线课程
     * @return
     */
    public static List<OfflineCourseBo>  getAllOfflineCourse(){
       // DBHelper builds each course with its lessons, sorted and grouped by chapter.
       return DBHelper.getOfflineCoursedList(applicationContext);
    }

    /**
     * 删除该离线课件的文件及数据库记录
     * @param downloadLessionBo
     */
    public static void removeDownloadLession( DownloadLessionBo downloadLessionBo ){
        // The file is deleted only when it exists. The result of delete() is not checked, so the
        // database and cache cleanup below run either way.
        File file = new File(downloadLessionBo.getPath());
        if (file.exists())
           file.delete();
        // Removes the lesson row, and the course rows as well if this was the course's last
        // lesson; TasksManager's cached state for the lesson is then reset.
        DBHelper.removeCourseLession(applicationContext,downloadLessionBo);
        TasksManager.getImpl().resetDownloadCache(downloadLessionBo.getLessionID());
    }

    /**
     * 根据课程ID获取离线课程
     * @param courseID
     * @return
     */
    public static OfflineCourseBo getOfflineCourse(int courseID){
        // Returns null when no course row has this ID.
        return DBHelper.getOfflineCourse(applicationContext,courseID);
    }
}
