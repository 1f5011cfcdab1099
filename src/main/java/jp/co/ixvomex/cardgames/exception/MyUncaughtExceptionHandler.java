/*
 * Uncaught-exception handler that forwards every exception to the default handler that was
 * installed when this class loaded.
 */
package jp.co.ixvomex.cardgames.exception;

public class MyUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

	private final static Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		ex.toString();
		defaultHandler.uncaughtException(thread, ex);
	}

}
