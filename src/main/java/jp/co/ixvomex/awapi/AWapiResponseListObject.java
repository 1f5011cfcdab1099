package jp.co.ixvomex.awapi;

import java.util.ArrayList;

/**
 * AWAPIでリスト形式にパース済みのデータを返すときに使うデータ構造。
 */
public class AWapiResponseListObject {
	
	// 検索結果の総件数
	public int totalCount;
	// オフセット
	public int offset;
	// リミット
	public int limit;
	// 個々の検索結果データ
	public ArrayList items;
}
