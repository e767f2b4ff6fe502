/*
 * Maps NewsList objects to the NEWS_LIST table, following the same pattern as the other DAOs.
 * Properties fix the column ordinals, bindValues writes the columns, the readEntity methods read
 * them back, and updateKeyAfterInsert copies the new row id onto the entity. The column order must
 * match across all of these.
 */
package com.ralnora.farmcourses.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "NEWS_LIST".
 */
public class NewsListDao extends AbstractDao<NewsList, Long> {

    public static final String TABLENAME = "NEWS_LIST";

    /**
     * Properties of entity NewsList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property CategoryId = new Property(1, String.class, "categoryId", false, "CATEGORY_ID");
        public final static Property Json = new Property(2, String.class, "json", false, "JSON");
    }

    public NewsListDao(DaoConfig config) {
        super(config);
    }

    public NewsListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ID INTEGER PRIMARY KEY is the row id, so inserting with a null id lets SQLite pick the
        // value.
        db.execSQL("CREATE TABLE " + constraint + "\"NEWS_LIST\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CATEGORY_ID\" TEXT ," + // 1: categoryId
                "\"JSON\" TEXT);"); // 2: json
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEWS_LIST\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, NewsList entity) {
        // Clearing first makes each field skipped for being null bind as NULL instead of keeping
        // the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindString(2, categoryId);
        }
        String json = entity.getJson();
        if (json != null) {
            // json is bound whole as text at index 3, which is the column at ordinal 2; nothing
            // here checks that it is valid JSON.
            stmt.bindString(3, json);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public NewsList readEntity(Cursor cursor, int offset) {
        // Each column is read only when it is not NULL, so a NULL column gives a null field rather
        // than an empty string or 0.
        return new NewsList(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2)
        );
    }

    @Override
    public void readEntity(Cursor cursor, NewsList entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCategoryId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setJson(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected Long updateKeyAfterInsert(NewsList entity, long rowId) {
        // The row id returned by the insert becomes the key, so the same object can be updated or
        // deleted by id afterward.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(NewsList entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows of this entity.
        return true;
    }
}
