// Stand-in for the MoEngage SDK (not served): the content URIs of MoEngage's on-device store,
// served by MoEProvider under the authority <package>.moengage.provider. The path of each URI is
// the name of its table; a row id may follow it (content://<authority>/<table>/<id>).
package com.moe.pushlibrary.providers;

import android.content.Context;
import android.net.Uri;

public final class MoEDataContract {

    private MoEDataContract() {
    }

    public static String getAuthority(Context context) {
        return context.getPackageName() + ".moengage.provider";
    }

    static Uri contentUri(Context context, String table) {
        return Uri.parse("content://" + getAuthority(context) + "/" + table);
    }

    /**
     * Device-trigger campaigns, one row per campaign (see app.trigger.TriggerDao).
     */
    public static final class DTEntity {
        static final String TABLE = "devicetriggers";

        /**
         * TriggerDao.fromCursor reads the columns by these indexes.
         */
        public static final String[] PROJECTION = {
                "_id", "campaign_id", "event_name", "payload", "campaign_payload", "campaign_type",
                "max_count", "minimum_delay", "should_show_offline", "max_sync_delay_time",
                "expiry_time", "priority", "last_show_time", "show_count", "last_updated_time",
                "status", "should_ignore_dnd", "delay_before_showing"};

        /**
         * Highest priority first; among equals, the most recently updated.
         */
        public static final String DEFAULT_SORT_ORDER = "priority DESC, last_updated_time DESC";

        public static Uri getContentUri(Context context) {
            return contentUri(context, TABLE);
        }
    }

    /**
     * User attributes, one row per attribute_name.
     */
    public static final class UserAttributeEntity {
        static final String TABLE = "userattributes";

        public static Uri getContentUri(Context context) {
            return contentUri(context, TABLE);
        }
    }

    /**
     * Tracked events, in the order they were tracked.
     */
    public static final class DatapointEntity {
        static final String TABLE = "datapoints";

        public static Uri getContentUri(Context context) {
            return contentUri(context, TABLE);
        }
    }
}
