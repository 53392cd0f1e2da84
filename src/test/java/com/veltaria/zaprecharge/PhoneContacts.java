/*
 * Serves as the phone's contacts provider in tests: install registers it with Robolectric under
 * the contacts authority. Every query returns one cursor with display-name and number columns,
 * built from the people list. Writes and type look-ups do nothing. The provider holds one person
 * at the start.
 */
package com.veltaria.zaprecharge;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The phone's contacts: for the tests one person, whose number is stored with the country code; Start puts its own. */
public class PhoneContacts extends ContentProvider {
	static final String NAME = "Meena Shah";
	/**
	 * Kept with a country code, spaces and a dash so the tests can check that the app reduces it
	 * to ten digits.
	 */
	static final String NUMBER = "+91 98765-43219";
	/**
	 * A mutable static list that query reads on every call, so rows added to it appear on the next
	 * query and persist across tests.
	 */
	static final List<String[]> people = new ArrayList<>(Collections.singletonList(new String[] {NAME, NUMBER}));

	public static void install() {
		Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// The uri, projection, selection and sort order are ignored; the columns are always these
		// two, in this order.
		MatrixCursor cursor = new MatrixCursor(new String[] {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
				ContactsContract.CommonDataKinds.Phone.NUMBER});
		for (String[] person : people) {
			cursor.addRow(person);
		}
		return cursor;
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
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
