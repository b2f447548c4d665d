package com.fendatra.app;

import com.fendatra.util.font.ViewTypefaceResolver;

/**
 * Value holder returned by LogSettingsBuilder.build(). Fields are package-visible and not final,
 * so code in this package can reassign them.
 */
class LogSettingsHolder implements LogSettings {

    ViewTypefaceResolver logger;
    boolean enabled;
    String tag;

    public LogSettingsHolder(ViewTypefaceResolver logger, boolean enabled, String tag) {
        this.logger = logger;
        this.enabled = enabled;
        this.tag = tag;
    }

    @Override
    public ViewTypefaceResolver getLogger() {
        return logger;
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
