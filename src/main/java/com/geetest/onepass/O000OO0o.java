package com.geetest.onepass;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Lazily created shared holder whose only job is to run tasks on one fixed pool of 5 threads.
 */
public class O000OO0o {

    private static volatile O000OO0o O000000o = null;
    private static Executor O00000Oo;

    public static O000OO0o O000000o() {
        if (O000000o == null) {
            synchronized (O000OO0o.class) {
                if (O000000o == null) {
                    // The pool is created in the same locked block as the instance, so any caller
                    // that gets the instance also gets the pool.
                    O00000Oo = Executors.newFixedThreadPool(5);

                    O000000o = new O000OO0o();
                }
            }
        }
        return O000000o;
    }

    public void O000000o(Runnable r) {
        // A null task is ignored, and a rejected task is only logged, never thrown to the caller.
        if (r != null) {
            try {
                O00000Oo.execute(r);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
