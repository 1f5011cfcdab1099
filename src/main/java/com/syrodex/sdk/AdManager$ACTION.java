/*
 * A marker annotation with source retention, so it is absent at run time.
 */
package com.syrodex.sdk;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AdManager$ACTION {
}
