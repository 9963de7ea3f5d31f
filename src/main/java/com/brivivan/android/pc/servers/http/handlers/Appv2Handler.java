/*
 * Serves the HTTP routes under /sdctl/app: listing, searching and counting installed apps from the
 * AppCache table, plus icons, APK download, uninstall, install and cache status. List and search
 * build a greenDAO query, order it through buildOrderClause, turn each AppCache row into an
 * AppInfo with the PackageManager and answer an AppList as JSON. Icons and cache status come from
 * the injected ApkCacheManager, APK files from the PackageManager.
 */
package com.brivivan.android.pc.servers.http.handlers;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.brivivan.android.pc.servers.http.DaggerHandler;
import com.brivivan.android.pc.servers.http.handlers.apk.ApkCacheManager;
import com.brivivan.android.pc.servers.http.handlers.beans.AppInfo;
import com.brivivan.android.pc.servers.http.handlers.beans.AppList;
import com.brivivan.common.ApkUtils;
import com.brivivan.common.FileUtils;
import com.brivivan.common.SDResult;
import com.brivivan.common.ServerResponseUtils;
import com.brivivan.db.AppCache;
import com.brivivan.db.AppCacheDao;
import com.brivivan.server.http.handlers.annotation.AnnotationHandler;
import com.brivivan.server.http.handlers.annotation.HMethod;
import com.brivivan.server.http.handlers.annotation.QInt;
import com.brivivan.server.http.handlers.annotation.QString;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@DaggerHandler
public class Appv2Handler extends AnnotationHandler {
    public static final String BASE_PATH = "/sdctl/app";

    @Inject
    AppCacheDao appCacheDao;
    @Inject
    ApkCacheManager apkCacheManager;

    /**
     * Values of the sort parameter; anything else falls back to ordering by id.
     */
    public static final int SORT_ID = 0;
    public static final int SORT_NAME = 1;
    public static final int SORT_SIZE = 2;
    public static final int SORT_DATE = 3;

    /**
     * Only 1 means ascending; every other order value sorts descending.
     */
    public static final int ORDER_DESC = 0;
    public static final int ORDER_ASC = 1;

    /**
     * apktype 2 means no filter, 0 means system apps, and any other value means non-system apps.
     */
    public static final int APKTYPE_ALL  = 2;
    public static final int APKTYPE_SYSTEM = 0;


    /**
     * Builds a raw ORDER BY fragment from column names; for sort=SORT_SIZE and order=ORDER_ASC it
     * yields the size column followed by " asc".
     */
    private static String buildOrderClause(int sort, int order) {
        String sortClause = AppCacheDao.Properties.Id.columnName + " ";
        switch (sort) {
            case SORT_NAME:
                // LOCALIZED is Android SQLite's locale-aware collation, so names sort in the
                // device language.
                sortClause = AppCacheDao.Properties.Name.columnName + " COLLATE LOCALIZED ";
                break;
            case SORT_SIZE:
                sortClause = AppCacheDao.Properties.Size.columnName;
                break;
            case SORT_DATE:
                sortClause = AppCacheDao.Properties.Date.columnName;
                break;
        }

        String orderClause = (order == ORDER_ASC) ? " asc" : " desc";
        return sortClause + orderClause;
    }

    /**
     * JSON body of the count route: numbers of system and user app rows.
     */
    public static class AppCount {
        public long sys;
        public long user;
    }

    @HMethod(path = BASE_PATH + "/list/")
    public void appList(@QInt(name = "pcount")int pageCount,
                        @QInt(name = "page")int page,
                        @QInt(name = "listtype")int listType,
                        @QInt(name = "sort")int sort,
                        @QInt(name = "order")int order,
                        @QInt(name = "apktype")int apkType) {

        QueryBuilder<AppCache> qb = QueryBuilder.internalCreate(appCacheDao);
        if (apkType != APKTYPE_ALL) {
            qb.where(AppCacheDao.Properties.System.eq(apkType == APKTYPE_SYSTEM));
        }
        qb.orderRaw(buildOrderClause(sort, order));
        // Example: pcount=20 and page=2 give LIMIT 20 OFFSET 40, rows 41 to 60.
        if (pageCount > 0) {
            // pages count from 0; without a page size the whole list is answered
            qb.limit(pageCount).offset(page * pageCount);
        }
        List<AppCache> sources = qb.build().list();

        AppList result = new AppList();
        result.list = new ArrayList<AppInfo>(sources.size());
        PackageManager pm = context.getPackageManager();
        for (AppCache source : sources) {
            AppInfo item = new AppInfo();
            item.fromAppCache(source, pm);
            result.list.add(item);
        }
        result.apktype = apkType;
        result.order = order;
        result.sort = sort;
        // The count is the size of this page, not the total number of matching rows.
        result.count = result.list.size();

        writeJson(result);
    }

    /**
     * Unlike the list route there is no paging, so every match is returned.
     */
    @HMethod(path = BASE_PATH + "/search/")
    public void appSearch(@QString(name = "key")String key,
                        @QInt(name = "sort")int sort,
                        @QInt(name = "order")int order,
                        @QInt(name = "apktype")int apkType) {

        QueryBuilder<AppCache> qb = QueryBuilder.internalCreate(appCacheDao);

        // The key is wrapped in % on both sides and matched case-insensitively, so "cal" finds
        // "Calendar"; % or _ inside the key also act as wildcards.
        WhereCondition systemCondition = AppCacheDao.Properties.System.eq(apkType == APKTYPE_SYSTEM);
        // the search key is passed as a bound argument
        WhereCondition nameCondition = new WhereCondition.StringCondition(AppCacheDao.Properties.Name.columnName + " like ? COLLATE NOCASE", "%" + key + "%");
        // With apkType 2 only the name condition applies; otherwise both conditions must hold.
        qb.where(apkType == APKTYPE_ALL ? nameCondition : qb.and(systemCondition,nameCondition));
        qb.orderRaw(buildOrderClause(sort, order));
        System.out.println(qb.toString());

        List<AppCache> sources = qb.build().list();

        AppList result = new AppList();
        result.list = new ArrayList<AppInfo>(sources.size());
        PackageManager pm = context.getPackageManager();
        for (AppCache source : sources) {
            AppInfo item = new AppInfo();
            item.fromAppCache(source, pm);
            result.list.add(item);
        }
        result.apktype = apkType;
        result.order = order;
        result.sort = sort;
        result.count = result.list.size();

        writeJson(result);
    }

    @HMethod(path = BASE_PATH + "/count/")
    public void appCount() {
        AppCount appCount = new AppCount();
        // Two separate count queries, one per value of the system flag, so no rows are loaded.
        appCount.sys = QueryBuilder.internalCreate(appCacheDao)
                .where(AppCacheDao.Properties.System.eq(true))
                .buildCount()
                .count();
        appCount.user = QueryBuilder.internalCreate(appCacheDao)
                .where(AppCacheDao.Properties.System.eq(false))
                .buildCount()
                .count();
        writeJson(appCount);
    }

    @HMethod(path = BASE_PATH + "/appicon/")
    public void appIcon(
            @QString(fromPath = true) String apkId) {
        if (apkId.endsWith(".png")) {
            // strip the .png suffix to get the package name
            apkId = apkId.substring(0, apkId.length() - 4);
        }

        // null means no icon is known; then nothing is written here.
        byte[] icon = apkCacheManager.getAppIcon(apkId);
        if (icon != null) {
            // 10 × 24 × 3600 = 864,000, which lets clients keep icons for a long time.
            setMaxAge(10 * 24 * 3600);
            writeBytes(icon);
        }
    }

    @HMethod(path = BASE_PATH + "/export/")
    public void appExport(
            @QString(fromPath = true) String apkId) {
        if (TextUtils.isEmpty(apkId)) {
            String resp = ServerResponseUtils.getErrorResponse("apk id == null");
            writeString(resp);
            return;
        }

        // needHead stays true only when the package is found, its sourceDir is set and the file
        // exists; every other case answers "App is not existed".
        boolean needHead = true;
        String name = "exported";
        String apkPath = null;

        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(apkId, 0);
            apkPath = pi.applicationInfo.sourceDir;
            // A blank label falls back to "exported", so the download name is never just ".apk".
            name = pi.applicationInfo.loadLabel(pm).toString();
            if (TextUtils.isEmpty(name)) {
                name = "exported";
            }
        } catch (PackageManager.NameNotFoundException e) {
            needHead = false;
        }

        if (TextUtils.isEmpty(apkPath)) {
            needHead = false;
        } else {
            File appFile = new File(apkPath);
            if (!appFile.exists()) {
                needHead = false;
            } else {
                // An existing but unreadable file gets its own error and stops here.
                if (!appFile.canRead()) {
                    String resp = ServerResponseUtils.getErrorResponse("App is unexportable.");
                    writeString(resp);
                    return;
                }
            }
        }

        if (!needHead) {
            String resp = ServerResponseUtils.getErrorResponse("App is not existed");
            writeString(resp);
            return;
        }
        // Example: the label "Calendar" gives the attachment name "Calendar.apk".
        name += ".apk";

        setAttachmentName(name);
        writeFile(apkPath);
    }

    @HMethod(path = BASE_PATH + "/uninstall/")
    public void uninstall(@QString(fromPath = true) String packageName) {
        boolean success = ApkUtils.uninstall(context, packageName);
        SDResult result = new SDResult(success ? 2 : 0);
        writeJson(result);
    }

    @HMethod(path = BASE_PATH + "/cache/status/")
    public void appCacheStatus() {
        ApkCacheStatus status = new ApkCacheStatus();
        // Passes the manager's state value through unchanged.
        status.status = apkCacheManager.getState();
        writeJson(status);
    }

    @HMethod(path = BASE_PATH + "/installapp/")
    public void installApp(@QString(name = "file") String path) {
        // The request path is converted to a device-local path before installing.
        boolean success = ApkUtils.install(context, FileUtils.netPathToLocalPath(path));
        writeJson(new SDResult(success ? 2 : 0));
    }

    /**
     * JSON body of the cache status route.
     */
    public static class ApkCacheStatus {
        public int status;
    }
}
