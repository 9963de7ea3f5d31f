package com.brivivan.android.pc.otto;

/**
 * Posted for every package broadcast that names a package, before its add or remove event.
 */
public class AppPackageChangeEvent {
}
