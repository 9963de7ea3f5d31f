package com.brivivan.android.pc.servers.http.handlers.beans;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.brivivan.android.pc.servers.event.observers.BatteryReceiver;
import com.brivivan.common.CmdUtils;
import com.brivivan.common.Jsonable;
import com.brivivan.common.Network;
import com.brivivan.common.OSUtils;

/**
 * Collects device and app facts into one result object. The same instance is refilled and returned
 * on every call, so callers share it.
 */
public class DeviceDetailInfo {

	private DeviceInfoResult deviceInfo = new DeviceInfoResult();
	public Context context;

	public DeviceDetailInfo (Context cox) {
		context = cox;
	}

	@SuppressWarnings("deprecation")
	public final DeviceInfoResult collectDeviceInfo() {
		// KPI: model 型号
		deviceInfo.model = OSUtils.getModelString();
		// KPI: battery 电池电量(%)
		deviceInfo.battery = BatteryReceiver.getBatteryLevel();
		// KPI: osversion 系统版本
		String osv = "Android " + Build.VERSION.RELEASE;
		// Gives a string such as "Android 4.4.2"; the release string is used as it is.
		deviceInfo.osversion = osv;
		// KPI: rooted 系统状态
		deviceInfo.rooted = CmdUtils.hasRoot();
		// KPI: memory 系统内存
		deviceInfo.memory = (OSUtils.getMemAvailable(context));
		// KPI: processor 处理器
		deviceInfo.processor = OSUtils.getOSProcessor();
		// KPI: phone_resolution 分辨率
		deviceInfo.phone_resolution = OSUtils.getResolution(context);
		// KPI: kernel_version 内核版本
		deviceInfo.kernel_version = OSUtils.getOSKernel();
		// KPI: 基带版本
		deviceInfo.baseband_version = OSUtils.getOSBaseband();
		// KPI: 网络类型
		deviceInfo.network_type = Network.getActiveNetwork(context);
		// KPI: 运营商
		String[] net_info = OSUtils.getTelInfo(context);
		// Slots 0, 1 and 2 of getTelInfo are operator, IMSI and IMEI, in that order. The array
		// needs at least three entries or this line throws.
		deviceInfo.operator = net_info[0];
		// KPI: IMSI
		deviceInfo.imsi = net_info[1];
		// KPI: IMEI
		deviceInfo.imei = net_info[2];
		// KPI: serial_number
		deviceInfo.serial_number = OSUtils.getPhoneSerialNum();
		// KPI: mac_address
		deviceInfo.mac_address = Network.getWifiMacAddress(context);
		// KPI: android_id
		deviceInfo.android_id = Settings.Secure.getString(context.
				getContentResolver(),
                Settings.Secure.ANDROID_ID); 
		// KPI: tui_version_code
		deviceInfo.tui_version_code = OSUtils.getVersion(context);
		// If the lookup fails, version_code stays 0 and version_name stays null on the first call.
		// On later calls they keep the previous values.
		try {
			PackageInfo pinfo = context.getPackageManager().
					getPackageInfo(context.getPackageName(), 0);
			deviceInfo.version_code = pinfo.versionCode;
			deviceInfo.version_name = pinfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return deviceInfo;
	}

	/**
	 * Field holder filled by DeviceDetailInfo.collectDeviceInfo. Numbers stay 0, booleans false and
	 * strings null until that runs.
	 */
	public static class DeviceInfoResult extends Jsonable {
	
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
}
