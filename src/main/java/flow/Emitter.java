/*
 * Sends values onward, either by a suspending call that takes a continuation or without waiting.
 */
package flow;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public interface Emitter {
	public abstract Object emit(Object value, Continuation<? super Unit> continuation);

	public abstract void tryEmit(Object value);
}
