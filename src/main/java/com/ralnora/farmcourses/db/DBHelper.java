/*
 * Static helpers over the SQLite file "dbname.db". Each call opens a DevOpenHelper, builds a
 * DaoMaster and DaoSession, uses one DAO and closes the database and helper, so no connection or
 * session is kept between calls. News and question lists are cached as Gson JSON text under ids
 * derived from category, type and user, and are read back page by page as API response objects.
 * Praise logs are inserted and checked for existence, and app time records are inserted, deleted
 * and listed.
 */
package com.ralnora.farmcourses.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.ralnora.farmcourses.entity.entity.InfoArticleList;
import com.ralnora.farmcourses.entity.entity.News;
import com.ralnora.farmcourses.entity.request.InfoArticleListRequestEntity;
import com.ralnora.farmcourses.entity.request.QuestionListRequestEntity;
import com.ralnora.farmcourses.entity.response.InfoArticleListResponseEntity;
import com.ralnora.farmcourses.entity.response.QuestionListResponseEntity;

import de.greenrobot.dao.query.QueryBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class DBHelper {

    private static final String TAG = "DBHelper";

    public static void insertNewsList(Context context, List<News> data, String categoryId) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "dbname.db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        NewsListDao newsListDao = daoSession.getNewsListDao();
        for (News item : data) {
            NewsList newsList = new NewsList();
            // The row id comes from article_id. Long.valueOf throws NumberFormatException if that
            // id is not a number.
            newsList.setId(Long.valueOf(item.getArticle_id()));
            newsList.setCategoryId(categoryId);
            newsList.setJson((new Gson()).toJson(item));
            // insertOrReplace means that saving the same article again overwrites its row. A later
            // save under another categoryId moves the article to that category.
            newsListDao.insertOrReplace(newsList);
        }
        db.close();
        helper.close();
    }

    public static InfoArticleListResponseEntity getNewsList(Context context, InfoArticleListRequestEntity entitiy) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "dbname.db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        NewsListDao newsListDao = daoSession.getNewsListDao();

        InfoArticleListResponseEntity responseEntity = new InfoArticleListResponseEntity();
        // Pages start at 1: page 3 with pageSize 10 gives offset 20 and limit 10, which is rows 21
        // to 30 of the category in ascending Id order.
        QueryBuilder<NewsList> query = newsListDao.queryBuilder();
        query.where(
                NewsListDao.Properties.CategoryId.eq(entitiy.getCategoryId())
        ).offset(
                (entitiy.getPage() - 1) * entitiy.getPageSize()
        ).limit(
                entitiy.getPageSize()
        ).orderAsc(
                NewsListDao.Properties.Id
        );

        List<NewsList> data = query.build().list();
        // A separate count over the whole category, without paging, supplies the total and the
        // hasMore flag.
        int count = (int) newsListDao.queryBuilder()
                .where(NewsListDao.Properties.CategoryId.eq(entitiy.getCategoryId())).count();
        InfoArticleList tempData = new InfoArticleList();
        tempData.setPage(entitiy.getPage());
        tempData.setPageSize(entitiy.getPageSize());
        tempData.setTotal(count);
        // hasMore is 0 when this page reaches the end. For example, with 25 rows and pageSize 10,
        // page 3 gives 25 ≤ 30, so 0, and page 2 gives 25 > 20, so 1.
        if (count <= entitiy.getPageSize() * entitiy.getPage()) {
            tempData.setHasMore(0);
        } else {
            tempData.setHasMore(1);
        }

        List<News> data1 = new ArrayList<>();
        for (NewsList item : data) {
            // Each row's JSON is decoded back into the News object that insertNewsList serialized.
            News news = (new Gson()).fromJson(item.getJson(), News.class);
            data1.add(news);
        }
        db.close();
        helper.close();
        tempData.setNews(data1);
        responseEntity.setData(tempData);
        return responseEntity;
    }

    public static void insertQuestionList(Context context, List<com.ralnora.farmcourses.entity.entity.QuestionList> data, QuestionListRequestEntity entity) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "dbname.db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        QuestionListDao questionListDao = daoSession.getQuestionListDao();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (com.ralnora.farmcourses.entity.entity.QuestionList item : data) {
            QuestionList questionList = new QuestionList();
            // The id joins qid, a colon, type and uid as text. For example, qid 7, type 2 and uid
            // 15 give "7:215", so the same question is stored separately for each type and user
            // pair.
            questionList.setId(item.getQid() + ":" + entity.getType() + entity.getUid());
            questionList.setQid(item.getQid());
            questionList.setTypeId(entity.getType());
            questionList.setUserId(entity.getUid());
            try {
                // publish_time must match yyyy-MM-dd HH:mm:ss. If parsing fails, the stack trace
                // is printed and the row is still saved without that date.
                questionList.setData(simpleDateFormat.parse(item.getPublish_time()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            questionList.setJson((new Gson()).toJson(item));
            questionListDao.insertOrReplace(questionList);
        }
        db.close();
        helper.close();
    }

    public static QuestionListResponseEntity getQuestionList(Context context, QuestionListRequestEntity entitiy) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "dbname.db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        QuestionListDao questionListDao = daoSession.getQuestionListDao();

        QuestionListResponseEntity responseEntity = new QuestionListResponseEntity();
        QueryBuilder<QuestionList> query = questionListDao.queryBuilder();

        // Both conditions apply together. Paging uses the same 1-based formula as getNewsList, and
        // questions come newest first by descending Qid.
        query.where(
                QuestionListDao.Properties.UserId.eq(entitiy.getUid()),
                QuestionListDao.Properties.TypeId.eq(entitiy.getType())
        );
        query.offset((entitiy.getPage() - 1) * entitiy.getPageSize());
        query.limit(entitiy.getPageSize());
        query.orderDesc(QuestionListDao.Properties.Qid);

        List<com.ralnora.farmcourses.entity.entity.QuestionList> data1 = new ArrayList<>();
        List<QuestionList> data = query.build().list();
        for (QuestionList item : data) {
            com.ralnora.farmcourses.entity.entity.QuestionList questionList = (new Gson()).fromJson(item.getJson(), com.ralnora.farmcourses.entity.entity.QuestionList.class);
            data1.add(questionList);
        }
        db.close();
        helper.close();
        responseEntity.setData(data1);
        return responseEntity;
    }

    public static void insertLocalPraiseLog(Context context, LocalPraiseLog data) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "dbname.db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        LocalPraiseLogDao localPraiseLogDao = daoSession.getLocalPraiseLogDao();
        // A plain insert, so any exception it throws still reaches the caller, and finally closes
        // the database and helper in either case.
        try {
            localPraiseLogDao.insert(data);
        } finally {
            db.close();
            helper.close();
        }
    }

    public static boolean isExistLocalPraiseLog(Context context, LocalPraiseLog entitiy) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "dbname.db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        LocalPraiseLogDao questionListDao = daoSession.getLocalPraiseLogDao();

        QueryBuilder<LocalPraiseLog> query = questionListDao.queryBuilder();

        // A log counts as present only when user, comment and article ids all match. The method
        // returns true for one or more matching rows.
        query.where(
                LocalPraiseLogDao.Properties.UserId.eq(entitiy.getUserId()),
                LocalPraiseLogDao.Properties.CommondId.eq(entitiy.getCommondId()),
                LocalPraiseLogDao.Properties.ArticleId.eq(entitiy.getArticleId())
        );
        List<LocalPraiseLog> data = query.build().list();
        db.close();
        helper.close();
        return data.size() != 0;
    }


    public static void insertAppTimeRecord(Context context, AppTimeRecord appRunTime) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "dbname.db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        // Any exception from the insert, including one for a startTime key that already exists, is
        // caught here and not passed to the caller.
        try {
            AppTimeRecordDao localPraiseLogDao = daoSession.getAppTimeRecordDao();
            localPraiseLogDao.insert(appRunTime);
        } catch (Exception e) {
            db.close();
            helper.close();
        }
        db.close();
        helper.close();
    }

    public static void deleteAppTimeRecord(Context context, AppTimeRecord appRunTime) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "dbname.db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        try {
            AppTimeRecordDao appTimeRecordDao = daoSession.getAppTimeRecordDao();
            // greenDAO deletes by the entity's key, so the row whose START_TIME equals
            // appRunTime's startTime is removed. Exceptions are caught and not passed on.
            appTimeRecordDao.delete(appRunTime);
        } catch (Exception e) {
            db.close();
            helper.close();
        }
        db.close();
        helper.close();
    }


    public static List<AppTimeRecord> getAllAppRunTime(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "dbname.db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        // Stays null if the query throws, so callers get null in that case and a list, possibly
        // empty, otherwise.
        List<AppTimeRecord> data = null;
        try {
            AppTimeRecordDao localPraiseLogDao = daoSession.getAppTimeRecordDao();
            QueryBuilder<AppTimeRecord> query = localPraiseLogDao.queryBuilder();
            data = query.build().list();
        } catch (Exception e) {
            db.close();
            helper.close();
            return data;
        }
        db.close();
        helper.close();
        return data;
    }
}
