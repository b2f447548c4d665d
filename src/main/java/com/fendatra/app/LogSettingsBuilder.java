/*
 * Collects a typeface resolver, logging flag and tag through chained setters, then freezes them
 * into a LogSettingsHolder. Values never set stay null or false.
 */
package com.fendatra.app;

import com.fendatra.util.font.ViewTypefaceResolver;

public class LogSettingsBuilder {
    private ViewTypefaceResolver typefaceResolver = null;
    private boolean enabled = false;
    private String tag = null;

    /**
     * Each call makes a new holder from the current values, so later setter calls don't change
     * settings already built.
     */
    public LogSettings build() {
        return new LogSettingsHolder(typefaceResolver, enabled, tag);
    }

    public LogSettingsBuilder setTypefaceResolver(ViewTypefaceResolver typefaceResolver) {
        this.typefaceResolver = typefaceResolver;
        return this;
    }

    public LogSettingsBuilder setEnabledAndTag(boolean enabled, String tag) {
        this.enabled = enabled;
        this.tag = tag;
        return this;
    }
}
