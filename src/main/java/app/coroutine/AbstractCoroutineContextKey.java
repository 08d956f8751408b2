/*
 * Key for polymorphic context elements. A derived key remembers the top-most base key and a cast
 * function. isSubKey tells whether a key used in a lookup is this key or that top key, and tryCast
 * then applies the cast function to the element that was found.
 */
package app.coroutine;

import kotlin.jvm.functions.Function1;
import kotlin.coroutines.CoroutineContext;

public abstract class AbstractCoroutineContextKey<B extends CoroutineContext.Element, E extends B>
      implements CoroutineContext.Key<E> {

   private final Function1<CoroutineContext.Element, E> safeCast;
   private final CoroutineContext.Key<?> topKey;

   public AbstractCoroutineContextKey(CoroutineContext.Key<B> baseKey,
         Function1<? super CoroutineContext.Element, ? extends E> safeCast) {
      super();
      // The double cast through raw Function1 drops the wildcard bounds so the function can be
      // stored and invoked directly.
      this.safeCast = (Function1<CoroutineContext.Element, E>) (Function1) safeCast;
      // Keys derived from another polymorphic key share its top key.
      CoroutineContext.Key<?> topKey;
      // Example: key B built from plain key A gets topKey A, and key C built from B copies B's
      // topKey, so it is also A.
      if (baseKey instanceof AbstractCoroutineContextKey) {
         topKey = ((AbstractCoroutineContextKey) baseKey).topKey;
      } else {
         topKey = baseKey;
      }

      this.topKey = topKey;
   }

   public final boolean isSubKey(CoroutineContext.Key<?> key) {
      boolean result;
      // Uses reference comparison, not equals. Only this exact key object or its top key object
      // matches.
      if (key != this && this.topKey != key) {
         result = false;
      } else {
         result = true;
      }

      return result;
   }

   public final E tryCast(CoroutineContext.Element element) {
      return (E) this.safeCast.invoke(element);
   }
}
