/*
 * Clears locally tracked data for a tracking opt-out as one SDK task, then drops registered
 * geofences.
 */
package app.tracking.optout;

import android.content.Context;

import com.moe.pushlibrary.providers.MoEDataContract;
import com.moengage.core.MoEDAO;
import com.moengage.core.executor.SDKTask;
import com.moengage.core.executor.TaskResult;
import com.moengage.location.GeoManager;

public class DataTrackingOptOutTask extends SDKTask {

  public DataTrackingOptOutTask(Context context) {
    super(context);
  }

  @Override public TaskResult execute() {
    MoEDAO.getInstance(context).d();
    MoEDAO.getInstance(context).c();
    // The selection keeps only the row named APP_UUID, so every other stored user attribute is
    // deleted.
    context.getContentResolver()
        .delete(MoEDataContract.UserAttributeEntity.getContentUri(context), "attribute_name != ?", new String[] { "APP_UUID" });
    GeoManager.getInstance().removeGeoFences(context);
    return null;
  }

  @Override public String getTaskTag() {
    return "DATA_TRACKING_OPT_OUT_TASK";
  }

  /**
   * Returning true marks this task as synchronous for the SDK executor.
   */
  @Override public boolean isSynchronous() {
    return true;
  }
}
