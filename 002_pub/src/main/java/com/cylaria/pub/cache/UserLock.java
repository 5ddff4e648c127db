/*
 * Provides a single shared WeakHashLock keyed by strings, reached through getInstance.
 */
package com.cylaria.pub.cache;

import com.cylaria.pub.WeakHashLock;

public class UserLock  extends WeakHashLock<String> {

    private UserLock() {
    }

    private static UserLock lock = new UserLock();

    public static UserLock getInstance() {
        return lock;
    }

}
