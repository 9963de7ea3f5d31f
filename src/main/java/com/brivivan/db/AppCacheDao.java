/*
 * Maps AppCache to the APP_CACHE SQLite table for greenDAO's AbstractDao, which calls these hooks.
 * The Properties ordinals fix each column's position, and createTable builds that layout.
 * bindValues writes an entity's fields to statement slot index+1, and the two readEntity methods
 * rebuild an entity from cursor columns starting at an offset. The column order must agree across
 * Properties, createTable, bindValues and readEntity; changing it in one place shifts every later
 * value.
 */
package com.brivivan.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for the APP_CACHE table.
 */
public class AppCacheDao extends AbstractDao<AppCache, Long> {

    public static final String TABLENAME = "APP_CACHE";

    /**
     * Properties of entity AppCache. Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column's position in the statement and the cursor. Id is the only
         * primary key and is stored in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PackageId = new Property(1, String.class, "packageId", false, "PACKAGE_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property VersionCode = new Property(3, Integer.class, "versionCode", false, "VERSION_CODE");
        public final static Property VersionName = new Property(4, String.class, "versionName", false, "VERSION_NAME");
        public final static Property ApkPath = new Property(5, String.class, "apkPath", false, "APK_PATH");
        public final static Property Size = new Property(6, Long.class, "size", false, "SIZE");
        public final static Property Date = new Property(7, Long.class, "date", false, "DATE");
        public final static Property Readable = new Property(8, Boolean.class, "readable", false, "READABLE");
        public final static Property System = new Property(9, Boolean.class, "system", false, "SYSTEM");
        public final static Property OnExternalStorage = new Property(10, Boolean.class, "onExternalStorage", false, "ON_EXTERNAL_STORAGE");
    }

    public AppCacheDao(DaoConfig config) {
        super(config);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Passing true keeps createTable from failing when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'APP_CACHE' (" +
                "'_id' INTEGER PRIMARY KEY ," +
                "'PACKAGE_ID' TEXT," +
                "'NAME' TEXT," +
                "'VERSION_CODE' INTEGER," +
                "'VERSION_NAME' TEXT," +
                "'APK_PATH' TEXT," +
                "'SIZE' INTEGER," +
                "'DATE' INTEGER," +
                "'READABLE' INTEGER," +
                "'SYSTEM' INTEGER," +
                "'ON_EXTERNAL_STORAGE' INTEGER);");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, AppCache entity) {
        // Bindings are cleared first so that a null field, which the loop leaves unbound and
        // SQLite reads as NULL, cannot keep the previous entity's value.
        stmt.clearBindings();
        Object[] values = {entity.getId(), entity.getPackageId(), entity.getName(), entity.getVersionCode(),
                entity.getVersionName(), entity.getApkPath(), entity.getSize(), entity.getDate(),
                entity.getReadable(), entity.getSystem(), entity.getOnExternalStorage()};
        for (int i = 0; i < values.length; i++) {
            Object value = values[i];
            // The value's type chooses the bind: a String binds as text, a Boolean as 1 or 0, and
            // any other non-null value (Long, Integer) as a long. For example, readable true and
            // size 2048 put 1 in slot 9 and 2048 in slot 7.
            if (value instanceof String) {
                stmt.bindString(i + 1, (String) value);
            } else if (value instanceof Boolean) {
                stmt.bindLong(i + 1, ((Boolean) value) ? 1L : 0L);
            } else if (value != null) {
                stmt.bindLong(i + 1, ((Number) value).longValue());
            }
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return readLong(cursor, offset);
    }

    @Override
    protected AppCache readEntity(Cursor cursor, int offset) {
        AppCache entity = new AppCache();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, AppCache entity, int offset) {
        entity.setId(readKey(cursor, offset));
        entity.setPackageId(readString(cursor, offset + 1));
        entity.setName(readString(cursor, offset + 2));
        // VERSION_CODE is read with getInt, but it is checked for NULL first so that a missing
        // code stays null rather than becoming 0.
        entity.setVersionCode(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setVersionName(readString(cursor, offset + 4));
        entity.setApkPath(readString(cursor, offset + 5));
        entity.setSize(readLong(cursor, offset + 6));
        entity.setDate(readLong(cursor, offset + 7));
        entity.setReadable(readBoolean(cursor, offset + 8));
        entity.setSystem(readBoolean(cursor, offset + 9));
        entity.setOnExternalStorage(readBoolean(cursor, offset + 10));
    }

    private static Long readLong(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getLong(index);
    }

    private static String readString(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    private static Boolean readBoolean(Cursor cursor, int index) {
        // Any nonzero stored value reads as true, so 1 gives true and 0 gives false.
        return cursor.isNull(index) ? null : cursor.getShort(index) != 0;
    }

    @Override
    protected Long updateKeyAfterInsert(AppCache entity, long rowId) {
        // The SQLite row id is written back into the entity, so an entity inserted with a null id
        // ends up holding its new key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(AppCache entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells greenDAO that it may write the new key into the entity, which
        // updateKeyAfterInsert then does.
        return true;
    }
}
