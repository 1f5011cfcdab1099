/*
 * Lists the ad manager actions: request, display, orientation change, reset, position change and
 * context setting.
 */
package com.syrodex.sdk;

public enum AdManager$AdAction {
    ADREQUEST_ACTION,
    ADDISPLAY_ACTION,
    ADORIENTATION_CHANGE_ACTION,
    ADRESET_ACTION,
    ADPOSITION_CHANGED_ACTION,
    SET_CONTEXT
}
