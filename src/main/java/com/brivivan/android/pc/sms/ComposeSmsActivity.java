/*
 * An Activity subclass that adds no members, so it keeps the default Activity behavior.
 */
package com.brivivan.android.pc.sms;

import android.app.Activity;

public class ComposeSmsActivity extends Activity {
}
