/*
 * A three-way switch. With UNSPECIFIED, AdManager2.isEnabled moves on to the next source.
 */
package com.ads.core;

enum ToggleState {
    UNSPECIFIED,
    ENABLED,
    DISABLED
}
