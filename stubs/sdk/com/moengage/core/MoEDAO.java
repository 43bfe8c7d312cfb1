// Stand-in for the MoEngage SDK (not served): the on-device store of MoEngage, kept in MoEProvider's
// SQLite tables. Tests read what was recorded through getEvents() and getUserAttribute(name).
// c() and d() are the names the opt-out task calls: d() deletes the tracked events, c() the
// device-trigger campaigns that those events would fire.
package com.moengage.core;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Pair;

import com.moe.pushlibrary.providers.MoEDataContract;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class MoEDAO {

    private final Context context;

    private MoEDAO(Context context) {
        this.context = context;
    }

    /**
     * All state lives in the provider, so each call gives a new view on the same store.
     */
    public static MoEDAO getInstance(Context context) {
        return new MoEDAO(context.getApplicationContext());
    }

    private ContentResolver resolver() {
        return context.getContentResolver();
    }

    public void addEvent(String eventName, Properties properties) {
        ContentValues values = new ContentValues();
        values.put("event_name", eventName);
        values.put("attributes", properties.attributes.toString());
        values.put("time", System.currentTimeMillis());
        resolver().insert(MoEDataContract.DatapointEntity.getContentUri(context), values);
    }

    /**
     * Each tracked event, oldest first, as its name and its attributes.
     */
    public List<Pair<String, JSONObject>> getEvents() {
        List<Pair<String, JSONObject>> events = new ArrayList<>();
        try (Cursor cursor = resolver().query(MoEDataContract.DatapointEntity.getContentUri(context),
                new String[]{"event_name", "attributes"}, null, null, "_id ASC")) {
            while (cursor.moveToNext()) {
                events.add(Pair.create(cursor.getString(0), new JSONObject(cursor.getString(1))));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return events;
    }

    public void setUserAttribute(String name, String value) {
        ContentValues values = new ContentValues();
        values.put("attribute_name", name);
        values.put("attribute_value", value);
        resolver().insert(MoEDataContract.UserAttributeEntity.getContentUri(context), values);
    }

    /**
     * Null when the attribute was never set.
     */
    public String getUserAttribute(String name) {
        try (Cursor cursor = resolver().query(MoEDataContract.UserAttributeEntity.getContentUri(context),
                new String[]{"attribute_value"}, "attribute_name = ?", new String[]{name}, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    public void c() {
        resolver().delete(MoEDataContract.DTEntity.getContentUri(context), null, null);
    }

    public void d() {
        resolver().delete(MoEDataContract.DatapointEntity.getContentUri(context), null, null);
    }
}
