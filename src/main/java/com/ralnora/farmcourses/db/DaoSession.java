/*
 * Gives one working session over the database with its own DAO instances and entity caches. The
 * constructor copies each DAO's shared config from DaoMaster and gives the copy an identity scope
 * of the chosen type. It then builds the DAO on that copy and registers it under its entity class.
 * clear empties those caches without touching stored rows.
 */
package com.ralnora.farmcourses.db;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * The DAOs of one session on the app's database.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig appRunTimeDaoConfig;
    private final DaoConfig appTimeRecordDaoConfig;
    private final DaoConfig localPraiseLogDaoConfig;
    private final DaoConfig newsListDaoConfig;
    private final DaoConfig questionListDaoConfig;

    private final AppRunTimeDao appRunTimeDao;
    private final AppTimeRecordDao appTimeRecordDao;
    private final LocalPraiseLogDao localPraiseLogDao;
    private final NewsListDao newsListDao;
    private final QuestionListDao questionListDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope separate from other sessions built from the
        // same map; without the clone, sessions would share one cache. A DAO class missing from
        // the map makes get return null, and the clone call then throws.
        appRunTimeDaoConfig = daoConfigMap.get(AppRunTimeDao.class).clone();
        appRunTimeDaoConfig.initIdentityScope(type);
        appTimeRecordDaoConfig = daoConfigMap.get(AppTimeRecordDao.class).clone();
        appTimeRecordDaoConfig.initIdentityScope(type);
        localPraiseLogDaoConfig = daoConfigMap.get(LocalPraiseLogDao.class).clone();
        localPraiseLogDaoConfig.initIdentityScope(type);
        newsListDaoConfig = daoConfigMap.get(NewsListDao.class).clone();
        newsListDaoConfig.initIdentityScope(type);
        questionListDaoConfig = daoConfigMap.get(QuestionListDao.class).clone();
        questionListDaoConfig.initIdentityScope(type);

        // Each DAO is built only after its config has an identity scope, and it receives this
        // session so it can reach the other DAOs.
        appRunTimeDao = new AppRunTimeDao(appRunTimeDaoConfig, this);
        appTimeRecordDao = new AppTimeRecordDao(appTimeRecordDaoConfig, this);
        localPraiseLogDao = new LocalPraiseLogDao(localPraiseLogDaoConfig, this);
        newsListDao = new NewsListDao(newsListDaoConfig, this);
        questionListDao = new QuestionListDao(questionListDaoConfig, this);

        // Registering by entity class lets the session's generic methods, such as inserting or
        // deleting an entity, find the matching DAO.
        registerDao(AppRunTime.class, appRunTimeDao);
        registerDao(AppTimeRecord.class, appTimeRecordDao);
        registerDao(LocalPraiseLog.class, localPraiseLogDao);
        registerDao(NewsList.class, newsListDao);
        registerDao(QuestionList.class, questionListDao);
    }

    /**
     * After clearing, later loads read rows from the database again instead of returning cached
     * objects; objects already handed out stay as they are.
     */
    public void clear() {
        appRunTimeDaoConfig.getIdentityScope().clear();
        appTimeRecordDaoConfig.getIdentityScope().clear();
        localPraiseLogDaoConfig.getIdentityScope().clear();
        newsListDaoConfig.getIdentityScope().clear();
        questionListDaoConfig.getIdentityScope().clear();
    }

    public AppRunTimeDao getAppRunTimeDao() {
        return appRunTimeDao;
    }

    public AppTimeRecordDao getAppTimeRecordDao() {
        return appTimeRecordDao;
    }

    public LocalPraiseLogDao getLocalPraiseLogDao() {
        return localPraiseLogDao;
    }

    public NewsListDao getNewsListDao() {
        return newsListDao;
    }

    public QuestionListDao getQuestionListDao() {
        return questionListDao;
    }
}
