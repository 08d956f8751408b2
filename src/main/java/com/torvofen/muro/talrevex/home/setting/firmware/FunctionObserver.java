package com.torvofen.muro.talrevex.home.setting.firmware;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts a Kotlin function to a LiveData observer.
 */
final class FunctionObserver implements Observer, FunctionAdapter {
    /**
     * Never null, because the constructor checks it.
     */
    private final Function1 getCallback;

    /**
     * Creates a new instance of the {@code FunctionObserver} class.
     *
     * @param function The callback function to be stored.
     */
    FunctionObserver(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.getCallback = function;
    }

    /**
     * Returns the wrapped callback function.
     *
     * @return The callback function.
     */
    @Override
    public final Function<?> getFunctionDelegate() {
        return this.getCallback;
    }

    /**
     * Invokes the callback function with the provided value.
     *
     * @param obj The value to be passed to the callback function.
     */
    @Override
    public final void onChanged(Object obj) {
        // There is no null check. Observers of Void events always receive null here.
        this.getCallback.invoke(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality and hash code follow the wrapped function, not this wrapper. Two wrappers
        // around the same function therefore count as one observer.
        return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
    }

    /**
     * Returns the hash code of the delegate function.
     *
     * @return The hash code of the delegate function.
     */
    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
