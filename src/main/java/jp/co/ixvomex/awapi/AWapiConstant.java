/*
 * Declares an empty class with no fields or methods.
 */
package jp.co.ixvomex.awapi;

public class AWapiConstant {
}
