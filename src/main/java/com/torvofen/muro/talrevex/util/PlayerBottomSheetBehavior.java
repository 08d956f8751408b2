package com.torvofen.muro.talrevex.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Bottom sheet behavior that only intercepts touch events while touch is enabled.
 */
public final class PlayerBottomSheetBehavior<V extends View>
        extends BottomSheetBehavior<V> {
    /**
     * Starts true. While it is false, touches pass straight through to the sheet and children
     * without starting a drag.
     */
    private boolean touchEnabled;
    public PlayerBottomSheetBehavior(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.touchEnabled = true;
        Intrinsics.checkNotNull(context);
    }

    /**
     * A locked sheet starts no drag: touches pass straight to the sheet and its children.
     */
    public final void setDragLocked(boolean locked) {
        this.touchEnabled = !locked;
    }

    @Override
    public boolean onInterceptTouchEvent(final CoordinatorLayout parent, final V child, final MotionEvent event) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(child,"child");
        Intrinsics.checkNotNullParameter(event, "event");
        // When disabled, returns false without calling super, so the base behavior sees none of
        // these events.
        return this.touchEnabled ? super.onInterceptTouchEvent(parent, child, event) : false;
    }
}
