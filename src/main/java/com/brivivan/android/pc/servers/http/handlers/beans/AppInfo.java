/*
 * Carries one installed app's details as a Jsonable bean. fromAppCache fills it from a cached
 * AppCache row and asks the PackageManager whether the app sits on external storage. Size and date
 * are turned into display strings by FormatsUtils.
 */
package com.brivivan.android.pc.servers.http.handlers.beans;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.brivivan.common.FormatsUtils;
import com.brivivan.common.Jsonable;
import com.brivivan.db.AppCache;

/**
 * Java bean for application information.
 */
public class AppInfo extends Jsonable {
    public String id;
    public String name;
    public String size;
    public String date;
    public String vname;
    public int vcode;
    /**
     * Either EXPORT_OK or EXPORT_NON. It stays EXPORT_OK until fromAppCache sets it from the
     * cache's readable flag.
     */
    public int exp = 1;
    public boolean on_sdcard = false;

    /**
     * fromAppCache only ever sets APK_TYPE_SYS or APK_TYPE_USR here.
     */
    public int apktype = APK_TYPE_USR;
    public final static int EXPORT_OK=1;
    public final static int EXPORT_NON=0;
    
    final public static int APK_TYPE_SYS = 0;
    final public static int APK_TYPE_USR = 1;
    final public static int APK_TYPE_ALL = 2;
    
    public void fromAppCache(AppCache cache, PackageManager pm) {
        this.id = cache.getPackageId();
        this.name = cache.getName();
        this.size = FormatsUtils.formatFileSize(cache.getSize());
        this.date = FormatsUtils.formateDate(cache.getDate());
        this.vname = cache.getVersionName();
        this.vcode = cache.getVersionCode();
        this.exp = cache.getReadable() ? EXPORT_OK : EXPORT_NON;
        // This is a live PackageManager lookup, unlike the other fields, which come from the
        // cache.
        this.on_sdcard = isInstallOnSD(cache.getPackageId(), pm);
        this.apktype = cache.getSystem() ? APK_TYPE_SYS : APK_TYPE_USR; // not sys is user
    }
    
    public boolean isInstallOnSD(String packageName, PackageManager pm) {
        boolean onsd = false;
        try {
            // Flags of 0 ask for the plain ApplicationInfo. An unknown package throws
            // NameNotFoundException, which is caught, so the method returns false.
            int flags = pm.getApplicationInfo(packageName, 0).flags;
            onsd = (flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return onsd;
    }
}
