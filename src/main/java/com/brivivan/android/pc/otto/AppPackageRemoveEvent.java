/*
 * Event object carrying the package name of a removed app.
 */
package com.brivivan.android.pc.otto;

public class AppPackageRemoveEvent {
	private String packageName;

	public AppPackageRemoveEvent(String packageName) {
		super();
		this.packageName = packageName;
	}

	private String getPackageName() {
		return packageName;
	}
}
