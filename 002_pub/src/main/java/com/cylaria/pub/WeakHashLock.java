/*
 * Generic class with only a no-argument constructor and no members.
 */
package com.cylaria.pub;

/**
 * 按键加锁的基类；UserLock 以用户键继承它
 */
public class WeakHashLock<T> {

	public WeakHashLock() {
	}
}
