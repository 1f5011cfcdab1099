/*
 * Unchecked exception that passes a message and a cause to RuntimeException.
 */
package jp.co.ixvomex.cardgames.exception;

public class MyRuntimeException extends RuntimeException {

	public MyRuntimeException(String message, Throwable cause) {
		super(message, cause);
	}

}
