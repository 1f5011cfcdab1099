/*
 * Lists six ad state constants that carry no data or behavior.
 */
package com.ads.core;

public enum AdState {
    NOT_LOADED,
    LOADING,
    LOADED,
    SHOWING,
    CLOSED,
    ERROR
}
