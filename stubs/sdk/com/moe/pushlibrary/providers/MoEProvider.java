// Stand-in for the MoEngage SDK (not served): the ContentProvider behind MoEDataContract, backed by
// a SQLite database on the device. Declare it in the manifest with the authority
// <package>.moengage.provider.
package com.moe.pushlibrary.providers;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoEProvider extends ContentProvider {

    /**
     * Table name to its columns; the URI path names the table.
     */
    private static final Map<String, String> TABLES = new HashMap<>();

    static {
        TABLES.put(MoEDataContract.DTEntity.TABLE, "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "campaign_id TEXT, event_name TEXT, payload TEXT, campaign_payload TEXT, "
                + "campaign_type TEXT, max_count INTEGER, minimum_delay INTEGER, "
                + "should_show_offline INTEGER, max_sync_delay_time INTEGER, expiry_time INTEGER, "
                + "priority INTEGER, last_show_time INTEGER, show_count INTEGER, "
                + "last_updated_time INTEGER, status TEXT, should_ignore_dnd INTEGER, "
                + "delay_before_showing INTEGER");
        TABLES.put(MoEDataContract.UserAttributeEntity.TABLE, "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "attribute_name TEXT UNIQUE, attribute_value TEXT");
        TABLES.put(MoEDataContract.DatapointEntity.TABLE, "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "event_name TEXT, attributes TEXT, time INTEGER");
    }

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), "moengage.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (Map.Entry<String, String> table : TABLES.entrySet()) {
                    db.execSQL("CREATE TABLE " + table.getKey() + " (" + table.getValue() + ")");
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    private static String table(Uri uri) {
        String table = uri.getPathSegments().isEmpty() ? null : uri.getPathSegments().get(0);
        if (!TABLES.containsKey(table)) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return table;
    }

    /**
     * A row id after the table narrows the selection to that row.
     */
    private static String where(Uri uri, String selection) {
        if (uri.getPathSegments().size() < 2) {
            return selection;
        }
        return TextUtils.isEmpty(selection) ? "_id = ?" : "_id = ? AND (" + selection + ")";
    }

    private static String[] whereArgs(Uri uri, String[] selectionArgs) {
        if (uri.getPathSegments().size() < 2) {
            return selectionArgs;
        }
        List<String> args = new ArrayList<>();
        args.add(uri.getLastPathSegment());
        if (selectionArgs != null) {
            args.addAll(Arrays.asList(selectionArgs));
        }
        return args.toArray(new String[0]);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return helper.getReadableDatabase().query(table(uri), projection, where(uri, selection),
                whereArgs(uri, selectionArgs), null, null, sortOrder);
    }

    /**
     * A row with the same _id (or, for user attributes, the same attribute_name) is replaced.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper.getWritableDatabase().insertWithOnConflict(table(uri), null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().update(table(uri), values, where(uri, selection),
                whereArgs(uri, selectionArgs));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().delete(table(uri), where(uri, selection),
                whereArgs(uri, selectionArgs));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
