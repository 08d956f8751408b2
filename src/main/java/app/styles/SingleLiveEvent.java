package app.styles;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A LiveData for one-shot events (navigation, toasts, errors): each value set is delivered once, so
 * an observer that subscribes again, after a rotation for example, does not see it a second time.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {
   private final AtomicBoolean pending = new AtomicBoolean(false);

   @Override
   public void observe(LifecycleOwner owner, Observer<? super T> observer) {
      super.observe(owner, value -> {
         if (this.pending.compareAndSet(true, false)) {
            observer.onChanged(value);
         }
      });
   }

   @Override
   public void setValue(T value) {
      this.pending.set(true);
      super.setValue(value);
   }

   /** Fires an event that carries no value. */
   public void call() {
      setValue(null);
   }
}
