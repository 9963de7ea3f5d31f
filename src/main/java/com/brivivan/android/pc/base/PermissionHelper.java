/*
 * Checks whether contacts, SMS and call log data can be read by querying each content provider and
 * answering GRANTED or DENIED.
 */
package com.brivivan.android.pc.base;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PermissionHelper {
    public static final int GRANTED = 1;
    public static final int DENIED = 0;

    Context context;

    public static final String SMS_URI = "content://sms";

    @Inject
    public PermissionHelper(Context context) {
        this.context = context;
    }

    private int queryPermission(Uri uri) {
        // Try to read the db behind the uri; the cursor is closed on every path
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            // A null cursor, or one with one column or fewer, counts as DENIED.
            if ((cursor != null) && (cursor.getColumnCount() > 1)) {
                return GRANTED;
            } else {
                return DENIED;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return DENIED;
        }
    }

    public int hasContactsPermission() {
        return queryPermission(ContactsContract.Contacts.CONTENT_URI);
    }

    public int hasSmsPermission() {
        return queryPermission(Uri.parse(SMS_URI));
    }

    public int hasCallLogPermission() {
        return queryPermission(CallLog.Calls.CONTENT_URI);
    }
}
