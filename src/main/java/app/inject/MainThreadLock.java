/*
 * Wraps one monitor object that get and create both return, so every caller of either shares one
 * lock; the no-argument constructor makes a fresh object and also builds a main-looper Handler
 * whose callback holds this instance.
 */
package app.inject;

import android.os.Handler;
import android.os.Looper;

import callbacks.HandlerCallback;

import components.Container;
import components.Factory;

public final class MainThreadLock implements Provider, Factory {
    public final Object lock;

    public MainThreadLock(Object lock) {
        this.lock = lock;
    }

    public MainThreadLock() {
        lock = new Object();
        new Handler(Looper.getMainLooper(), new HandlerCallback(0, this));
    }

    @Override
    public Object get() {
        return lock;
    }

    // Waits until no other thread holds the lock.
    public void awaitLock() {
        synchronized (lock) {
        }
    }

    @Override
    public Object create(Container unused) {
        return lock;
    }

    public static MainThreadLock instance;
}
