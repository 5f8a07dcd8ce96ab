/*
 * A SwitchCompat that carries its checked flag through the view's instance-state save and restore.
 * onSaveInstanceState wraps the parent's state in SavedState together with the flag.
 * onRestoreInstanceState unwraps it, hands the inner state back to the parent, then reapplies the
 * flag with setChecked.
 */
package com.lanlatro.epark.view;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.AbsSavedState;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

import app.widget.view.SwitchButtonSavedStateCreator;

/**
 * 设置页的开关按钮：点击切换选中状态，并通知OnCheckedChangeListener
 */
public class SwitchButton extends SwitchCompat {

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.checked = isChecked();
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // State not made by this class goes straight to the parent unchanged.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState savedState = (SavedState) state;
        // The parent gets its own state back before setChecked, so the parent's restore cannot
        // overwrite the flag afterwards.
        super.onRestoreInstanceState(savedState.getSuperState());
        setChecked(savedState.checked);
    }

    /**
     * 保存开关的选中状态，界面重建后恢复
     */
    public static class SavedState extends AbsSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new SwitchButtonSavedStateCreator();

        public boolean checked;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel in, ClassLoader loader) {
            super(in, loader);
            // Reads after the parent's fields, in the same order writeToParcel writes them. 1
            // means checked; any other int means unchecked.
            checked = in.readInt() == 1;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(checked ? 1 : 0);
        }
    }
}
