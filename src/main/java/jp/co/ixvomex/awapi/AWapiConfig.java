/*
 * Holds process-wide static settings: base URL and default credentials.
 */
package jp.co.ixvomex.awapi;

/**
 * 設定値の保持
 */
public class AWapiConfig {
	public static String baseUrl;
	public static String username;
	public static String password;
}
