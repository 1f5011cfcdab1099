package jp.co.ixvomex.awapi;

/**
 * onRequest戻り値Listener
 *
 */
public interface AWapiOnRequestResultListener<T> {

	/**
	 * エラー時処理
	 * @param requestCode RequestCode
	 * @param errorType エラー種別
	 */
	void onError(int requestCode, int errorType);

	/**
	 * 正常終了型
	 * @param requestCode RequestCode
	 * @param result 処理結果
	 */
	void onResponse(int requestCode, T result);
}
