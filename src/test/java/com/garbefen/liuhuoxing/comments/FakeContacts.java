/*
 * Acts as the address book by answering queries under ContactsContract.AUTHORITY from a static
 * array that install sets. query builds a MatrixCursor with exactly the requested columns and one
 * row per entry. On the Phone content URI, a selection narrows the result to the entry with the
 * matching contact id. Insert, update and delete change nothing, and getType returns null.
 */
package com.garbefen.liuhuoxing.comments;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

/**
 * The phone's address book for a test run: a ContactsContract provider holding the entries set
 * with {@link #install(String[][])} ({name, number} pairs; contact ids 1, 2, ...).
 */
public class FakeContacts extends ContentProvider {
    /**
     * Static so that install can fill it before Robolectric creates the provider instance. It
     * holds its value until the next install.
     */
    private static String[][] entries = new String[0][];

    public static void install(String[][] contacts) {
        entries = contacts;
        // Registers this class for the contacts authority, so resolver queries for that authority
        // land in query below.
        Robolectric.setupContentProvider(FakeContacts.class, ContactsContract.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        MatrixCursor c = new MatrixCursor(projection);
        // Compares by prefix, so Phone URIs with extra path segments are also treated as phone
        // queries.
        boolean phones = uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString());
        for (int i = 0; i < entries.length; i++) {
            // The selection's spaces are removed before comparing, so "contact_id = 2" matches the
            // second entry. Any other phone selection skips every row, and the selection args are
            // never read.
            if (phones && selection != null && !selection.replace(" ", "").equals("contact_id=" + (i + 1))) continue;
            Object[] row = new Object[projection.length];
            for (int k = 0; k < projection.length; k++) {
                String col = projection[k];
                // _ID gives i + 1 as a long, NUMBER the entry's second element and DISPLAY_NAME
                // its first; any other column is null.
                row[k] = ContactsContract.Contacts._ID.equals(col) ? (Object) (long) (i + 1)
                        : ContactsContract.CommonDataKinds.Phone.NUMBER.equals(col) ? entries[i][1]
                        : ContactsContract.Contacts.DISPLAY_NAME.equals(col) ? entries[i][0] : null;
            }
            c.addRow(row);
        }
        return c;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
