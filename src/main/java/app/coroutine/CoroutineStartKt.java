/*
 * Starts a coroutine from a suspending function with a receiver. It creates the coroutine without
 * interception, then wraps it with the context's interceptor. Resuming it once with Unit runs the
 * body until its first suspension or its end, and the result is delivered to completion.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class CoroutineStartKt {
   public static final <R, T> void startCoroutine(Function2<? super R, ? super Continuation<? super T>, ? extends Object> receiver,
         R param, Continuation<? super T> completion) {
      Continuation continuation = kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(kotlin.coroutines.intrinsics.IntrinsicsKt.createCoroutineUnintercepted(receiver, param, completion));
      Unit unit = Unit.INSTANCE;
      Result.Companion resultCompanion = Result.Companion;
      // A freshly created coroutine ignores the value it is first resumed with, so Unit only
      // serves to begin execution.
      continuation.resumeWith(unit);
   }
}
