/*
 * Stand-in for the AdGeneration error codes (an outside ad service), under the top-level name
 * that the ad layer imports.
 */
package com.socdm.d.adgeneration;

public enum ADGConsts$ADGErrorCode {
    NO_AD
}
