package com.rendano.platform.lib;

/**
 * The application properties that admin.getAppProperties and admin.setAppProperties name, each
 * with its name on the wire (its toString()) and the kind of value it takes.
 */
public enum AppProperty {
    APPLICATION_NAME("application_name", Type.STRING),
    CALLBACK_URL("callback_url", Type.STRING),
    DESCRIPTION("description", Type.STRING),
    DEV_MODE("dev_mode", Type.BOOLEAN),
    USE_IFRAME("use_iframe", Type.BOOLEAN),
    PRELOAD_SNQL("preload_snql", Type.PRELOADSNQL);

    /**
     * The kind of value a property takes: a String, a Boolean or a PreloadSnql.
     */
    public enum Type {
        STRING, BOOLEAN, PRELOADSNQL
    }

    private final String name;
    private final Type requiredType;

    private AppProperty(String name, Type requiredType) {
        this.name = name;
        this.requiredType = requiredType;
    }

    public Type getRequiredType() {
        return requiredType;
    }

    public String toString() {
        return name;
    }

    /**
     * The property of a wire name, or null when no property has that name.
     */
    public static AppProperty find(String name) {
        for (AppProperty property : values()) {
            if (property.name.equals(name)) {
                return property;
            }
        }
        return null;
    }
}
