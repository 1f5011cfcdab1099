/*
 * Runs one HTTP request on its own thread with the Apache HttpClient and hands the response to
 * callbacks. sendRequest turns a HashMap into POST parameters, stores the URL and callback
 * argument, then starts a thread whose run calls performDownload; with waitForCompletion set, the
 * caller blocks until it ends. performDownload builds a GET or a multipart POST and adds optional
 * BASIC auth, a resume Range header and gzip acceptance. It then streams the body to a file when
 * filePath is set, to a decoded string when charsetName is set, or else to a byte array. Results
 * go to a reflective responseMethod or a typed listener, and failures go through reportError; the
 * cancelled flag is polled between steps to stop delivery.
 */
package jp.co.ixvomex.awapi;

import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONObject;

/**
 * AWapiリクエスト実行スレッド。
 */
public class AWapiRequestDownloaderImpl implements Runnable {

    /**
     * 現在動作中のスレッド数
     */
    public static int activeThreadCount;

    /**
     * 通常時の接続および受信タイムアウト(msec)
     */
    public static int connectTimeout = 30000;

    /**
     * useLongTimeoutがtrueのときの接続および受信タイムアウト(msec)
     */
    public static int socketTimeout = 15000;

    // リクエストURL
    String url;
    // BASIC認証用のユーザー名
    public String userName;
    // BASIC認証用のパスワード
    public String password;

    // レスポンスを受け取るメソッドを持つインスタンス
    public Object callbackTarget;
    // レスポンスを受け取るメソッド
    public Method responseMethod;
    // エラーを受け取るメソッド
    public Method errorMethod;
    // レスポンスを受け取るメソッドに渡す引数
    Object callbackArg;
    // ダウンロードしたデータの保存先パス
    public String filePath;

    public boolean retainConnection;

    // 送信リクエストのbodyとなるパラメータ
    protected ArrayList requestParams;

    /**
     * postメソッドを使うときはtrue
     */
    boolean usePost;

    // キャンセルされた場合はtrueになる
    boolean cancelled;

    // 同期呼び出しにするときはtrueにする。
    boolean waitForCompletion;

    /**
     * 実行中のステータスコード
     */
    int statusCode;

    // 中断/再開
    public boolean resumeDownload;

    // キャッシュを使うか（このクラスはキャッシュを持たない）
    public boolean useCache;

    // (実行中にのみ有効) 今回の受信で既に受け取ったバイト数。
    public long bytesReceived;


    // ダウンローダスレッド
    @Override
    public void run() {
        // running is set before any work, and the finally block clears it even if performDownload
        // throws a runtime exception.
        running = true;

        try {
            // initialUrl is passed as null and is only forwarded to the SSL retry; the request
            // itself always uses the url field.
            performDownload(null);
        } finally {
            // The shared static counter is decremented on every exit path, including cancellation
            // and errors.
            synchronized (AWapiRequestDownloaderImpl.class) {
                activeThreadCount--;
            }
            running = false;
        }
    }

    // スレッドが実行中かどうかを示すフラグ
    boolean running;

    // 読み込みごとに入れる遅延。単位はミリ秒
    int readDelayMillis = 0;

    // SSLハンドシェイクエラーだった場合はこのフラグをtrueにして再帰呼び出し
    // する。２回以上は再帰呼び出ししない。
    protected boolean sslRetried = false;

    // デフォルトはtrue。
    public boolean notifyListeners = true;

    // 宣言されているレスポンスサイズ。
    public String contentLengthHeader;


    /**
     * ダウンロードを実行する。
     *
     * @return 正常終了した場合はtrue.
     */
    private boolean performDownload(String initialUrl) {
        // responseStr stays empty unless the text branch runs, so the final length formatting sees
        // 0 for file and binary downloads.
        String responseStr = "";
        byte[] responseData = null;

        // result becomes true only after one of the three body branches finishes uncancelled and
        // without an exception; every early return yields false.
        boolean result = false;

        DefaultHttpClient httpClient = null;
        HttpResponse httpResponse = null;
        HttpEntity httpEntity = null;
        InputStream inputStream = null;
        HttpUriRequest httpMethod = null;

        try {
            // デバッグ用ログ出力
            String.format("download thread start %s -> %s,%s", url, filePath, userName);

            // 接続および受信タイムアウト。数値はミリ秒
            int timeout = connectTimeout;
            // With the defaults this switches the timeout from 30000 ms to 15000 ms.
            if (useLongTimeout) {
                timeout = socketTimeout;
            }
            // タイムアウトの設定
            HttpParams params = new BasicHttpParams();
            // The same value is used for the connect timeout and the socket read timeout, so a
            // read that stalls longer than it raises an IOException that ends in reportError.
            HttpConnectionParams.setConnectionTimeout(params, timeout); // 接続タイムアウト
            HttpConnectionParams.setSoTimeout(params, timeout); // 受信タイムアウト

            // HTTPクライアントを作成します。
            httpClient = new DefaultHttpClient(params);
            // GetかPostか
            if (!usePost) {
                // getメソッド
                httpMethod = new HttpGet(url);
            } else {
                // postメソッド
                HttpPost post = new HttpPost(url);

                // リクエストボディをセットする
                try {

                    // ##########################
                    // POST用のParameterセット
                    // ##########################
                    // リクエストパラメータをPOSTするEntityを作成
                    MultipartEntity reqEntity = new MultipartEntity();

                    // tmpKey only holds the name of the latest text part.
                    String tmpKey = "";
                    // requestParams is cast unchecked; sendRequest fills it with
                    // BasicNameValuePair entries. A null value throws NullPointerException at
                    // indexOf, which none of the catches here handle.
                    for (NameValuePair param : (ArrayList<NameValuePair>) requestParams) {
                        String tmpVal = param.getValue();
                        // valueがfile://の場合
                        if (tmpVal.indexOf("file://") == 0) {
                            tmpVal = tmpVal.substring(7);
                            String.format("upload image %s=%s", param.getName(), tmpVal);
                            FileBody fileBody = new FileBody(new File(tmpVal));
                            reqEntity.addPart(param.getName(), fileBody);
                        } else {

                            // Every other value becomes a UTF-8 text part.
                            StringBody strBody = new StringBody(tmpVal, Charset.forName("UTF8"));
                            tmpKey = param.getName();
                            reqEntity.addPart(tmpKey, strBody);
                        }
                    }

                    // Parts follow the iteration order of requestParams, which sendRequest builds
                    // from a HashMap, so their order is not fixed.
                    post.setEntity(reqEntity);

                } catch (UnsupportedEncodingException e) {
                    // On an encoding failure the trace is printed and the POST is sent without an
                    // entity.
                    e.printStackTrace();
                }
                // 以降の処理は共通
                httpMethod = post;
            }
            // ここからリクエスト処理共通作業

            // BASIC認証の場合認証情報をセット
            if (userName != null) {
                // The header is added only when userName is non-null; a null password is formatted
                // as the text "null".
                String cre = buildAuthorization();
                httpMethod.setHeader("Authorization", cre);
            }

            // リヅューム
            if (resumeDownload) {
                // 現在のファイルサイズを取得する
                final File f = new File(filePath);
                // File.length returns 0 for a missing file, so resuming a file that does not exist
                // sends no Range header.
                long fileSize = f.length();

                if (fileSize > 0) {
                    // availableLength is fixed at -1, so the open-ended form is always chosen; a
                    // 5000-byte partial file yields "bytes=5000-".
                    long availableLength = -1L; // (パーシャル)ダウンロードする場合

                    String header = availableLength > 0 ? String.format("bytes=%d-%d", fileSize, fileSize + availableLength - 1) : String.format("bytes=%d-", fileSize);
                    httpMethod.setHeader("range", header);
                    // "range: bytes=(現在のサイズ)-"を指定
                }
            }

            // gzip is requested, but the body is only unzipped later if the response's
            // Content-Encoding says so.
            httpMethod.setHeader("Accept-Encoding", "gzip");

            // -1 means no response yet; reportError passes this field to listeners, so a
            // connection failure reports -1.
            statusCode = -1;

            // A cancel that arrives before the network call returns false without sending
            // anything.
            if (cancelled) {
                return false;
            }

            // リクエストを投げる
            httpResponse = httpClient.execute(httpMethod);

            // ステータスコードを取得
            statusCode = httpResponse.getStatusLine().getStatusCode();

            // Checked again after execute returns; the finally block still releases the
            // connection.
            if (cancelled) {
                return false;
            }
            // レスポンス処理
            String.format("HTTP STATUS  %d", statusCode); // デバッグ中はステータスを出力

            // 200, 201 レスポンス(正常に帰ってきた場合)
            // 206, 部分的にダウンロードしてきた場合(バイトレンジ指定のGETリクエストのとき)
            if (statusCode == HttpStatus.SC_OK || statusCode == HttpStatus.SC_CREATED || statusCode == HttpStatus.SC_PARTIAL_CONTENT) {
                // 宣言されたレスポンスの長さを取得。
                Header clenHeader = httpResponse.getFirstHeader("Content-Length");
                // Only the raw header string is kept; when the header is absent the field keeps
                // whatever value it had before.
                if (clenHeader != null) {
                    contentLengthHeader = clenHeader.getValue();
                }

                // HTTPレスポンスからボディを取得
                httpEntity = httpResponse.getEntity();
            } // end if response OK
            else {
                // else レスポンスがエラーだった場合
                reportError(statusCode, null);
                // エラー処理して帰還する
                return false;
            }

            // ResponseからInputStreamを取得
            inputStream = httpEntity.getContent();

            // Only the exact value "gzip" enables unzipping; any other encoding is read as is.
            boolean gzipped = false;
            Header contentEncodingHeader = httpResponse.getFirstHeader("Content-Encoding");
            if (contentEncodingHeader != null) {
                String value = contentEncodingHeader.getValue();
                if ("gzip".equals(value)) {
                    gzipped = true;
                }
            }

            // File mode: the body never stays in memory, and completion is reported with the path.
            if (filePath != null) {
                // ファイル処理の場合
                inputStream = wrapResponseStream(inputStream, gzipped);

                // spent counts bytes of this response only, so in resume mode bytesReceived
                // excludes bytes already on disk.
                byte buffer[] = new byte[1024];
                int len;
                int spent = 0;
                // With resumeDownload and a 206 reply the file is opened in append mode, matching
                // the Range start taken from its length; otherwise it is truncated.
                FileOutputStream out = new FileOutputStream(filePath, resumeDownload && statusCode == HttpStatus.SC_PARTIAL_CONTENT);

                OutputStream bufferedOutputStream = new BufferedOutputStream(out);
                try {
                do {
                    // The loop ends when read returns -1 at end of stream.
                    len = inputStream.read(buffer);
                    // Cancellation is polled after each read, so the loop stops within one
                    // 1024-byte buffer.
                    if (cancelled) {
                        return false;
                    }
                    if (len > 0) {
                        spent += len;
                        bytesReceived = spent;
                        bufferedOutputStream.write(buffer, 0, len);
                        // Flushing after every chunk puts the received bytes into the file as they
                        // arrive.
                        bufferedOutputStream.flush(); // (バッファー分を)反映させる
                    }

                    if (cancelled) {
                        return false;
                    }
                    // ダウンロード速度を制限する = 次のdo-whileループまで（ここで）遅延を入れる
                    int ti = readDelayMillis;
                    if (ti > 0) {
                        synchronized (this) {
                            try {
                                wait(ti);
                            } catch (InterruptedException e) {
                                // An interrupt only prints the trace, and the loop goes on.
                                e.printStackTrace();
                            }
                        }
                        if (cancelled) {
                            return false;
                        }
                    }

                } while (len > 0);
                } finally {
                bufferedOutputStream.close();
                }

                if (cancelled) {
                    return false;
                }

                // ファイルダウンロードの完了通知
                String arg = filePath;
                Object obj = this.callbackArg;

                // fileListener has priority and receives the status code and path; otherwise
                // responseMethod receives the path and callbackArg.
                if (fileListener != null) {
                    fileListener.onResponse(statusCode, arg);
                } else if (responseMethod != null) {
                    try {
                        responseMethod.invoke(callbackTarget, arg, obj);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                }
            } else if (charsetName != null) {
                // 文字列On Memoryの場合

                inputStream = wrapResponseStream(inputStream, gzipped);

                // An unknown charsetName throws UnsupportedEncodingException, an IOException,
                // which is handled by the IOException catch below.
                Reader reader = new InputStreamReader(inputStream, charsetName);
                char buffer[] = new char[4096];
                StringBuffer stringBuffer = new StringBuffer();
                // StringBufferの利用
                int len;
                do {
                    len = reader.read(buffer);
                    if (cancelled) {
                        return false;
                    }
                    if (len > 0) {
                        stringBuffer.append(buffer, 0, len);
                    }
                    if (cancelled) {
                        return false;
                    }
                } while (len > 0);
                // The whole decoded body is held in memory before any callback runs.
                responseStr = stringBuffer.toString();

                if (cancelled) {
                    return false;
                } else {
                    // 正常の方法で結果処理
                    if (responseMethod != null) {
                        // 引数にレスポンスを渡す
                        Object[] args = new Object[]{
                                responseStr, callbackArg}; // レスポンスメソッドに渡す引数
                        // リフレクションを使ってコールバックを呼び出す

                        try {
                            // responseMethod must accept a String and the callbackArg; reflection
                            // errors, including exceptions thrown inside it, are only printed.
                            responseMethod.invoke(callbackTarget, args);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        }

                    } else {
                        // パースしたあとのデータをリスナーに通知する。
                        AWapiOnRequestResultListener listener = null;
                        // The first non-null listener in the order map, list, boolean, json is
                        // used, and its parser decides the result type; responseKey selects the
                        // value for the first three.
                        try {
                            if (mapListener != null) {
                                listener = mapListener;
                                HashMap arg1 = AWapiResponseParser.parseMap(responseStr, responseKey);
                                mapListener.onResponse(statusCode, arg1);
                            } else if (listObjectListener != null) {
                                listener = listObjectListener;
                                AWapiResponseListObject arg1 = AWapiResponseParser.parseList(responseStr, responseKey);
                                listObjectListener.onResponse(statusCode, arg1);
                            } else if (booleanListener != null) {
                                listener = booleanListener;
                                Boolean arg1 = AWapiResponseParser.parseSuccess(responseStr, responseKey);
                                booleanListener.onResponse(statusCode, arg1);
                            } else if (jsonListener != null) {
                                listener = jsonListener;
                                JSONObject arg1 = AWapiResponseParser.parseObject(responseStr);
                                jsonListener.onResponse(statusCode, arg1);
                            }

                        } catch (RuntimeException e) {
                            // Runtime failures in parsing or in the listener are reported to the
                            // selected listener as onError(-1, statusCode).
                            e.printStackTrace();
                            listener.onError(-1, statusCode);
                        }
                    }
                }
            } else {
                // バイナリOn Memoryの場合

                inputStream = wrapResponseStream(inputStream, gzipped);

                // Binary mode, used when both filePath and charsetName are null.
                byte buffer[] = new byte[1024];
                int len;
                int spent = 0;
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

                do {
                    len = inputStream.read(buffer);
                    if (cancelled) {
                        return false;
                    }
                    if (len > 0) {
                        spent += len;
                        bytesReceived = spent;
                        outputStream.write(buffer, 0, len);
                    }
                    if (cancelled) {
                        return false;
                    }
                } while (len > 0);

                // The collected bytes are copied into one array before the callback.
                responseData = outputStream.toByteArray();
                outputStream.close();
                if (cancelled) {
                    return false;
                }
                Object arg = this.callbackArg;
                // responseMethod receives the byte array and callbackArg; without it the data is
                // dropped and the result is still true.
                if (responseMethod != null) {
                    try {
                        responseMethod.invoke(callbackTarget, responseData, arg);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                }
            }

            String.format("sts=%d length=%d", statusCode, responseStr.length());
            result = true;
        } // end try
        catch (ClientProtocolException e) {
            e.printStackTrace();
            // エラーを表示するメソッドを呼び出す
            reportError(0, e);
        } // end catch
        catch (IOException e) {
            boolean hasDone = false;
            e.printStackTrace();
            // Retries once when the message contains "SSL handshake"; sslRetried is an instance
            // field, so an instance retries at most once over its lifetime.
            if (e.getMessage() != null && e.getMessage().indexOf("SSL handshake") >= 0 && sslRetried == false) {
                // 一度だけ再試行する
                sslRetried = true;
                // The nested call builds a new client and request from the same fields; its return
                // value becomes this call's result.
                hasDone = performDownload(initialUrl);
            }

            if (hasDone == false) {
                e.printStackTrace();
                // エラーを表示するメソッドを呼び出す
                reportError(0, e);
            }
            result = hasDone;
        } // end catch
        finally {
            // 接続解放用処理
            // streamがnullでない場合はクローズする
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }

            // abort releases the connection even when the body was not fully read, and since each
            // call creates its own client, the manager is shut down afterwards.
            if (httpMethod != null) {
                httpMethod.abort();
            }
            if (httpEntity != null) {
                try {
                    httpEntity.consumeContent();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }
        return result;
    }

    // gzipの場合は展開するストリームでラップする
    private static InputStream wrapResponseStream(InputStream inputStream, boolean gzipped)
            throws IOException {
        // GZIPInputStream reads the gzip header in its constructor, so a body that is not valid
        // gzip throws IOException right here.
        inputStream = new BufferedInputStream(inputStream);
        if (gzipped) {
            inputStream = new GZIPInputStream(inputStream);
        }
        return inputStream;
    }

    /**
     * A non-zero statusCode builds a message with the code; zero takes the message from e, so
     * callers must pass an exception then. Listeners receive -1 and the field this.statusCode, not
     * the parameter.
     */
    private void reportError(int statusCode, Exception e) {
        String msg = null;
        // Nothing is reported after a cancel, neither to callbacks nor to the notification
        // receivers.
        if (!cancelled) {
            if (statusCode != 0) {
                msg = String.format("レスポンスコードエラー %d", statusCode);
            } else {
                msg = e.getLocalizedMessage();
            }
            // The order here is boolean, map, list, file, json and then errorMethod; it differs
            // from the success path, but only one target is called.
            if (booleanListener != null) {
                booleanListener.onError(-1, this.statusCode);
            } else if (mapListener != null) {
                mapListener.onError(-1, this.statusCode);
            } else if (listObjectListener != null) {
                listObjectListener.onError(-1, this.statusCode);
            } else if (fileListener != null) {
                fileListener.onError(-1, this.statusCode);
            } else if (jsonListener != null) {
                jsonListener.onError(-1, this.statusCode);
            } else if (errorMethod != null && callbackTarget != null) {


                // 結果を反映
                Method method = errorMethod;
                Object target = callbackTarget;
                try {
                    // errorMethod must accept the message String and the callbackArg.
                    method.invoke(target, msg, callbackArg);
                } catch (IllegalArgumentException ex) {
                    ex.printStackTrace();
                } catch (IllegalAccessException ex) {
                    ex.printStackTrace();
                } catch (InvocationTargetException ex) {
                    ex.printStackTrace();
                }
            }

            // ダウンロード処理の例外情報をイベント通知する。
            String key = "downloadError";
            // Receivers registered under "downloadError" are notified in addition to the callbacks
            // above.
            ArrayList receivers = (ArrayList) AWapiNotificationCenter.getInstance().receivers.get(key);
            if (receivers != null) {
                String.format("key=%s,receiverCount=%d", key, receivers.size());
                for (AWapiNotificationCenter.Receiver result : (ArrayList<AWapiNotificationCenter.Receiver>) receivers) {
                    String.format("key=%s", key);
                    if (result.target instanceof Runnable) {
                        final Runnable runnable = (Runnable) result.target;
                        // A Runnable receiver runs right away on this download thread.
                        runnable.run();
                    } else if (result.target instanceof Handler) {
                        Handler handler = (Handler) result.target;
                        Message msgobj = new Message();
                        msgobj.obj = msg;
                        // A Handler receiver gets a Message whose obj is the error text and
                        // handles it on its own looper thread.
                        handler.sendMessage(msgobj);
                    }
                }
            }
        }
    }

    // BASIC認証のAuthorizationヘッダの値を作る
    private String buildAuthorization() {
        // The credentials are "user:password", e.g. "a:b" for userName "a" and password "b".
        String credentials = String.format("%s:%s", userName, password);
        String authorization;
        try {
            // NO_WRAP keeps the Base64 text on one line, so no newline ends up in the header;
            // "a:b" gives "BASIC YTpi".
            authorization = "BASIC " + Base64.encodeToString(credentials.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // On an encoding failure the method returns null.
            authorization = null;
        }
        return authorization;
    }

    // ************************************************************
    // リスナー
    // ************************************************************
    // データが1つの場合
    public AWapiOnRequestResultListener mapListener;
    // データがリスト形式の場合
    public AWapiOnRequestResultListener listObjectListener;
    // データがsuccessフラグの場合
    public AWapiOnRequestResultListener booleanListener;
    // データをMEMORYに保持しない場合（対ファイルとか）
    public AWapiOnRequestResultListener fileListener;
    // JSONObjectで取得したい場合。
    public AWapiOnRequestResultListener jsonListener;

    // レスポンスの文字セット。テキスト以外(画像など)を受け取る場合はnullにする。
    public String charsetName = "UTF-8";

    // 自動でレスポンスを読む場合に使う。レスポンスの戻り値のキー。
    public String responseKey;
    // trueのときタイムアウト値にsocketTimeoutを使うフラグ
    public boolean useLongTimeout;

    /**
     * Always sends a POST; obj becomes the callbackArg. Keys and values of params must be Strings,
     * or the casts below throw ClassCastException on the caller's thread before any thread starts.
     */
    public final void sendRequest(String url, String obj, HashMap params) {
        // ParameterをnameValuePairにセット
        ArrayList arrayList = new ArrayList();
        // A null or empty map gives an empty parameter list, which still yields a multipart POST
        // with no parts.
        if (params != null && params.size() > 0) {
            // HashMapからエントリのSetを取得
            Set entryset = params.entrySet();
            Iterator ite = entryset.iterator();

            while (ite.hasNext()) {
                Map.Entry entry = (Map.Entry) ite.next();
                String key = (String) entry.getKey();

                String value = (String) entry.getValue();
                BasicNameValuePair param = new BasicNameValuePair(key, value);
                arrayList.add(param);
            }
        }
        // The old parameters are replaced, so an instance can be reused for another request.
        this.requestParams = arrayList;

        // 実行呼び出し
        String.format("url=%s,params=%s", url, requestParams.toString());

        this.url = url;

        this.callbackArg = obj;
        // Clearing cancelled lets an instance that was cancelled before run again.
        this.cancelled = false;
        usePost = true;

        Thread thread = new Thread(this);
        synchronized (AWapiRequestDownloaderImpl.class) {
            activeThreadCount++;
        }
        thread.start();
        // With waitForCompletion the caller blocks until run finishes, callbacks included; an
        // interrupt makes it return early while the thread keeps running.
        if (waitForCompletion) {
            try {
                thread.join();
            } catch (InterruptedException e) {

                e.printStackTrace();
            }
        }
    }


}
