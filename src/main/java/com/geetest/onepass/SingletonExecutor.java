/*
 * Lazily builds a single shared instance backed by a fixed pool of five threads. Double-checked
 * locking on a volatile field creates the instance and the pool only once.
 */
package com.geetest.onepass;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class SingletonExecutor {

    private static volatile SingletonExecutor instance = null;
    private static Executor pool;

    public static SingletonExecutor getInstance() {
        if (instance == null) {
            synchronized (SingletonExecutor.class) {
                if (instance == null) {
                    pool = Executors.newFixedThreadPool(5);

                    instance = new SingletonExecutor();
                }
            }
        }
        return instance;
    }

    public void execute(Runnable r) {
        if (r != null) {
            try {
                // Submission failures, such as a rejection by the pool, are only logged.
                pool.execute(r);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
