/*
 * Maps LocalPraiseLog objects to the LOCAL_PRAISE_LOG table for greenDAO. Writes go through
 * bindValues and reads go through readKey and readEntity. After an insert, updateKeyAfterInsert
 * stores the new row id on the entity. The Property ordinals fix the column order, and
 * createTable, bindValues and both readEntity methods must keep that same order.
 */
package com.ralnora.farmcourses.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "LOCAL_PRAISE_LOG".
 */
public class LocalPraiseLogDao extends AbstractDao<LocalPraiseLog, Long> {

    public static final String TABLENAME = "LOCAL_PRAISE_LOG";

    /**
     * Properties of entity LocalPraiseLog.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column position: reads use cursor offset plus the
         * ordinal, and writes use the ordinal plus 1 as the statement index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property ArticleId = new Property(1, String.class, "articleId", false, "ARTICLE_ID");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property CommondId = new Property(3, String.class, "commondId", false, "COMMOND_ID");
    }

    public LocalPraiseLogDao(DaoConfig config) {
        super(config);
    }

    public LocalPraiseLogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INTEGER PRIMARY KEY makes ID the SQLite row id, so a row inserted with a null id
        // receives the next number automatically.
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_PRAISE_LOG\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ARTICLE_ID\" TEXT ," + // 1: articleId
                "\"USER_ID\" TEXT ," + // 2: userId
                "\"COMMOND_ID\" TEXT);"); // 3: commondId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_PRAISE_LOG\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, LocalPraiseLog entity) {
        // The statement is reused, so clearing it first matters. A null field is simply skipped
        // below, and without the clear it would keep the value bound for the previous entity
        // instead of NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // Statement indexes are 1-based, so id at ordinal 0 binds at index 1 and commondId at
            // ordinal 3 binds at index 4.
            stmt.bindLong(1, id);
        }
        String articleId = entity.getArticleId();
        if (articleId != null) {
            stmt.bindString(2, articleId);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
        String commondId = entity.getCommondId();
        if (commondId != null) {
            stmt.bindString(4, commondId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin; with offset 0 the key is
        // read from column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LocalPraiseLog readEntity(Cursor cursor, int offset) {
        return new LocalPraiseLog(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3)
        );
    }

    @Override
    public void readEntity(Cursor cursor, LocalPraiseLog entity, int offset) {
        // Unlike the other readEntity, this one refills an existing object in place, setting every
        // field from the cursor, null ones included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setArticleId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCommondId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected Long updateKeyAfterInsert(LocalPraiseLog entity, long rowId) {
        // rowId is the id SQLite assigned, and because ID is the row id it becomes the entity's
        // key. For example, a first insert with a null id into an empty table sets id to 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LocalPraiseLog entity) {
        // A null entity yields a null key rather than an exception.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
