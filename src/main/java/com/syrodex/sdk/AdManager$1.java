/*
 * An empty class with no fields, methods or state of its own.
 */
package com.syrodex.sdk;

class AdManager$1 {
}
