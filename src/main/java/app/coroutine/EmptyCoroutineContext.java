/*
 * Context with no elements, held as one shared instance behind a private constructor. Folding
 * returns the initial value, get finds nothing, adding a context yields that context unchanged,
 * and removing any key yields this context itself.
 */
package app.coroutine;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.CoroutineContext;

import java.io.Serializable;

public final class EmptyCoroutineContext implements CoroutineContext, Serializable {

   public static final EmptyCoroutineContext instance = new EmptyCoroutineContext();

   private EmptyCoroutineContext() {
   }

   // Keeps the single instance when deserialized.
   private final Object readResolve() {
      return EmptyCoroutineContext.instance;
   }

   @Override
   public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
      // There are no elements, so operation is never invoked.
      return initial;
   }

   @Override
   public CoroutineContext plus(CoroutineContext context) {
      return context;
   }

   @Override
   public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
      return null;
   }

   @Override
   public int hashCode() {
      // A constant hash matches the single-instance design, because only one value ever exists.
      return 0;
   }

   @Override
   public String toString() {
      return "EmptyCoroutineContext";
   }

   @Override
   public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
      return this;
   }
}
