/*
 * Value object created by LogSettingsBuilder.build that returns its constructor arguments
 * unchanged through the LogSettings getters.
 */
package com.fendatra.app;

import com.fendatra.util.font.ViewTypefaceResolver;

class LogSettingsHolder implements LogSettings {

    ViewTypefaceResolver typefaceResolver;
    boolean enabled;
    String tag;

    /**
     * Null arguments are stored as given, so the matching getters then return null.
     */
    public LogSettingsHolder(ViewTypefaceResolver typefaceResolver, boolean enabled, String tag) {
        this.typefaceResolver = typefaceResolver;
        this.enabled = enabled;
        this.tag = tag;
    }

    @Override
    public ViewTypefaceResolver getTypefaceResolver() {
        return typefaceResolver;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public String getTag() {
        return tag;
    }
}
