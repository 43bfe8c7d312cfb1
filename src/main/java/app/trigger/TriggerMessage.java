/*
 * Holds one trigger campaign: its ids, trigger event, two JSON payloads, display constraints and
 * show status, all as public fields. TriggerDao fills these fields from database rows and writes
 * them back as columns. The class implements Parcelable, and writeToParcel and the Parcel
 * constructor must keep exactly the same field order. dump writes every field to the verbose log.
 */
package app.trigger;

import android.os.Parcel;
import android.os.Parcelable;

import com.moengage.core.Logger;

import org.json.JSONObject;

public class TriggerMessage implements Parcelable {

    public long id;
    public String campaignId;
    public TriggerConstraints constraints;
    public CampaignStatus status;
    public String eventName;
    public JSONObject payload;
    public JSONObject campaignPayload;
    public String campaignType;

    /**
     * Creating the nested objects and empty JSON objects up front lets callers and writeToParcel
     * use them without null checks.
     */
    public TriggerMessage() {
        constraints = new TriggerConstraints();
        status = new CampaignStatus();
        payload = new JSONObject();
        campaignPayload = new JSONObject();
    }

    /**
     * Builds one multi-line text and logs it once. Conditions come from the "condition" key of
     * campaignPayload; if that value is not a JSON object, getJSONObject throws and the error is
     * logged instead.
     */
    public void dump() {
        try {
            StringBuilder builder = new StringBuilder();
            builder.append("TriggerMessage: Details -> \n");
            builder.append("\n campaign-id: ").append(campaignId);
            builder.append("\n trigger event: ").append(eventName);

            if (constraints != null) {
                builder.append("\n expiry time: ").append(constraints.expiryTime);
                builder.append("\n max show count: ").append(constraints.maxCount);
                builder.append("\n minimum delay: ").append(constraints.minimumDelay);
                builder.append("\n priority: ").append(constraints.priority);
                builder.append("\n shouldIgnoreDND: ").append(constraints.shouldIgnoreDnd);
                builder.append("\n shouldShowOffline: ").append(constraints.shouldShowOffline);
                builder.append("\n show delay: ").append(constraints.delayBeforeShowing);
                builder.append("\n max sync delay: ").append(constraints.maxSyncDelayTime);
            }

            if (status != null) {
                builder.append("\n last show time: ").append(status.lastShowTime);
                builder.append("\n last updated time: ").append(status.lastUpdatedTime);
                builder.append("\n show count: ").append(status.showCount);
                builder.append("\n status: ").append(status.statusName);
            }

            if (payload != null) {
                builder.append("\n push payload: ").append(payload.toString());
            }
            if (campaignPayload != null && campaignPayload.has("condition")) {
                builder.append("\n conditions: ").append(campaignPayload.getJSONObject("condition").toString());
            }
            Logger.v(builder.toString());
        } catch (Exception e) {
            Logger.e("TriggerMessage" + " dump() : ", e);
        }
    }

    /**
     * Parcelable factory; every object is rebuilt through the Parcel constructor.
     */
    public static final Creator<TriggerMessage> CREATOR = new Creator<TriggerMessage>() {
        public TriggerMessage createFromParcel(Parcel source) {
            return new TriggerMessage(source);
        }

        public TriggerMessage[] newArray(int size) {
            return new TriggerMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes, in order, the id, three strings, both payloads as JSON text, eight constraint values
     * and then five status values. The Parcel constructor reads back in this same order, so any
     * change here must be matched there.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(id);
        out.writeString(campaignId);
        out.writeString(eventName);
        out.writeString(campaignType);
        out.writeString(payload.toString());
        out.writeString(campaignPayload.toString());
        if (constraints != null) {
            out.writeLong(constraints.maxCount);
            out.writeLong(constraints.delayBeforeShowing);
            out.writeLong(constraints.minimumDelay);
            out.writeInt(constraints.shouldShowOffline ? 1 : 0);
            out.writeLong(constraints.maxSyncDelayTime);
            out.writeLong(constraints.expiryTime);
            out.writeLong(constraints.priority);
            out.writeInt(constraints.shouldIgnoreDnd ? 1 : 0);
        }
        if (status != null) {
            out.writeLong(status.lastShowTime);
            out.writeLong(status.showCount);
            out.writeLong(status.lastUpdatedTime);
            out.writeInt(status.isActive ? 1 : 0);
            out.writeString(status.statusName);
        }
    }

    /**
     * No field initializers exist, so constraints and status are null on entry and are always
     * created before reading.
     */
    public TriggerMessage(Parcel in) {
        if (constraints == null) {
            constraints = new TriggerConstraints();
        }
        if (status == null) {
            status = new CampaignStatus();
        }
        // If a read fails, for example when payload text is not valid JSON, the fields not yet
        // read keep their defaults and the error is logged.
        try {
            id = in.readLong();
            campaignId = in.readString();
            eventName = in.readString();
            campaignType = in.readString();
            payload = new JSONObject(in.readString());
            campaignPayload = new JSONObject(in.readString());
            constraints.maxCount = in.readLong();
            constraints.delayBeforeShowing = in.readLong();
            constraints.minimumDelay = in.readLong();
            constraints.shouldShowOffline = in.readInt() == 1;
            constraints.maxSyncDelayTime = in.readLong();
            constraints.expiryTime = in.readLong();
            constraints.priority = in.readLong();
            constraints.shouldIgnoreDnd = in.readInt() == 1;
            status.lastShowTime = in.readLong();
            status.showCount = in.readLong();
            status.lastUpdatedTime = in.readLong();
            status.isActive = in.readInt() == 1;
            status.statusName = in.readString();
        } catch (Exception e) {
            Logger.f("TriggerMessage" + " : TriggerMessage() : ", e);
        }
    }

    /**
     * Display rules for a campaign, each stored in its own column by toContentValues.
     */
    public static class TriggerConstraints {
        public long expiryTime;
        public long maxCount;
        public long minimumDelay;
        public long maxSyncDelayTime;
        public long priority;
        public long delayBeforeShowing;
        public boolean shouldIgnoreDnd;
        public boolean shouldShowOffline;
    }

    /**
     * Local display state. fromCursor sets isActive from statusName, and addOrUpdateCampaigns
     * carries showCount and lastShowTime over when the server resends a campaign.
     */
    public static class CampaignStatus {
        public String statusName;
        public boolean isActive;
        public long lastShowTime;
        public long lastUpdatedTime;
        public long showCount;
    }
}
