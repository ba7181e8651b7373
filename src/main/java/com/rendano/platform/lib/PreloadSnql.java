package com.rendano.platform.lib;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The preload_snql application property: named rules, each a pattern and the query to preload
 * for it.
 */
public class PreloadSnql {

    private final Map<String, String[]> rules = new LinkedHashMap<String, String[]>();

    public void setPreloadSnqlRule(String name, String pattern, String query) {
        rules.put(name, new String[] {pattern, query});
    }

    /**
     * The named rule as its pattern and its query, or null when there is no such rule.
     */
    public String[] getPreloadSnqlRule(String name) {
        return rules.get(name);
    }

    /**
     * The rules as a JSON object: {"name":{"pattern":"...","query":"..."}}.
     */
    public String toJsonString() {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, String[]> rule : rules.entrySet()) {
            json.put(rule.getKey(), new JSONObject().put("pattern", rule.getValue()[0]).put("query", rule.getValue()[1]));
        }
        return json.toString();
    }
}
