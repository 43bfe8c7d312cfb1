// Stand-in for the MoEngage SDK (not served): the size of an in-app view, a type TextUtils2 names.
package com.moengage.inapp.model;

public class ViewDimension {
}
