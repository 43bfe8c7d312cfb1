/*
 * Stores and reads device-trigger campaigns through a content provider, at the URI given by
 * MoEDataContract.DTEntity. Reads query that URI, walk the cursor and turn each row into a
 * TriggerMessage with fromCursor. Writes turn messages into column values with toContentValues and
 * send them as batched inserts or updates. addOrUpdateCampaigns first reads every stored row so
 * that a campaign sent again keeps its row id, show count and last show time. Each method catches
 * its own exceptions, logs them and returns null or nothing instead of throwing.
 */
package app.trigger;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.moe.pushlibrary.providers.MoEDataContract;
import com.moengage.core.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;

import org.json.JSONObject;

public class TriggerDao {

    /**
     * Created by the first getInstance call and reused afterwards, so the Context passed on that
     * first call is the one kept.
     */
    public static TriggerDao instance;
    public Context context;
    /**
     * Base URI for every query, insert and delete; updates append a row id to it to target one
     * row.
     */
    public Uri contentUri;

    public TriggerDao(Context context) {
        this.context = context;
        this.contentUri = MoEDataContract.DTEntity.getContentUri(context);
    }

    /**
     * Once the instance exists, the context argument is ignored.
     */
    public static TriggerDao getInstance(Context context) {
        if (instance == null) {
            instance = new TriggerDao(context);
        }
        return instance;
    }

    /**
     * Returns the active campaigns for one event, in DEFAULT_SORT_ORDER. Gives an empty list when
     * nothing matches and null only when the query throws; rows that fromCursor cannot parse are
     * left out.
     */
    @Nullable
    @WorkerThread
    public LinkedList<TriggerMessage> getCampaignsForEvent(String event) {
        Cursor cursor = null;
        try {
            LinkedList<TriggerMessage> deviceTriggersList = new LinkedList<>();
            cursor = context.getContentResolver().query(contentUri, MoEDataContract.DTEntity.PROJECTION,
                    "event_name = ? AND status = ?",
                    new String[]{event, "active"}, MoEDataContract.DTEntity.DEFAULT_SORT_ORDER);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    TriggerMessage triggerMessage = fromCursor(cursor);
                    if (triggerMessage != null) {
                        deviceTriggersList.add(triggerMessage);
                    }
                } while (cursor.moveToNext());
            }
            return deviceTriggersList;
        } catch (Exception e) {
            Logger.f("DTDAO" + "getCampaignsForEvent() : ", e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Collects the event names of all active campaigns; the set drops duplicates, so two campaigns
     * on the same event give one entry. Empty when none are active, null on failure.
     */
    @Nullable
    @WorkerThread
    public HashSet<String> getTriggerEventNames() {
        Cursor cursor = null;
        try {
            HashSet<String> eventNames = new HashSet<>();
            cursor = context.getContentResolver().query(contentUri, new String[]{"event_name"},
                    "status = ?", new String[]{"active"}, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    eventNames.add(cursor.getString(0));
                } while (cursor.moveToNext());
            }
            return eventNames;
        } catch (Exception e) {
            Logger.f("DTDAO" + "getTriggerEventsIfAny() : ", e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Runs two deletes and sums their counts. The first removes rows whose expiry_time is before
     * the current time in milliseconds (expiry 1000 with now 2000 is removed). The second removes
     * rows marked "expired" whatever their expiry time.
     */
    public void removeExpiredCampaigns() {
        try {
            int numOfItemsDeleted = context.getContentResolver().delete(contentUri,
                    "expiry_time < ?", new String[]{Long.toString(System.currentTimeMillis())});
            numOfItemsDeleted += context.getContentResolver().delete(contentUri,
                    "status = ?", new String[]{"expired"});
            Logger.v("DTDAOremoveExpiredCampaigns(): Number of device triggers records deleted: " +
                    numOfItemsDeleted);
        } catch (Exception e) {
            Logger.e("DTDAOremoveExpiredCampaigns() : ", e);
        }
    }

    /**
     * Merges a server list into the table by campaignId. When getStoredCampaigns returns null (no
     * rows, or the read failed) every message is inserted in one batch.
     */
    @Nullable
    @WorkerThread
    public void addOrUpdateCampaigns(@NonNull LinkedList<TriggerMessage> newTriggerCampaigns) {
        try {
            LinkedList<TriggerMessage> cachedCampaigns = getStoredCampaigns();
            if (cachedCampaigns == null) {
                ArrayList<ContentProviderOperation> operationList = new ArrayList<>();
                for (TriggerMessage newTriggerMessage : newTriggerCampaigns) {
                    ContentProviderOperation operation = ContentProviderOperation
                            .newInsert(contentUri)
                            .withValues(toContentValues(newTriggerMessage))
                            .build();
                    operationList.add(operation);
                }
                if (!operationList.isEmpty()) {
                    context.getContentResolver().applyBatch(MoEDataContract.getAuthority(context), operationList);
                }
                return;
            }
            // segregate new triggers from existing ones:
            // a campaign-id already present in the cached list is an update, otherwise an insert
            ArrayList<ContentProviderOperation> createOperations = new ArrayList<>();
            ArrayList<ContentProviderOperation> updateOperations = new ArrayList<>();
            for (TriggerMessage newTriggerMessage : newTriggerCampaigns) {
                boolean isNewCampaign = true;
                for (TriggerMessage cachedCampaign : cachedCampaigns) {
                    if (cachedCampaign.campaignId.equals(newTriggerMessage.campaignId)) {
                        isNewCampaign = false;
                        // Copying the row id makes the update hit the existing row and makes
                        // toContentValues write _id. Carrying the show count and last show time
                        // over keeps the local display history: a stored count of 3 stays 3
                        // instead of dropping to the new object's default of 0.
                        newTriggerMessage.id = cachedCampaign.id;
                        newTriggerMessage.status.showCount = cachedCampaign.status.showCount;
                        newTriggerMessage.status.lastShowTime = cachedCampaign.status.lastShowTime;
                        break;
                    }
                }
                if (isNewCampaign) {
                    ContentProviderOperation operation = ContentProviderOperation.newInsert(contentUri)
                            .withValues(toContentValues(newTriggerMessage))
                            .build();
                    createOperations.add(operation);
                } else {
                    // The update targets a single-row URI, contentUri followed by the row id.
                    ContentProviderOperation operation = ContentProviderOperation.newUpdate(contentUri.buildUpon().appendPath(String.valueOf(newTriggerMessage.id)).build())
                            .withValues(toContentValues(newTriggerMessage))
                            .build();
                    updateOperations.add(operation);
                }
            }
            // Updates run before inserts, each as its own batch; if the update batch throws, the
            // catch below is reached and no inserts are applied.
            if (!updateOperations.isEmpty()) {
                context.getContentResolver().applyBatch(MoEDataContract.getAuthority(context), updateOperations);
            }
            if (!createOperations.isEmpty()) {
                context.getContentResolver().applyBatch(MoEDataContract.getAuthority(context), createOperations);
            }
        } catch (Exception e) {
            Logger.f("DTDAO" + "addOrUpdateTriggerCampaigns() : ", e);
        }
    }

    /**
     * Reads every row whatever its status. Returns null, not an empty list, when the table has no
     * rows; addOrUpdateCampaigns relies on that null to insert everything. If rows exist but none
     * parse, the result is an empty list.
     */
    @Nullable
    @WorkerThread
    public LinkedList<TriggerMessage> getStoredCampaigns() {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(contentUri, MoEDataContract.DTEntity.PROJECTION,
                    null, null, null);
            LinkedList<TriggerMessage> deviceTriggerCampaigns = null;
            if (cursor != null && cursor.moveToFirst()) {
                deviceTriggerCampaigns = new LinkedList<>();
                do {
                    TriggerMessage triggerMessage = fromCursor(cursor);
                    if (triggerMessage != null) {
                        deviceTriggerCampaigns.add(triggerMessage);
                    }
                } while (cursor.moveToNext());
            }
            return deviceTriggerCampaigns;
        } catch (Exception e) {
            Logger.f("DTDAO" + "getStoredCampaigns() : ", e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Unlike getCampaignsForEvent, this returns null when no active rows exist.
     */
    @Nullable
    @WorkerThread
    public LinkedList<String> getActiveCampaignIds() {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(contentUri,
                    new String[]{"campaign_id"},
                    "status = ?", new String[]{"active"}, null);
            if (cursor == null || cursor.getCount() == 0) {
                return null;
            }
            LinkedList<String> campaignIds = new LinkedList<>();
            // A fresh cursor sits before its first row, so moveToNext alone visits every row; null
            // or empty ids are skipped.
            while (cursor.moveToNext()) {
                String campaignId = cursor.getString(0);
                if (!TextUtils.isEmpty(campaignId)) {
                    campaignIds.add(campaignId);
                }
            }
            return campaignIds;
        } catch (Exception e) {
            Logger.f("DTDAO" + "getActiveCampaignIds() : ", e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Returns only the first row with the given campaign id, or null when none matches, the row
     * cannot be parsed or the query fails.
     */
    @Nullable
    public TriggerMessage getCampaignById(String campaignId) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(contentUri, MoEDataContract.DTEntity.PROJECTION,
                    "campaign_id = ?", new String[]{campaignId}, null);
            if (cursor != null && cursor.moveToFirst()) {
                return fromCursor(cursor);
            }
        } catch (Exception e) {
            Logger.e("DTDAO" + " getCampaignById() : ", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }


    /**
     * Maps a message onto table columns. _id is written only when id is nonzero, so a new message
     * (id 0) gets its id from the provider while an update keeps its existing one. Booleans are
     * stored as 1 or 0 and JSON payloads as text; a null payload leaves its column out. Any
     * exception, such as a null constraints or status object, makes the method return null.
     */
    @Nullable
    public final ContentValues toContentValues(@NonNull TriggerMessage triggerMessage) {
        if (triggerMessage == null) return null;
        try {
            ContentValues values = new ContentValues();
            if (triggerMessage.id != 0) {
                values.put("_id", triggerMessage.id);
            }
            values.put("campaign_id", triggerMessage.campaignId);
            values.put("campaign_type", triggerMessage.campaignType);
            values.put("event_name", triggerMessage.eventName);
            if (triggerMessage.payload != null) {
                values.put("payload", triggerMessage.payload.toString());
            }

            if (triggerMessage.campaignPayload != null) {
                values.put("campaign_payload", triggerMessage.campaignPayload.toString());
            }

            values.put("max_count", triggerMessage.constraints.maxCount);
            values.put("minimum_delay", triggerMessage.constraints.minimumDelay);
            values.put("should_show_offline", triggerMessage.constraints.shouldShowOffline ? 1 : 0);
            values.put("max_sync_delay_time", triggerMessage.constraints.maxSyncDelayTime);
            values.put("expiry_time", triggerMessage.constraints.expiryTime);
            values.put("priority", triggerMessage.constraints.priority);
            values.put("should_ignore_dnd", triggerMessage.constraints.shouldIgnoreDnd ? 1 : 0);
            values.put("delay_before_showing", triggerMessage.constraints.delayBeforeShowing);
            values.put("status", triggerMessage.status.statusName);
            values.put("last_updated_time", triggerMessage.status.lastUpdatedTime);
            values.put("show_count", triggerMessage.status.showCount);
            values.put("last_show_time", triggerMessage.status.lastShowTime);
            return values;
        } catch (Exception e) {
            Logger.f("DTDAOgetContentValues() : ", e);
        }
        return null;
    }

    // column indexes follow the order of MoEDataContract.DTEntity.PROJECTION
    public final TriggerMessage fromCursor(Cursor cursor) {
        try {
            // The new message starts with empty JSON objects, so an empty payload column leaves an
            // empty object rather than null.
            TriggerMessage deviceTrigger = new TriggerMessage();
            deviceTrigger.id = cursor.getLong(0);
            deviceTrigger.campaignId = cursor.getString(1);
            deviceTrigger.eventName = cursor.getString(2);
            String payload = cursor.getString(3);
            if (!TextUtils.isEmpty(payload)) {
                deviceTrigger.payload = new JSONObject(payload);
            }
            String campaignPayload = cursor.getString(4);
            if (!TextUtils.isEmpty(campaignPayload)) {
                deviceTrigger.campaignPayload = new JSONObject(campaignPayload);
            }
            deviceTrigger.campaignType = cursor.getString(5);
            deviceTrigger.constraints.maxCount = cursor.getLong(6);
            deviceTrigger.constraints.minimumDelay = cursor.getLong(7);
            // Booleans are read back from the 1 or 0 that toContentValues stores.
            deviceTrigger.constraints.shouldShowOffline = cursor.getInt(8) == 1;
            deviceTrigger.constraints.maxSyncDelayTime = cursor.getLong(9);
            deviceTrigger.constraints.expiryTime = cursor.getLong(10);
            deviceTrigger.constraints.priority = cursor.getInt(11);
            // Columns 16 and 17 hold the DND flag and the display delay; they come after the
            // status columns 12 to 15 in the projection.
            deviceTrigger.constraints.shouldIgnoreDnd = cursor.getInt(16) == 1;
            deviceTrigger.constraints.delayBeforeShowing = cursor.getInt(17);
            deviceTrigger.status.lastShowTime = cursor.getLong(12);
            deviceTrigger.status.showCount = cursor.getLong(13);
            deviceTrigger.status.lastUpdatedTime = cursor.getLong(14);
            deviceTrigger.status.statusName = cursor.getString(15);
            // isActive is not a column; it is derived here from the status name. A null status
            // name throws, and the row is then returned as null.
            deviceTrigger.status.isActive = deviceTrigger.status.statusName.equals("active");
            return deviceTrigger;
        } catch (Exception e) {
            // On any failure the row is returned as null, and the list readers skip it.
            Logger.e("DTDAO" + "marshallTriggerMessage() : ", e);
        }
        return null;
    }
}
