// Stand-in for Snacky (not served): builds a Material Snackbar on the activity's content view with
// the given duration and background colour. Its text is empty; CustomToast fills it with its own
// layout.
package de.mateware.snacky;

import android.app.Activity;

import com.google.android.material.snackbar.Snackbar;

public class Snacky {

    private Activity activity;
    private int duration;
    private int backgroundColor;

    public static Snacky builder() {
        return new Snacky();
    }

    public Snacky setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public Snacky setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public Snacky setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public Snackbar build() {
        Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), "", duration);
        snackbar.getView().setBackgroundColor(backgroundColor);
        return snackbar;
    }
}
