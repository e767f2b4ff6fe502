/*
 * Maps AppRunTime objects to rows of the APP_RUN_TIME table for greenDAO, keyed by the START_TIME
 * text column. bindValues writes the fields to statement slots 1 to 6. Both readEntity methods
 * read cursor columns offset+0 to offset+5 in the same order, and Properties gives the same
 * indices, so all three must stay aligned. Because the key is the startTime string, getKey and
 * updateKeyAfterInsert return it rather than a SQLite row id.
 */
package com.ralnora.farmcourses.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "APP_RUN_TIME".
*/
public class AppRunTimeDao extends AbstractDao<AppRunTime, String> {

    public static final String TABLENAME = "APP_RUN_TIME";

    /**
     * Properties of entity AppRunTime.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Index 0 with the primary-key flag set. Each Property index must equal the column
         * position that readEntity reads.
         */
        public final static Property StartTime = new Property(0, String.class, "startTime", true, "START_TIME");
        public final static Property EndTime = new Property(1, String.class, "endTime", false, "END_TIME");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property Activitie = new Property(3, String.class, "activitie", false, "ACTIVITIE");
        public final static Property ClientIp = new Property(4, String.class, "clientIp", false, "CLIENT_IP");
        public final static Property Extend_1 = new Property(5, String.class, "extend_1", false, "EXTEND_1");
    };


    public AppRunTimeDao(DaoConfig config) {
        super(config);
    }
    
    public AppRunTimeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only START_TIME is NOT NULL, as the text primary key. Every other column accepts NULL,
        // which is why every field is bound and read with a null check.
        db.execSQL("CREATE TABLE " + constraint + "\"APP_RUN_TIME\" (" + //
                "\"START_TIME\" TEXT PRIMARY KEY NOT NULL ," + // 0: startTime
                "\"END_TIME\" TEXT," + // 1: endTime
                "\"USER_ID\" TEXT," + // 2: userId
                "\"ACTIVITIE\" TEXT," + // 3: activitie
                "\"CLIENT_IP\" TEXT," + // 4: clientIp
                "\"EXTEND_1\" TEXT);"); // 5: extend_1
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APP_RUN_TIME\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, AppRunTime entity) {
        // Clearing first matters because a null field skips its bind. The slot then stays NULL
        // instead of keeping a value from an earlier entity bound to the same statement.
        stmt.clearBindings();
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            // Statement slots start at 1, so property index 0 binds at slot 1 and each later field
            // at its index plus one.
            stmt.bindString(1, startTime);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(2, endTime);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
 
        String activitie = entity.getActivitie();
        if (activitie != null) {
            stmt.bindString(4, activitie);
        }
 
        String clientIp = entity.getClientIp();
        if (clientIp != null) {
            stmt.bindString(5, clientIp);
        }
 
        String extend_1 = entity.getExtend_1();
        if (extend_1 != null) {
            stmt.bindString(6, extend_1);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column, at the start of this entity's block of columns.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AppRunTime readEntity(Cursor cursor, int offset) {
        // offset lets this row be read from a wider cursor. For example, with offset 3, startTime
        // comes from column 3 and extend_1 from column 8.
        AppRunTime entity = new AppRunTime( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // startTime
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // endTime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // activitie
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // clientIp
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // extend_1
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AppRunTime entity, int offset) {
        // Overwrites every field of an existing instance in place, including setting to null the
        // fields whose columns are NULL.
        entity.setStartTime(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setEndTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setActivitie(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setClientIp(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setExtend_1(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(AppRunTime entity, long rowId) {
        // rowId is ignored because the key is the text startTime and not the SQLite row id.
        return entity.getStartTime();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(AppRunTime entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getStartTime();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows greenDAO to run updates on existing rows of this entity.
        return true;
    }
    
}
