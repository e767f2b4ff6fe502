/*
 * greenDAO session that owns one DAO for lesson rows and one for course rows. The constructor
 * clones the shared DaoConfig of each entity, gives each clone an identity scope of the requested
 * type, builds the DAOs on those copies and registers them under their entity classes. clear()
 * empties both identity scopes.
 */
package com.example.filedownload.db;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig downloadLessionBoDaoConfig;
    private final DaoConfig downloadCourseBoDaoConfig;

    private final DownloadLessionBoDao downloadLessionBoDao;
    private final DownloadCourseBoDao downloadCourseBoDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so that this session's identity scope belongs to it alone and is not shared with
        // other sessions built from the same config map.
        downloadLessionBoDaoConfig = daoConfigMap.get(DownloadLessionBoDao.class).clone();
        downloadLessionBoDaoConfig.initIdentityScope(type);

        downloadCourseBoDaoConfig = daoConfigMap.get(DownloadCourseBoDao.class).clone();
        downloadCourseBoDaoConfig.initIdentityScope(type);


        downloadLessionBoDao = new DownloadLessionBoDao(downloadLessionBoDaoConfig, this);
        downloadCourseBoDao = new DownloadCourseBoDao(downloadCourseBoDaoConfig, this);

        // Registration lets the base session route calls for an entity to the matching DAO.
        registerDao(DownloadLessionBo.class, downloadLessionBoDao);
        registerDao(DownloadCourseBo.class, downloadCourseBoDao);
    }
    
    public void clear() {
        downloadLessionBoDaoConfig.getIdentityScope().clear();
        downloadCourseBoDaoConfig.getIdentityScope().clear();
    }

    public DownloadLessionBoDao getDownloadLessionBoDao() {
        return downloadLessionBoDao;
    }

    public DownloadCourseBoDao getDownloadCourseBoDao() {
        return downloadCourseBoDao;
    }

}
