/*
 * Holds a lazily created singleton and a static list of activities. getInstance uses
 * double-checked locking on the class object. getTopActivity reads only the static list, not the
 * per-instance activityList: it returns null when that list is empty and otherwise casts the
 * helper's result to Activity.
 */
package app.util;

import android.app.Activity;

import java.util.ArrayList;

/**
 * Activity 栈：单例，并可获取顶层 Activity。
 */
public class ActivityStack {

    public static ActivityStack instance;
    public static final ArrayList<Activity> activities = new ArrayList<>();
    public final ArrayList activityList = new ArrayList<>();

    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    public static Activity getTopActivity() {
        if (activities == null || activities.isEmpty()) {
            return null;
        }
        return (Activity) androidx.constraintlayout.core.motion.key.b_2.g(activities, 1);
    }
}
