package com.braravex.common.baserx;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * One per screen: keeps its RxBus subscriptions until clear() (called by the base classes when
 * the activity or the fragment view is destroyed).
 */
public class RxManager {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final List<Registration> mRegistrations = new ArrayList<>();
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    private static final class Registration {
        final String eventName;
        final Flowable<?> flowable;

        Registration(String eventName, Flowable<?> flowable) {
            this.eventName = eventName;
            this.flowable = flowable;
        }
    }

    /**
     * Delivers each post of eventName to action on the main thread (at once when posted there).
     * An exception thrown by action is logged and the subscription stays.
     */
    public <T> void on(String eventName, Consumer<T> action) {
        Flowable<T> flowable = RxBus.getInstance().register(eventName);
        Registration registration = new Registration(eventName, flowable);
        mRegistrations.add(registration);
        mDisposables.add(flowable.subscribe(t -> {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                deliver(eventName, action, t);
            } else {
                MAIN.post(() -> {
                    if (mRegistrations.contains(registration)) {
                        deliver(eventName, action, t);
                    }
                });
            }
        }));
    }

    private static <T> void deliver(String eventName, Consumer<T> action, T t) {
        try {
            action.accept(t);
        } catch (Exception e) {
            Log.e("RxManager", "event " + eventName + " failed", e);
        }
    }

    public void clear() {
        mDisposables.clear();
        for (Registration registration : mRegistrations) {
            RxBus.getInstance().unregister(registration.eventName, registration.flowable);
        }
        mRegistrations.clear();
    }
}
