/*
 * Exposes one shared instance, created at class load and returned by getInstance. It holds a
 * receivers map that starts empty; Receiver wraps a single target object.
 */
package jp.co.ixvomex.awapi;

import java.util.HashMap;

public class AWapiNotificationCenter {

    static AWapiNotificationCenter INSTANCE = new AWapiNotificationCenter();

    static class Receiver {
        public Object target;

        private Receiver() {
        }
    }

    HashMap receivers;

    public AWapiNotificationCenter() {
        receivers = new HashMap();
    }

    public static AWapiNotificationCenter getInstance() {
        return INSTANCE;
    }

}
