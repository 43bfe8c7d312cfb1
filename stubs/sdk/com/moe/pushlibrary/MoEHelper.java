// Stand-in for the MoEngage SDK (not served): records what the app tells MoEngage in MoEngage's
// on-device store (MoEDAO). Events and the app status become tracked events; user attributes,
// the unique id (USER_ATTRIBUTE_UNIQUE_ID) and the alias (USER_ATTRIBUTE_ALIAS) become user
// attributes. Logging out tracks MOE_LOGOUT and drops the user's attributes, except the
// install's APP_UUID.
package com.moe.pushlibrary;

import android.content.Context;

import com.moe.pushlibrary.providers.MoEDataContract;
import com.moengage.core.MoEDAO;
import com.moengage.core.Properties;
import com.moengage.core.model.AppStatus;

import java.util.Map;

public class MoEHelper {

    private final Context context;

    private MoEHelper(Context context) {
        this.context = context;
    }

    /**
     * All state lives in MoEDAO, so each call gives a new helper on the same store.
     */
    public static MoEHelper getInstance(Context context) {
        return new MoEHelper(context.getApplicationContext());
    }

    public void trackEvent(String eventName, Properties properties) {
        MoEDAO.getInstance(context).addEvent(eventName, properties);
    }

    public void setAppStatus(AppStatus status) {
        trackEvent(status.name(), new Properties());
    }

    public void setUniqueId(String uniqueId) {
        MoEDAO.getInstance(context).setUserAttribute("USER_ATTRIBUTE_UNIQUE_ID", uniqueId);
    }

    public void setAlias(String alias) {
        MoEDAO.getInstance(context).setUserAttribute("USER_ATTRIBUTE_ALIAS", alias);
    }

    public void setUserAttribute(Map<String, String> attributes) {
        for (Map.Entry<String, String> attribute : attributes.entrySet()) {
            MoEDAO.getInstance(context).setUserAttribute(attribute.getKey(), attribute.getValue());
        }
    }

    public void logoutUser() {
        trackEvent("MOE_LOGOUT", new Properties());
        context.getContentResolver().delete(MoEDataContract.UserAttributeEntity.getContentUri(context),
                "attribute_name != ?", new String[]{"APP_UUID"});
    }
}
