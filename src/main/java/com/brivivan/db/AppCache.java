/*
 * A plain entity for one cached row. AppCacheDao builds it from a cursor through the no-argument
 * constructor and the setters, and binds the getters back in the table's column order. Every field
 * is boxed, so a NULL column stays null instead of turning into 0 or false.
 */
package com.brivivan.db;

/**
 * One installed package as cached in the APP_CACHE table.
 */
public class AppCache {

    /**
     * This row key is null before the first insert. After the insert, AppCacheDao's
     * updateKeyAfterInsert sets it to the new SQLite row id.
     */
    private Long id;
    private String packageId;
    private String name;
    private Integer versionCode;
    private String versionName;
    private String apkPath;
    private Long size;
    private Long date;
    /**
     * These three flags are stored in INTEGER columns as 1 or 0, and stay null when the column is
     * NULL.
     */
    private Boolean readable;
    private Boolean system;
    private Boolean onExternalStorage;

    public AppCache() {
    }

    /**
     * Arguments follow the column order of AppCacheDao.Properties, indices 0 to 10. Swapping two
     * arguments of the same type still compiles but stores values in the wrong columns.
     */
    public AppCache(Long id, String packageId, String name, Integer versionCode, String versionName,
            String apkPath, Long size, Long date, Boolean readable, Boolean system,
            Boolean onExternalStorage) {
        this.id = id;
        this.packageId = packageId;
        this.name = name;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.apkPath = apkPath;
        this.size = size;
        this.date = date;
        this.readable = readable;
        this.system = system;
        this.onExternalStorage = onExternalStorage;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getApkPath() {
        return apkPath;
    }

    public void setApkPath(String apkPath) {
        this.apkPath = apkPath;
    }

    public Long getSize() {
        return size;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public Boolean getReadable() {
        return readable;
    }

    public void setReadable(Boolean readable) {
        this.readable = readable;
    }

    public Boolean getSystem() {
        return system;
    }

    public void setSystem(Boolean system) {
        this.system = system;
    }

    public Boolean getOnExternalStorage() {
        return onExternalStorage;
    }

    public void setOnExternalStorage(Boolean onExternalStorage) {
        this.onExternalStorage = onExternalStorage;
    }
}
