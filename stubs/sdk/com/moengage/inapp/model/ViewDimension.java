// Stand-in for the MoEngage SDK (not served): the size of an in-app view, as logged by TextUtils2.
package com.moengage.inapp.model;

public class ViewDimension {

    public final int width;
    public final int height;

    public ViewDimension(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return "ViewDimension{width=" + width + ", height=" + height + "}";
    }
}
