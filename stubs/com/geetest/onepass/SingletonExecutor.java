// Stand-in for the Geetest OnePass SDK's SingletonExecutor (O000OO0o is its obfuscated copy): one shared pool of 5 threads.
package com.geetest.onepass;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SingletonExecutor {
    private static SingletonExecutor instance;
    private final ExecutorService pool = Executors.newFixedThreadPool(5);

    public static synchronized SingletonExecutor getInstance() {
        if (instance == null) {
            instance = new SingletonExecutor();
        }
        return instance;
    }

    public void execute(Runnable r) {
        if (r != null) {
            pool.execute(r);
        }
    }
}
