/*
 * Writes backed-up contacts JSON into the contacts provider: groups first, then raw contacts, then
 * data rows, building maps from backed-up ids to newly inserted ids along the way. Data rows are
 * rewritten through these maps so they point at the new raw contacts and groups, which is why the
 * three steps must run in that order. The result JSON reports the new id for each group and raw
 * contact and the number of data rows inserted.
 */
package com.brivivan.android.pc.servers.http.handlers;

import android.content.ContentValues;
import android.content.Context;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.GroupMembership;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactRestoreHelper {
    ProviderHelper providerHelper;

    JSONObject rawContactsJson;
    JSONObject resultJson;
    /**
     * 1 selects insertEmpty for groups and raw contacts, so their backed-up values are not passed;
     * any other value inserts them.
     */
    int restoreMode = 0;
    /**
     * Old-to-new id maps filled by the group and raw contact steps and read by restoreData; they
     * live as long as this instance.
     */
    HashMap<Long, Long> groupIdMap = new HashMap<Long, Long>();
    HashMap<Long, Long> rawContactIdMap = new HashMap<Long, Long>();

    public ContactRestoreHelper(Context context) {
        providerHelper = new ProviderHelper(context);
    }

    private String restore(String rawContacts, int mode) throws JSONException {
        resultJson = new JSONObject();
        // Expects an object whose optional arrays are "groups", "raw_contacts" and "data".
        rawContactsJson = new JSONObject(rawContacts);
        restoreMode = mode;

        restoreGroups();
        restoreRawContacts();
        restoreData();

        return resultJson.toString();
    }

    void restoreGroups() throws JSONException {
        JSONArray groupsJson = rawContactsJson.optJSONArray("groups");

        JSONObject resultGroupsJson = new JSONObject();

        // No groups means no "groups" key in the result at all.
        if (groupsJson == null || groupsJson.length() == 0) {
            return;
        }
        for (int i = 0; i < groupsJson.length(); i++) {
            JSONObject groupJson = groupsJson.getJSONObject(i);

            ContentValues insertValues = ProviderHelper.toContentValues(groupJson);
            // The old _id is dropped so the provider assigns a new one, then read back from the
            // JSON as the map key.
            insertValues.remove(Data._ID);
            long oId = groupJson.getLong(Data._ID);
            long nId = 0;
            if (restoreMode == 1) {
                nId = providerHelper.insertEmpty(ContactsContract.Groups.CONTENT_URI);
                // Example: backed-up group 5 inserted as row 12 gives groupIdMap {5=12} and result
                // "groups":{"5":12}.
                resultGroupsJson.put(String.valueOf(oId), nId);
                groupIdMap.put(oId, nId);
            } else {
                nId = providerHelper.insert(ContactsContract.Groups.CONTENT_URI, insertValues);
                resultGroupsJson.put(String.valueOf(oId), nId);
                groupIdMap.put(oId, nId);
            }
        }

        resultJson.put("groups", resultGroupsJson);
    }

    void restoreRawContacts() throws JSONException {
        // This local array hides the field of the same name inside this method.
        JSONArray rawContactsJson = this.rawContactsJson.optJSONArray("raw_contacts");
        if (rawContactsJson == null || rawContactsJson.length() == 0) {
            return;
        }

        JSONObject resultRawContactsJson = new JSONObject();

        for (int i = 0; i < rawContactsJson.length(); i++) {
            JSONObject groupJson = rawContactsJson.getJSONObject(i);

            ContentValues insertValues = ProviderHelper.toContentValues(groupJson);
            insertValues.remove(Data._ID);
            long oId = groupJson.getLong(Data._ID);
            long nId = 0;
            if (restoreMode == 1) {
                nId = providerHelper.insertEmpty(RawContacts.CONTENT_URI);
                resultRawContactsJson.put(String.valueOf(oId), nId);
                rawContactIdMap.put(oId, nId);
            } else {
                nId = providerHelper.insert(RawContacts.CONTENT_URI, insertValues);
                resultRawContactsJson.put(String.valueOf(oId), nId);
                rawContactIdMap.put(oId, nId);
            }
        }

        resultJson.put("raw_contacts", resultRawContactsJson);
    }

    void restoreData() throws JSONException {
        JSONArray dataJson = this.rawContactsJson.optJSONArray("data");
        if (dataJson == null || dataJson.length() == 0) {
            return;
        }

        ContentValues[] insertValues = new ContentValues[dataJson.length()];
        for (int i = 0; i < dataJson.length(); i++) {
            JSONObject groupJson = dataJson.getJSONObject(i);

            ContentValues cv = ProviderHelper.toContentValues(groupJson);
            cv.remove(Data._ID);
            cv.remove("mode");

            // Every data row's raw_contact_id must be in rawContactIdMap; a missing id makes the
            // unboxing throw NullPointerException.
            long oId = groupJson.getLong(Data.RAW_CONTACT_ID);
            long nId = rawContactIdMap.get(oId);
            cv.put(Data.RAW_CONTACT_ID, nId);

            Object type = groupJson.get(Data.MIMETYPE);
            // Only group membership rows carry a group id that needs remapping through groupIdMap.
            if (type.equals(GroupMembership.CONTENT_ITEM_TYPE)) {
                long oGroupId = groupJson.getLong(GroupMembership.GROUP_ROW_ID);
                long nGroupId = groupIdMap.get(oGroupId);
                cv.put(GroupMembership.GROUP_ROW_ID, nGroupId);
            }

            insertValues[i] = cv;
        }

        // All data rows go in one bulkInsert, and its returned count is what the result reports.
        int number = providerHelper.bulkInsert(ContactsContract.Data.CONTENT_URI, insertValues);

        resultJson.put("data", number);
    }
}
