/*
 * Receives broadcasts through an empty onReceive, so each delivered intent is dropped without any
 * effect.
 */
package com.brivivan.android.pc.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MmsReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
