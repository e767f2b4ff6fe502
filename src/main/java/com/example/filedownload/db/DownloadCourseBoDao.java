/*
 * Maps DownloadCourseBo entities to rows of the DOWNLOAD_COURSE_BO SQLite table for greenDAO's
 * AbstractDao, keyed by a text id. createTable and dropTable manage the schema. bindValues writes
 * an entity into a prepared statement, while readKey and both readEntity methods read a cursor row
 * back, all in the column order defined by Properties. The key comes from the entity rather than
 * from SQLite, so updateKeyAfterInsert and getKey both return the entity's own id.
 */
package com.example.filedownload.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "DOWNLOAD_COURSE_BO";
*/
public class DownloadCourseBoDao extends AbstractDao<DownloadCourseBo, String> {

    public static final String TABLENAME = "DOWNLOAD_COURSE_BO";

    /**
     * Properties of entity DownloadCourseBo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 6 must match the column order in createTable, the statement indexes in
         * bindValues (ordinal plus one) and the cursor offsets in readEntity, so changing one
         * place means changing all of them.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property CourseName = new Property(1, String.class, "courseName", false, "COURSE_NAME");
        public final static Property CourseID = new Property(2, int.class, "courseID", false, "COURSE_ID");
        public final static Property CourseImage = new Property(3, String.class, "courseImage", false, "COURSE_IMAGE");
        public final static Property LessionCount = new Property(4, int.class, "lessionCount", false, "LESSION_COUNT");
        public final static Property Extend_1 = new Property(5, String.class, "extend_1", false, "EXTEND_1");
        public final static Property Extend_2 = new Property(6, String.class, "extend_2", false, "EXTEND_2");
    };


    public DownloadCourseBoDao(DaoConfig config) {
        super(config);
    }
    
    public DownloadCourseBoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it on a
        // database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_COURSE_BO\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"COURSE_NAME\" TEXT NOT NULL ," + // 1: courseName
                "\"COURSE_ID\" INTEGER NOT NULL ," + // 2: courseID
                "\"COURSE_IMAGE\" TEXT NOT NULL ," + // 3: courseImage
                "\"LESSION_COUNT\" INTEGER NOT NULL ," + // 4: lessionCount
                "\"EXTEND_1\" TEXT," + // 5: extend_1
                "\"EXTEND_2\" TEXT);"); // 6: extend_2
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_COURSE_BO\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DownloadCourseBo entity) {
        // The statement is reused between entities, and null id or extend values are skipped below
        // rather than bound, so without clearing, the previous entity's value would stay bound at
        // that index.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        // Name and image are bound without null checks because their columns are NOT NULL;
        // Android's bindString throws IllegalArgumentException when given null.
        stmt.bindString(2, entity.getCourseName());
        stmt.bindLong(3, entity.getCourseID());
        stmt.bindString(4, entity.getCourseImage());
        stmt.bindLong(5, entity.getLessionCount());
 
        String extend_1 = entity.getExtend_1();
        if (extend_1 != null) {
            stmt.bindString(6, extend_1);
        }
 
        String extend_2 = entity.getExtend_2();
        if (extend_2 != null) {
            stmt.bindString(7, extend_2);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, at position offset, which lets callers
        // read from a cursor where other columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DownloadCourseBo readEntity(Cursor cursor, int offset) {
        // Columns 1 to 4 are read without isNull checks and rely on their NOT NULL constraints;
        // only id and the two extend columns may come back as null.
        DownloadCourseBo entity = new DownloadCourseBo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.getString(offset + 1), // courseName
            cursor.getInt(offset + 2), // courseID
            cursor.getString(offset + 3), // courseImage
            cursor.getInt(offset + 4), // lessionCount
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // extend_1
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // extend_2
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DownloadCourseBo entity, int offset) {
        // Refills an existing instance in place, reading the same offsets as the constructor-based
        // readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCourseName(cursor.getString(offset + 1));
        entity.setCourseID(cursor.getInt(offset + 2));
        entity.setCourseImage(cursor.getString(offset + 3));
        entity.setLessionCount(cursor.getInt(offset + 4));
        entity.setExtend_1(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setExtend_2(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(DownloadCourseBo entity, long rowId) {
        // rowId is ignored because the primary key is the text id already set on the entity, not
        // the SQLite row id.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(DownloadCourseBo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update operations on this entity type.
        return true;
    }
    
}
