/*
 * Read-only settings: typeface resolver, logging flag and log tag.
 */
package com.fendatra.app;

import com.fendatra.util.font.ViewTypefaceResolver;

public interface LogSettings {

    ViewTypefaceResolver getTypefaceResolver();

    boolean isEnabled();

    String getTag();
}
