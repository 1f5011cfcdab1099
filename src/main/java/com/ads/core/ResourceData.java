/*
 * Holds one fetched resource by key, with a response code, a MIME type and a payload stored either
 * as text or as bytes. The typed constructors all go through the private one, which marks the
 * instance as built with a code, while the key-only constructor leaves code, type and payload at
 * their defaults. getString() and getBytes() return the stored form directly or convert the other
 * form through UTF-8, and return null when neither is present.
 */
package com.ads.core;

import android.support.annotation.Nullable;

import java.io.UnsupportedEncodingException;

/**
 * A fetched resource, holding its data either as a String or as a byte[].
 */
final class ResourceData {
    boolean isString;  // True when built with a response code; false for the key-only constructor
    private String key;           // Resource identifier
    int code;                     // Response code of the resource fetch
    private String mimeType;      // MIME type
    private String stringData;    // Data in string form
    private byte[] byteData;      // Data in binary form

    private ResourceData(String key, int code, String mimeType, byte[] byteData, String stringData) {
        this.key = key;
        this.isString = true;
        this.code = code;
        this.mimeType = mimeType;
        this.stringData = stringData;
        this.byteData = byteData;
    }

    ResourceData(String key, int code, String mimeType, byte[] data) {
        // Delegates with null text, so getBytes() later returns this same array rather than a
        // copy.
        this(key, code, mimeType, data, null);
    }

    ResourceData(String key, int code, String mimeType, String data) {
        this(key, code, mimeType, null, data);
    }

    /**
     * Records only the response code, so both getters return null.
     */
    ResourceData(String key, int code) {
        this(key, code, null, null, null);
    }

    /**
     * code stays 0 and the payload stays null through field defaults.
     */
    ResourceData(String key) {
        this.key = key;
        this.isString = false;
    }

    /**
     * Returns the resource as a UTF-8 string, or null.
     */
    @Nullable
    public final String getString() {
        String result;
        if (this.stringData != null) {
            result = this.stringData;
        } else {
            if (this.byteData != null) {
                try {
                    // Every Java platform must support UTF-8, so the catch is not reached and null
                    // comes only when both forms are absent.
                    return new String(this.byteData, "UTF-8");
                } catch (UnsupportedEncodingException ignored) {
                }
            }
            result = null;
        }
        return result;
    }

    /**
     * Returns the resource as a raw byte array, or null.
     */
    @Nullable
    public final byte[] getBytes() {
        byte[] result;
        if (this.byteData != null) {
            result = this.byteData;
        } else {
            if (this.stringData != null) {
                try {
                    // When only text is stored, each call encodes a new array; the stored-bytes
                    // path returns the same array every time.
                    return this.stringData.getBytes("UTF-8");
                } catch (UnsupportedEncodingException ignored) {
                }
            }
            result = null;
        }
        return result;
    }
}
