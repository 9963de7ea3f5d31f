package com.brivivan.android.pc.servers.http.handlers.beans;

import com.brivivan.common.Jsonable;

/**
 * Field holder filled by DeviceDetailInfo.collectDeviceInfo. Numbers stay 0, booleans false and
 * strings null until that runs.
 */
public class DeviceDetailInfo$DeviceInfoResult extends Jsonable {
	
	/**
	 * Android 手机的型号
	 */
	public String model;
	/**
	 * 电池电量
	 */
	public int battery;
	/**
	 * Android 操作系统版本
	 */
	public String osversion;
	/**
	 * 是否获取了root权限
	 */
	public boolean rooted;
	/**
	 * 手机可用内存
	 */
	public long memory;
	/**
	 * 处理器的名称
	 */
	public String processor;
	/**
	 * 手机屏幕的分辨率
	 */
	public String phone_resolution;
	/**
	 * 内核版本
	 */
	public String kernel_version;
	/**
	 * 手机的基带版本
	 */
	public String baseband_version;
	/**
	 * 当前的网络类型
	 */
	public String network_type;
	/**
	 * 手机的运营商
	 */
	public String operator;
	/**
	 * 手机的IMSI
	 */
	public String imsi;
	/**
	 * 手机的IMEI
	 */
	public String imei;
	/**
	 * 手机的序列号
	 */
	public String serial_number;
	/**
	 * 手机的mac地址
	 */
	public String mac_address;
	/**
	 * Android ID
	 */
	public String android_id;
	/**
	 * 得到 TUI 安装程序的版本号
	 */
	public int tui_version_code;
	/**
	 * UsbProxy 的 apk version
	 */
	public int version_code;
	/**
	 * Version name that goes with version_code; stays null if the package lookup fails.
	 */
	public String version_name;
}
