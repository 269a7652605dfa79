/*
 * Keeps one process-wide list of live activities in the order they were added, and treats the last
 * entry as the current activity. Every instance method is synchronized on the single instance, so
 * adds, removals and the finish loops never interleave. Activities are finished through the list
 * and removed at the same time.
 */
package com.braravex.common.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of live activities. BaseActivity adds itself in onCreate and removes itself in onDestroy.
 */
public class AppManager {
    /**
     * Created eagerly when the class loads, so getAppManager never returns null.
     */
    private static final AppManager INSTANCE = new AppManager();
    private final List<Activity> mActivities = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        // Null and repeated adds are ignored, so adding an activity twice does not move it to the
        // end.
        if (activity != null && !mActivities.contains(activity)) {
            mActivities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * The most recently added activity still alive, or null.
     */
    public synchronized Activity currentActivity() {
        // Example: if A and then B were added, this returns B; after B is removed, it returns A.
        return mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1);
    }

    /**
     * Finishes every live instance of cls.
     */
    public synchronized void finishActivity(Class<?> cls) {
        // Loops over a copy, because removing from the list during a direct loop would throw
        // ConcurrentModificationException. Only exact class matches are finished, not subclasses.
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (activity.getClass().equals(cls)) {
                mActivities.remove(activity);
                activity.finish();
            }
        }
    }

    public synchronized boolean hasActivity(Class<?> cls) {
        for (Activity activity : mActivities) {
            // An instance that is already finishing does not count as present.
            if (activity.getClass().equals(cls) && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    public synchronized void finishAllActivity() {
        List<Activity> all = new ArrayList<>(mActivities);
        // The list is cleared before any finish call, so the later removeActivity calls from
        // onDestroy find nothing to remove.
        mActivities.clear();
        for (Activity activity : all) {
            activity.finish();
        }
    }
}
