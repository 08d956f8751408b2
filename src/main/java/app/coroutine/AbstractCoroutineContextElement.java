/*
 * Base for coroutine context elements that carry a fixed key. getKey returns the key given to the
 * constructor. fold, plus, minusKey and get all delegate to the Kotlin DefaultImpls for Element,
 * which compare the requested key with this element's key.
 */
package app.coroutine;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.CoroutineContext;

public abstract class AbstractCoroutineContextElement implements CoroutineContext.Element {

   /**
    * Fixed at construction. The delegated get and minusKey match this element only when a caller
    * passes this key.
    */
   private final CoroutineContext.Key<?> key;

   @Override
   public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
      return CoroutineContext.Element.DefaultImpls.fold(this, initial, operation);
   }

   public AbstractCoroutineContextElement(CoroutineContext.Key<?> key) {
      super();
      this.key = key;
   }

   @Override
   public CoroutineContext plus(CoroutineContext context) {
      return CoroutineContext.Element.DefaultImpls.plus(this, context);
   }

   @Override
   public CoroutineContext.Key<?> getKey() {
      return this.key;
   }

   @Override
   public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
      // Per Kotlin's Element defaults, a matching key yields the empty context and any other key
      // yields this element unchanged.
      return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
   }

	@Override
	public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
		return CoroutineContext.Element.DefaultImpls.get(this, key);
	}
}
