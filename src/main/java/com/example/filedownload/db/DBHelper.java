/*
 * Stores downloaded lessons and courses in the SQLite database lessiondownload.db through
 * greenDAO. Every method opens its own DevOpenHelper and writable database, wraps them in a
 * DaoMaster and a new DaoSession, does its query or write, and closes the database and then the
 * helper, so no session is shared between calls. The read methods rebuild OfflineCourseBo objects:
 * they attach the lessons whose course ID matches, sort them by lesson ID and regroup them with
 * divisionChapter. Deleting a lesson also deletes its course once no lesson of that course
 * remains.
 */
package com.example.filedownload.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.example.filedownload.model.OfflineCourseBo;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 数据库基本操作类
 */
public class DBHelper {
    /**
     * The one file that every method opens; both tables live in it.
     */
    public static final String DATABASENAME = "lessiondownload.db";

    /**
     *插入一批记录
     * @param context
     * @param lessions
     */
    public static void insertDownloadTasks(Context context, List<DownloadLessionBo> lessions){
        // DevOpenHelper is greenDAO's development helper, which drops and recreates all tables
        // when the schema version is upgraded, so stored rows do not survive such an upgrade.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context,DATABASENAME, null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster mDaoMaster = new DaoMaster(db);
        DaoSession mSession = mDaoMaster.newSession();
        DownloadLessionBoDao downloadLessionBoDao = mSession.getDownloadLessionBoDao();
        // insertOrReplace overwrites any row with the same primary key, so inserting a lesson
        // again updates its row instead of adding another.
        for(DownloadLessionBo lession : lessions ){
            downloadLessionBoDao.insertOrReplace(lession);
        }
        // The database is closed before the helper, the same teardown every method here uses.
        db.close();
        helper.close();
    }

    /**
     *插入单一记录
     * @param context
     * @param lession
     */
    public static void insertDownloadTask(Context context, DownloadLessionBo lession){
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context,DATABASENAME, null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster mDaoMaster = new DaoMaster(db);
        DaoSession mSession = mDaoMaster.newSession();
        DownloadLessionBoDao downloadLessionBoDao = mSession.getDownloadLessionBoDao();
        // Same open, write and close cycle for one lesson. DownloadUtil calls it for chapter rows
        // and for completed downloads.
        downloadLessionBoDao.insertOrReplace(lession);
        db.close();
        helper.close();
    }

    /**
     * 得到全部的下载课件
     * @param context
     * @return
     */
    public static List<DownloadLessionBo> getLessionDowanlodList(Context context){
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context,DATABASENAME, null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster mDaoMaster = new DaoMaster(db);
        DaoSession mSession = mDaoMaster.newSession();
        List<DownloadLessionBo> data = null;
        try {
            DownloadLessionBoDao downloadLessionBoDao = mSession.getDownloadLessionBoDao();
            QueryBuilder<DownloadLessionBo> qb =  downloadLessionBoDao.queryBuilder();
            //查询数据
            data = qb.build().list();
        } catch (Exception e){
            // Any failure in the query returns an empty list, so callers can iterate the result
            // without a null check.
            db.close();
            helper.close();
            return new ArrayList<>();
        }

        db.close();
        helper.close();
        return data;
    }

    /**
     * 得到所有的离线课程
     * @param context
     * @return
     */
    public static List<OfflineCourseBo>  getOfflineCoursedList(Context context){

        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context,DATABASENAME, null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster mDaoMaster = new DaoMaster(db);
        DaoSession mSession = mDaoMaster.newSession();
        // Starts as an empty list so that the size check below still works when the query throws.
        List<DownloadCourseBo> data = new ArrayList<>();
        try {
            DownloadCourseBoDao downloadCourseBoDao = mSession.getDownloadCourseBoDao();
            QueryBuilder<DownloadCourseBo> qb =  downloadCourseBoDao.queryBuilder();
            //查询数据
            data = qb.build().list();
        } catch (Exception e){
            // A failed query closes the handles and then falls through; the empty list then skips
            // the assembly, and the closing steps at the end run.
            db.close();
            helper.close();
        }
        List<OfflineCourseBo> offlineCourseBos  = new ArrayList<>();
        if (data.size() > 0){
            // All lessons are loaded once, through a separate helper, and scanned for every
            // course, so each course costs one pass over the full lesson list.
            List<DownloadLessionBo> lessionBos =  getLessionDowanlodList(context);
            for(DownloadCourseBo downloadCourseBo : data){
                OfflineCourseBo offlineCourseBo = downloadCourseBo.tramsform2OfflineCourseBo();
                for(DownloadLessionBo downloadLessionBo : lessionBos){
                    // A lesson joins a course only when the course IDs are equal, so lessons with
                    // no course row never appear in the result.
                    if(offlineCourseBo.getCourseID() == downloadLessionBo.getCourseID() ){
                        offlineCourseBo.getLessionBos().add(downloadLessionBo);
                    }
                }
                // Lesson IDs are compared as strings, so for example 10 sorts before 9.
                Collections.sort(offlineCourseBo.getLessionBos() , new Comparator<DownloadLessionBo>() {
                    @Override
                    public int compare(DownloadLessionBo o1, DownloadLessionBo o2) {
                        return o1.getLessionID().compareTo(o2.getLessionID());
                    }
                });
                // The sorted list is reshaped by divisionChapter, and its result replaces the
                // course's lesson list.
                offlineCourseBo.setLessionBos(offlineCourseBo.divisionChapter());
                offlineCourseBos.add(offlineCourseBo);
            }
        }

        db.close();
        helper.close();
        // The list is empty when no course row exists or the query failed.
        return offlineCourseBos;
    }


    /**
     * 插入离线课程到数据库中
     * @param context
     * @param courseBo
     */
    public static void insertDownloadCourse(Context context, DownloadCourseBo courseBo){
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context,DATABASENAME, null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster mDaoMaster = new DaoMaster(db);
        DaoSession mSession = mDaoMaster.newSession();
        DownloadCourseBoDao courseBoDao = mSession.getDownloadCourseBoDao();
        // Overwrites any course row with the same primary key, so downloading a course again keeps
        // a single row.
        courseBoDao.insertOrReplace(courseBo);
        db.close();
        helper.close();
    }

    /**
     * 删除数据库中的离线课件
     * @param context
     * @param downloadLessionBo
     */
    public static void removeCourseLession(Context context, DownloadLessionBo downloadLessionBo){
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context,DATABASENAME, null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster mDaoMaster = new DaoMaster(db);
        DaoSession mSession = mDaoMaster.newSession();
        List<DownloadLessionBo> downCourseLessions;
        List<DownloadCourseBo> downloadCourseBos = null;
        try {
            DownloadLessionBoDao downloadLessionBoDao = mSession.getDownloadLessionBoDao();
            // The lesson is deleted first so that the following lookup of same-course lessons
            // excludes it. For example, deleting the last remaining lesson of course 7 leaves
            // none, which leads to the course deletion below.
            downloadLessionBoDao.delete(downloadLessionBo);
            QueryBuilder<DownloadLessionBo> qb =  mSession.getDownloadLessionBoDao().queryBuilder().
                    where(DownloadLessionBoDao.Properties.CourseID.eq(downloadLessionBo.getCourseID()));
            //查询数据
            downCourseLessions = qb.build().list();
        } catch (Exception e){
            // If the deletion or the lookup fails, the method returns here and any course row
            // stays in place.
            db.close();
            helper.close();
            return;
        }

        // Without braces this if guards only the try block. When lessons remain, downloadCourseBos
        // stays null and the delete loop below is skipped.
        if (downCourseLessions == null || downCourseLessions.size() <= 0)
         try {
             DownloadCourseBoDao downloadCourseBoDao = mSession.getDownloadCourseBoDao();
             QueryBuilder<DownloadCourseBo> courseQb = downloadCourseBoDao.queryBuilder().
                     where(DownloadCourseBoDao.Properties.CourseID.eq(downloadLessionBo.getCourseID()));
             downloadCourseBos = courseQb.build().list();
         } catch (Exception e){
             db.close();
             helper.close();
         }
        // Deletes every course row with this course ID, not only the first.
        if (downloadCourseBos != null && downloadCourseBos.size() > 0 ){
            for (DownloadCourseBo downloadCourseBo : downloadCourseBos ){
                DownloadCourseBoDao downloadCourseBoDao = mSession.getDownloadCourseBoDao();
                downloadCourseBoDao.delete(downloadCourseBo);
            }
        }


        db.close();
        helper.close();
    }

    /**
     * 移除离线课程
     * @param context
     * @param downloadCourseBo
     */
    public static void removeCourse(Context context, DownloadCourseBo downloadCourseBo){
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context,DATABASENAME, null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster mDaoMaster = new DaoMaster(db);
        DaoSession mSession = mDaoMaster.newSession();
        try {
            DownloadCourseBoDao downloadCourseBoDao = mSession.getDownloadCourseBoDao();
            // Only the course row is removed; its lessons stay in their table.
            downloadCourseBoDao.delete(downloadCourseBo);
        } catch (Exception e){
            db.close();
            helper.close();
        }

        db.close();
        helper.close();
    }

       /**
     * 根据课程id查询离线课程
     * @param context
     * @return
     */
    public static OfflineCourseBo  getOfflineCourse(Context context, int courseID){
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context,DATABASENAME, null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster mDaoMaster = new DaoMaster(db);
        DaoSession mSession = mDaoMaster.newSession();
        List<DownloadCourseBo> data = new ArrayList<>();
        try {
            DownloadCourseBoDao downloadCourseBoDao = mSession.getDownloadCourseBoDao();
            QueryBuilder<DownloadCourseBo> qb =  downloadCourseBoDao.queryBuilder().where(DownloadCourseBoDao.Properties.CourseID.eq(courseID));
            //查询数据
            data = qb.build().list();
        } catch (Exception e){
            db.close();
            helper.close();
        }
        OfflineCourseBo offlineCourseBo = null;

         if (data.size() > 0){

             // Lessons arrive already filtered by this course ID, so the equality check below
             // keeps all of them.
             List<DownloadLessionBo> lessionBos =  getLessionDowanlodList(context,courseID);
                // 只取第一条课程记录
                for(DownloadCourseBo downloadCourseBo : data){
                    // Only the first matching course row is converted; the break ignores any
                    // further rows with the same ID.
                    offlineCourseBo = downloadCourseBo.tramsform2OfflineCourseBo();
                    for(DownloadLessionBo downloadLessionBo : lessionBos){
                        if(offlineCourseBo.getCourseID() == downloadLessionBo.getCourseID() ){
                            offlineCourseBo.getLessionBos().add(downloadLessionBo);
                        }
                    }
                    Collections.sort(offlineCourseBo.getLessionBos(), new Comparator<DownloadLessionBo>() {
                        @Override
                        public int compare(DownloadLessionBo o1, DownloadLessionBo o2) {
                            return o1.getLessionID().compareTo(o2.getLessionID());
                        }
                    });
                    offlineCourseBo.setLessionBos(offlineCourseBo.divisionChapter());
                    break;
                }
            }


        db.close();
        helper.close();
        // Returns null when no course row matches or the query failed.
        return offlineCourseBo;
    }


    /**
     * 根据课程id得到全部的下载课件
     * @param context
     * @return
     */
    public static List<DownloadLessionBo> getLessionDowanlodList(Context context ,int courseID){
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context,DATABASENAME, null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster mDaoMaster = new DaoMaster(db);
        DaoSession mSession = mDaoMaster.newSession();
        List<DownloadLessionBo> data = null;
        try {
            DownloadLessionBoDao downloadLessionBoDao = mSession.getDownloadLessionBoDao();
            // Works like the unfiltered overload but keeps only lessons whose CourseID equals the
            // argument; it also returns an empty list on failure.
            QueryBuilder<DownloadLessionBo> qb =  downloadLessionBoDao.queryBuilder().where(DownloadLessionBoDao.Properties.CourseID.eq(courseID));
            //查询数据
            data = qb.build().list();
        } catch (Exception e){
            db.close();
            helper.close();
            return new ArrayList<>();
        }

        db.close();
        helper.close();
        return data;
    }
}
