/*
 * Checks that PermissionHelper reports contacts access as GRANTED when a contacts provider answers
 * and SMS access as DENIED when nothing answers.
 */
package com.brivivan.android.pc.base;

import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {

    /**
     * Answers every query with an empty cursor holding _id and display_name columns; the test
     * still expects GRANTED, so an answer with no rows is enough.
     */
    public static class Contacts extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            return new MatrixCursor(new String[] {"_id", "display_name"});
        }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues v) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void grantedWhereTheProviderAnswersElseDenied() {
        // Only the contacts authority gets a provider; nothing is set up for SMS, and that is what
        // makes the second check DENIED.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        PermissionHelper helper = new PermissionHelper(RuntimeEnvironment.getApplication());
        assertEquals(PermissionHelper.GRANTED, helper.hasContactsPermission());
        assertEquals(PermissionHelper.DENIED, helper.hasSmsPermission());
    }
}
