/*
 * Maps AppTimeRecord objects to the APP_TIME_RECORD table for greenDAO, keyed by the START_TIME
 * text column. Of the twelve columns, seven are NOT NULL, and the next five may be null.
 * bindValues, both readEntity methods and Properties all use the same order, with statement slot =
 * index + 1 and cursor column = offset + index. Changing a column means changing all four places
 * together. getKey and updateKeyAfterInsert return startTime, so rows are found and deleted by
 * that string.
 */
package com.ralnora.farmcourses.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "APP_TIME_RECORD".
*/
public class AppTimeRecordDao extends AbstractDao<AppTimeRecord, String> {

    public static final String TABLENAME = "APP_TIME_RECORD";

    /**
     * Properties of entity AppTimeRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Index 0, marked as primary key. The indices below must match the CREATE TABLE order and
         * the readEntity column positions.
         */
        public final static Property StartTime = new Property(0, String.class, "startTime", true, "START_TIME");
        public final static Property EndTime = new Property(1, String.class, "endTime", false, "END_TIME");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        /**
         * Column name and accessor names are kept exactly as spelled, because readEntity and
         * bindValues call setPassort_id and getPassort_id.
         */
        public final static Property Passort_id = new Property(3, String.class, "passort_id", false, "PASSORT_ID");
        public final static Property Activities = new Property(4, String.class, "activities", false, "ACTIVITIES");
        public final static Property Version = new Property(5, String.class, "version", false, "VERSION");
        public final static Property Deviceid = new Property(6, String.class, "deviceid", false, "DEVICEID");
        public final static Property ClientIp = new Property(7, String.class, "clientIp", false, "CLIENT_IP");
        public final static Property LessonId = new Property(8, String.class, "lessonId", false, "LESSON_ID");
        public final static Property CourseId = new Property(9, String.class, "courseId", false, "COURSE_ID");
        public final static Property Extend_1 = new Property(10, String.class, "extend_1", false, "EXTEND_1");
        public final static Property Extend_2 = new Property(11, String.class, "extend_2", false, "EXTEND_2");
    };


    public AppTimeRecordDao(DaoConfig config) {
        super(config);
    }
    
    public AppTimeRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // START_TIME through DEVICEID are NOT NULL, and CLIENT_IP through EXTEND_2 accept NULL.
        // The bind and read code handles each group differently because of this.
        db.execSQL("CREATE TABLE " + constraint + "\"APP_TIME_RECORD\" (" + //
                "\"START_TIME\" TEXT PRIMARY KEY NOT NULL ," + // 0: startTime
                "\"END_TIME\" TEXT NOT NULL ," + // 1: endTime
                "\"USER_ID\" TEXT NOT NULL ," + // 2: userId
                "\"PASSORT_ID\" TEXT NOT NULL ," + // 3: passort_id
                "\"ACTIVITIES\" TEXT NOT NULL ," + // 4: activities
                "\"VERSION\" TEXT NOT NULL ," + // 5: version
                "\"DEVICEID\" TEXT NOT NULL ," + // 6: deviceid
                "\"CLIENT_IP\" TEXT," + // 7: clientIp
                "\"LESSON_ID\" TEXT," + // 8: lessonId
                "\"COURSE_ID\" TEXT," + // 9: courseId
                "\"EXTEND_1\" TEXT," + // 10: extend_1
                "\"EXTEND_2\" TEXT);"); // 11: extend_2
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APP_TIME_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, AppTimeRecord entity) {
        // Clearing stops an optional field that is null this time from keeping a value from an
        // earlier entity bound to the reused statement.
        stmt.clearBindings();
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(1, startTime);
        }
        // These six fields are bound without a null check. Android's bindString rejects a null
        // value, so an entity must have endTime, userId, passort_id, activities, version and
        // deviceid set before it is inserted.
        stmt.bindString(2, entity.getEndTime());
        stmt.bindString(3, entity.getUserId());
        stmt.bindString(4, entity.getPassort_id());
        stmt.bindString(5, entity.getActivities());
        stmt.bindString(6, entity.getVersion());
        stmt.bindString(7, entity.getDeviceid());
 
        // The optional fields from clientIp onward are bound only when present, and otherwise they
        // stay NULL after clearBindings.
        String clientIp = entity.getClientIp();
        if (clientIp != null) {
            stmt.bindString(8, clientIp);
        }
 
        String lessonId = entity.getLessonId();
        if (lessonId != null) {
            stmt.bindString(9, lessonId);
        }
 
        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(10, courseId);
        }
 
        String extend_1 = entity.getExtend_1();
        if (extend_1 != null) {
            stmt.bindString(11, extend_1);
        }
 
        String extend_2 = entity.getExtend_2();
        if (extend_2 != null) {
            stmt.bindString(12, extend_2);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset+0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AppTimeRecord readEntity(Cursor cursor, int offset) {
        // The NOT NULL columns at offset+1 to offset+6 are read without isNull, and the nullable
        // ones are checked. For example, with offset 0 a NULL LESSON_ID in column 8 becomes a null
        // lessonId.
        AppTimeRecord entity = new AppTimeRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // startTime
            cursor.getString(offset + 1), // endTime
            cursor.getString(offset + 2), // userId
            cursor.getString(offset + 3), // passort_id
            cursor.getString(offset + 4), // activities
            cursor.getString(offset + 5), // version
            cursor.getString(offset + 6), // deviceid
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // clientIp
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // lessonId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // courseId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // extend_1
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // extend_2
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AppTimeRecord entity, int offset) {
        // Refreshes an existing instance with the same column order and null handling as the
        // constructor-based readEntity.
        entity.setStartTime(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setEndTime(cursor.getString(offset + 1));
        entity.setUserId(cursor.getString(offset + 2));
        entity.setPassort_id(cursor.getString(offset + 3));
        entity.setActivities(cursor.getString(offset + 4));
        entity.setVersion(cursor.getString(offset + 5));
        entity.setDeviceid(cursor.getString(offset + 6));
        entity.setClientIp(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLessonId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCourseId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setExtend_1(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setExtend_2(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(AppTimeRecord entity, long rowId) {
        // Keeps startTime as the key and ignores the SQLite rowId.
        return entity.getStartTime();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(AppTimeRecord entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getStartTime();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true lets greenDAO update existing rows of this entity.
        return true;
    }
    
}
