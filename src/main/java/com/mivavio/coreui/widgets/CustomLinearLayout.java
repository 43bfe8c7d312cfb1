/*
 * Keeps the children's view state inside this layout's own saved state instead of in the
 * window-wide container. dispatchSaveInstanceState and dispatchRestoreInstanceState stop at this
 * view, so the normal ID-keyed pass never reaches the children. Instead, onSaveInstanceState saves
 * each child's hierarchy into a private SparseArray carried by SavedState, and
 * onRestoreInstanceState hands that array back to the children. Child IDs are therefore scoped to
 * each instance, so two such layouts holding children with equal IDs do not overwrite each other's
 * entries.
 */
package com.mivavio.coreui.widgets;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.LinearLayout;

/**
 * LinearLayout that saves and restores its children's hierarchy state inside its own saved state.
 */
public class CustomLinearLayout extends LinearLayout {

    public CustomLinearLayout(Context context) {
        super(context);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        // Restores only this view; the children get their state from onRestoreInstanceState below.
        dispatchThawSelfOnly(container);
    }

    @Override
    public void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        dispatchFreezeSelfOnly(container);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Throws ClassCastException if the given state is not a SavedState produced by
        // onSaveInstanceState here.
        SavedState ss = (SavedState) state;

        super.onRestoreInstanceState(ss.getSuperState());
        // Each child looks up its own entries in the shared array by its view ID.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).restoreHierarchyState(ss.childStates);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);

        // A new array is made on every save, so entries from an earlier save never carry over.
        ss.childStates = new SparseArray<>();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).saveHierarchyState(ss.childStates);
        }

        return ss;
    }

    public static class SavedState extends BaseSavedState {

        /**
         * The loader-less createFromParcel passes a null loader to readSparseArray; the loader
         * variant gives readSparseArray that loader for rebuilding the child state classes.
         */
        public static final Parcelable.ClassLoaderCreator<SavedState> CREATOR = new Parcelable.ClassLoaderCreator() {
            public SavedState createSavedState(Parcel source) {
                return new SavedState(source, null);
            }

            @Override
            public Object createFromParcel(Parcel source) {
                return createSavedState(source);
            }

            @Override
            public Object createFromParcel(Parcel source, ClassLoader loader) {
                return new SavedState(source, loader);
            }

            @Override
            public Object[] newArray(int size) {
                return new SavedState[size];
            }

        };

        public SparseArray childStates;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // The super state is written first, and the parcel constructor reads in the same
            // order, so the two must change together.
            super.writeToParcel(out, flags);
            out.writeSparseArray(childStates);
        }

        private SavedState(Parcel in, ClassLoader loader) {
            super(in);
            childStates = in.readSparseArray(loader);
        }

    }
}
