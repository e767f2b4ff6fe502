/*
 * Maps QuestionList objects to the QUESTION_LIST table for greenDAO, keyed by a String id.
 * bindValues writes the six columns in ordinal order, and readKey and the two readEntity methods
 * read them back. The Date field is converted to and from epoch milliseconds along the way.
 * Because the key is text, updateKeyAfterInsert keeps the entity's own id instead of the SQLite
 * row id.
 */
package com.ralnora.farmcourses.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "QUESTION_LIST".
 */
public class QuestionListDao extends AbstractDao<QuestionList, String> {

    public static final String TABLENAME = "QUESTION_LIST";

    /**
     * Properties of entity QuestionList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Qid = new Property(1, String.class, "qid", false, "QID");
        public final static Property TypeId = new Property(2, Integer.class, "typeId", false, "TYPE_ID");
        public final static Property UserId = new Property(3, Integer.class, "userId", false, "USER_ID");
        public final static Property Data = new Property(4, java.util.Date.class, "data", false, "DATA");
        public final static Property Json = new Property(5, String.class, "json", false, "JSON");
    }

    public QuestionListDao(DaoConfig config) {
        super(config);
    }

    public QuestionListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // A TEXT PRIMARY KEY is not the SQLite row id, so no value is generated for ID. DATA is
        // INTEGER because the Date is stored as a count of milliseconds.
        db.execSQL("CREATE TABLE " + constraint + "\"QUESTION_LIST\" (" + //
                "\"ID\" TEXT PRIMARY KEY ," + // 0: id
                "\"QID\" TEXT ," + // 1: qid
                "\"TYPE_ID\" INTEGER ," + // 2: typeId
                "\"USER_ID\" INTEGER ," + // 3: userId
                "\"DATA\" INTEGER ," + // 4: data
                "\"JSON\" TEXT);"); // 5: json
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QUESTION_LIST\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, QuestionList entity) {
        // Clearing first lets any null field below stay NULL instead of reusing the previous
        // entity's value.
        stmt.clearBindings();
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        String qid = entity.getQid();
        if (qid != null) {
            stmt.bindString(2, qid);
        }
        Integer typeId = entity.getTypeId();
        if (typeId != null) {
            // typeId and userId are widened to long for binding, and readEntity turns them back
            // into Integers with getInt.
            stmt.bindLong(3, typeId);
        }
        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(4, userId);
        }
        java.util.Date data = entity.getData();
        if (data != null) {
            // getTime gives milliseconds since the epoch. A Date 1000 ms after the epoch is stored
            // as 1000, and readEntity rebuilds it with new Date(1000).
            stmt.bindLong(5, data.getTime());
        }
        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(6, json);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is read as a String from the entity's first column, or is null when that column
        // is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public QuestionList readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow column ordinals 0 to 5, matching the Properties and
        // createTable.
        return new QuestionList(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3),
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5)
        );
    }

    @Override
    public void readEntity(Cursor cursor, QuestionList entity, int offset) {
        // This refills an existing object in place, overwriting every field, nulls included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setQid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTypeId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setData(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setJson(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected String updateKeyAfterInsert(QuestionList entity, long rowId) {
        // rowId is ignored because it is not the key; the returned id is whatever the entity
        // already held, which may be null.
        return entity.getId();
    }

    @Override
    public String getKey(QuestionList entity) {
        // Returns null for a null entity instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
