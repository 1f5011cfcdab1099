/*
 * Keeps one shared registry of (observer, method, name) triples and calls the matching methods by
 * reflection when a name is posted. Registering and removing lock the registry, while posting
 * copies it under the lock and then calls each match outside the lock, on the posting thread.
 */
package jp.co.ixvomex.cardgames.util;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * 画面間の通知（登録したメソッドを postNotification の中で同期して呼ぶ）
 */
public class MyNotificationCenter {
	private static final MyNotificationCenter instance = new MyNotificationCenter();

	private final ArrayList<Object[]> observers = new ArrayList<Object[]>();

	public static MyNotificationCenter getInstance() {
		return instance;
	}

	/**
	 * name の通知で observer.method(data) を呼ぶ（同じ登録は一度だけ）
	 */
	public synchronized void register(Object observer, Method method, String name) {
		for (Object[] o : observers) {
			if (o[0] == observer && o[1].equals(method) && o[2].equals(name)) {
				return;
			}
		}
		observers.add(new Object[] { observer, method, name });
	}

	public synchronized void removeObserver(Object observer) {
		// Walks backwards so removing an entry does not shift the next one out of reach.
		for (int i = observers.size() - 1; i >= 0; i--) {
			if (observers.get(i)[0] == observer) {
				observers.remove(i);
			}
		}
	}

	public void postNotification(String name, Object data) {
		Object[][] list;
		synchronized (this) {
			list = observers.toArray(new Object[0][]);
		}
		for (Object[] o : list) {
			if (o[2].equals(name)) {
				try {
					((Method) o[1]).invoke(o[0], data);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
