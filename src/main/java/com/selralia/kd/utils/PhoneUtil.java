/*
 * Builds the contact list from the phone-number rows of the Contacts provider, merging rows that
 * share a contact id so each person appears once with all their numbers.
 */
package com.selralia.kd.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.selralia.kd.beans.Contacts;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads the phone's address book.
 */
public class PhoneUtil {

    private Context context;

    public PhoneUtil(Context context) {
        this.context = context;
    }

    /**
     * Every contact that has a phone number, with all its numbers, in address-book order.
     */
    public ArrayList<Contacts> testReadAllContacts() {
        // Keyed by contact id; LinkedHashMap keeps the order in which each contact was first seen.
        Map<String, Contacts> byId = new LinkedHashMap<>();
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        // A null cursor yields an empty list.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String id = cursor.getString(0);
                Contacts contacts = byId.get(id);
                // Only the first row for an id creates the entry and takes the name; later rows
                // add numbers, so a contact with two numbers gives one entry holding both.
                if (contacts == null) {
                    contacts = new Contacts();
                    contacts.name = cursor.getString(1);
                    byId.put(id, contacts);
                }
                contacts.phones.add(cursor.getString(2));
            }
            cursor.close();
        }
        return new ArrayList<>(byId.values());
    }

}
