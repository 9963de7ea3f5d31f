package com.brivivan.android.pc.servers.http.handlers.beans;

import com.brivivan.common.Jsonable;

import java.util.List;

/**
 * A list of apps as the PC asked for it.
 */
public class AppList extends Jsonable {
    public List<AppInfo> list;
    public int apktype;
    public int order;
    public int sort;
    public int count;
}
