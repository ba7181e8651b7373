package com.rendano.platform.lib;

import java.util.EnumMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Application property values, to send with AdminSetAppProperties or as read by
 * AdminGetAppProperties.
 */
public class AppPropertySet {

    private final Map<AppProperty, Object> values = new EnumMap<AppProperty, Object>(AppProperty.class);

    public void add(AppProperty property, String value) {
        values.put(property, value);
    }

    public void add(AppProperty property, Boolean value) {
        values.put(property, value);
    }

    public void add(AppProperty property, PreloadSnql value) {
        values.put(property, value);
    }

    /**
     * The value added for the property: a String, a Boolean or a PreloadSnql; null when none was.
     */
    public Object get(AppProperty property) {
        return values.get(property);
    }

    /**
     * A JSON object of property name to value; a PreloadSnql goes as a string holding its rules.
     */
    public String toJsonString() {
        JSONObject json = new JSONObject();
        for (Map.Entry<AppProperty, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            json.put(entry.getKey().toString(), value instanceof PreloadSnql ? ((PreloadSnql) value).toJsonString() : value);
        }
        return json.toString();
    }
}
