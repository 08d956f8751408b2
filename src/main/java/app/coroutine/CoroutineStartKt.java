package app.coroutine;

import be.p_2;

import od.m_2;
import od.r_2;

public final class CoroutineStartKt {
   public static final <R, T> void startCoroutine(p_2<? super R, ? super Continuation<? super T>, ? extends Object> receiver,
         R param, Continuation<? super T> completion) {
      // Builds the continuation from receiver, param and completion.
      Continuation continuation = td.b_2.b(td.b_2.a(receiver, param, completion));
      r_2 unit = r_2.a;
      m_2.a_2 resultCompanion = m_2.m;
      // The coroutine starts when the continuation is resumed once with the value held in unit.
      continuation.resumeWith(m_2.a(unit));
   }
}
