/*
 * Runs ContactRestoreHelper's private restore(String, int) by reflection against a fake contacts
 * provider that records each insert. It then checks both the returned map of old to new ids and
 * the rows written. The provider hands out ids 1, 2, 3 and so on in insert order, so the test can
 * see how backup ids were replaced.
 */
package com.brivivan.android.pc.servers.http.handlers;

import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContactRestoreHelperTest {

    /**
     * Static because Robolectric creates the provider itself; the test reaches its inserts only
     * through this list.
     */
    static final List<String> rows = new ArrayList<String>();

    public static class Contacts extends ContentProvider {
        long id;

        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri uri) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // A TreeMap sorts the columns by name, so each row prints in a fixed order, such as
            // data{data1=Ann, mimetype=m, raw_contact_id=2}.
            TreeMap<String, Object> row = new TreeMap<String, Object>();
            for (Map.Entry<String, Object> e : values.valueSet()) {
                row.put(e.getKey(), e.getValue());
            }
            rows.add(uri.getLastPathSegment() + row);
            return ContentUris.withAppendedId(uri, ++id);
        }
    }

    static final String BACKUP = "{groups:[{_id:7,title:'G'}],raw_contacts:[{_id:3,account_name:'a'}],"
            + "data:[{_id:9,raw_contact_id:3,mimetype:'m',data1:'Ann'},"
            + "{_id:10,raw_contact_id:3,mimetype:'vnd.android.cursor.item/group_membership',data1:7}]}";

    String restore(int mode) throws Exception {
        rows.clear();
        // Each call registers a new provider instance, so its id counter starts again from 0 and
        // both modes get the same new ids.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        Method restore = ContactRestoreHelper.class.getDeclaredMethod("restore", String.class, int.class);
        restore.setAccessible(true);
        return (String) restore.invoke(new ContactRestoreHelper(RuntimeEnvironment.getApplication()), BACKUP, mode);
    }

    @Test
    public void insertsTheBackupWithOldIdsMappedAndEmptyRowsInMode1() throws Exception {
        String data = "data{data1=Ann, mimetype=m, raw_contact_id=2}, "
                + "data{data1=1, mimetype=vnd.android.cursor.item/group_membership, raw_contact_id=2}]";
        // Inserts go group, then raw contact, then data: old group 7 becomes 1 and raw contact 3
        // becomes 2. The two data rows drop their _id and point at raw contact 2, and the
        // membership row also points at group 1.
        assertEquals("{\"groups\":{\"7\":1},\"raw_contacts\":{\"3\":2},\"data\":2}", restore(0));
        assertEquals("[groups{title=G}, raw_contacts{account_name=a}, " + data, rows.toString());
        restore(1);
        // In mode 1 the group and raw contact rows are inserted with no columns, while the data
        // rows come out the same.
        assertEquals("[groups{}, raw_contacts{}, " + data, rows.toString());
    }
}
