/*
 * Keeps a process-wide list of live activities, newest first, plus a foreground flag, both fed by
 * Application lifecycle callbacks. The list exists only after registerCallbacks has run with a
 * non-null Application. Until then, getTopAliveActivity returns null. unregisterCallbacks removes
 * the callbacks, drops the list and clears the singleton, so the next getInstance call builds a
 * fresh tracker that must be registered again.
 */
package com.geetest.onelogin;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;

public class ActivityTracker {

    private volatile static ActivityTracker instance = null;

    /**
     * Ordered newest-created first and capped at 100 entries; null before registration and after
     * unregistering.
     */
    private LinkedList<Activity> activities = null;

    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    private boolean inForeground;

    private ActivityTracker() {
    }

    public Activity getTopAliveActivity() {
        Activity activity;
        if (activities == null || activities.size() <= 0) {
            return null;
        }

        // Scans from index 0, the most recently created activity, and returns the first one not
        // finishing. For example, [A finishing, B alive] returns B; if every entry is finishing,
        // it returns null.
        int index = 0;
        do {
            activity = activities.get(index);

            Logger.trace("getTopAliveActivity index=" + index + ", size=" + activities.size() + ", activity=" + activity);
            if (!activity.isFinishing()) {
                return activity;
            }

            index++;
        } while (activity.isFinishing() && index < activities.size());

        return null;
    }

    /**
     * Double-checked locking; the volatile field makes the constructed instance visible to threads
     * that skip the synchronized block.
     */
    public static ActivityTracker getInstance() {
        if (instance == null) {
            synchronized (ActivityTracker.class) {
                if (instance == null) {
                    instance = new ActivityTracker();
                }
            }
        }
        return instance;
    }

    public void registerCallbacks(Application application) {
        if (application == null) {
            return;
        }
        // Every registration replaces the list, even when the callbacks are already installed, so
        // previously tracked activities are forgotten.
        activities = new LinkedList<>();

        // Callbacks are created and registered only once, so repeated registration never delivers
        // duplicate events.
        if (lifecycleCallbacks == null) {
            lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

                private int startedCount = 0;
                private boolean lastStopChangingConfig = false;

                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    if (activities != null) {
                        activities.addFirst(activity);
                        // Once the list passes 100 entries, the oldest-created activity is
                        // dropped.
                        if (activities.size() > 100) {
                            activities.removeLast();
                        }
                    }
                    Logger.log("onActivityCreated activity=" + activity);
                }

                public void onActivityDestroyed(Activity activity) {
                    if (activities != null) {
                        activities.remove(activity);
                    }
                    Logger.log("onActivityDestroyed activity=" + activity);
                }

                public void onActivityPaused(Activity activity) {
                    Logger.log("onActivityPaused activity=" + activity);
                }

                public void onActivityResumed(Activity activity) {
                    Logger.log("onActivityResumed activity=" + activity);
                }

                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                public void onActivityStarted(Activity activity) {
                    ++startedCount;
                    // Foreground starts when the started count rises to 1, unless the last stop
                    // came from a configuration change. For a rotation, the stop sets
                    // lastStopChangingConfig and drops the count to 0 without clearing the flag;
                    // the restart brings it back to 1 without setting it again.
                    if (startedCount == 1 && !lastStopChangingConfig) {
                        inForeground = true;
                    }
                    Logger.log("onActivityStarted activity=" + activity);
                }

                public void onActivityStopped(Activity activity) {
                    // Recorded before decrementing, so the following check and the next
                    // onActivityStarted both see whether this stop was a configuration change.
                    lastStopChangingConfig = activity.isChangingConfigurations();
                    --startedCount;
                    if (startedCount == 0 && !lastStopChangingConfig) {
                        inForeground = false;
                    }
                    Logger.log("onActivityStopped activity=" + activity);
                }
            };
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    public void unregisterCallbacks(Application application) {
        if (application == null) {
            return;
        }
        if (lifecycleCallbacks != null) {
            application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            lifecycleCallbacks = null;
        }
        activities = null;
        // Clearing the singleton makes the next getInstance create a new, unregistered tracker.
        instance = null;
    }
}
