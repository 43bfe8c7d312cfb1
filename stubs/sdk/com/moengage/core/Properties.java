// Stand-in for the MoEngage SDK (not served): the attributes of one tracked event.
package com.moengage.core;

import org.json.JSONException;
import org.json.JSONObject;

public class Properties {

    final JSONObject attributes = new JSONObject();

    /**
     * A null value is kept as JSON null.
     */
    public Properties addAttribute(String name, Object value) {
        try {
            attributes.put(name, value == null ? JSONObject.NULL : value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }
}
