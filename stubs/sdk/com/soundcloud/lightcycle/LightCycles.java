// Stand-in for SoundCloud LightCycle (not served): bind runs the <Class>$LightCycleBinder classes
// committed beside a dispatcher's class and its superclasses; lift hands a light cycle field to
// the dispatcher as one of its own type, which then gets every lifecycle call.
package com.soundcloud.lightcycle;

import android.app.Activity;

public final class LightCycles {

    private LightCycles() {
    }

    /**
     * A dispatcher is usually a subclass (PrimaryActivity) of the class that declares the light
     * cycle fields (BaseActivity), so every class up the hierarchy is asked for its binder.
     * Classes without one are skipped.
     */
    public static void bind(LightCycleDispatcher<?> dispatcher) {
        for (Class<?> type = dispatcher.getClass(); type != null; type = type.getSuperclass()) {
            Class<?> binder;
            try {
                binder = Class.forName(type.getName() + "$LightCycleBinder", true, type.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                binder.getMethod("bind", type).invoke(null, dispatcher);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot run " + binder.getName(), e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityLightCycle<T> lift(final ActivityLightCycle<? super T> lightCycle) {
        // every callback only takes the activity in, so a light cycle of a supertype serves T as it is
        return (ActivityLightCycle<T>) lightCycle;
    }
}
