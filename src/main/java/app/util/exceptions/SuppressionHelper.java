/*
 * Attaches a suppressed exception to another Throwable through reflection and creates
 * PlatformRandom instances as RandomSource. SuppressedMethods looks up Throwable's public
 * addSuppressed and getSuppressed methods once, when that class is first initialized, and keeps
 * them in static fields. addSuppressed calls the stored method if the lookup found it and does
 * nothing if it is null. Anything thrown by the reflective call is rethrown through sneakyThrow
 * without being declared.
 */
package app.util.exceptions;

import java.lang.reflect.Method;
import java.util.Objects;

import app.collections.ReflectionUtils;
import util.random.PlatformRandom;
import util.random.RandomSource;

public class SuppressionHelper
{
  public void addSuppressed(Throwable cause, Throwable exception)
  {
    // The first read of this field triggers SuppressedMethods' static initializer, so the lookup
    // happens only once.
    Method addSuppressMethod = SuppressionHelper.SuppressedMethods.addSuppressedMethod;
    if (addSuppressMethod != null) {
      try {
        addSuppressMethod.invoke(cause, exception);
      } catch (Throwable thrown) {
        // Method.invoke wraps an exception thrown by addSuppressed itself in
        // InvocationTargetException, and that wrapper is what gets rethrown here, not the inner
        // exception.
        throw SuppressionHelper.<RuntimeException>sneakyThrow(thrown);
      }
    }
  }

  public RandomSource createStrategy()
  {
    // Each call returns a new instance; nothing is shared between callers.
    return new PlatformRandom();
  }

  // Rethrows any throwable unchanged without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    // The unchecked cast is erased at runtime, so any throwable passes through; the
    // RuntimeException return type lets callers write "throw".
    throw (T) thrown;
  }

  private static final class SuppressedMethods
  {
    public static final SuppressionHelper.SuppressedMethods INSTANCE = new SuppressionHelper.SuppressedMethods();
    public static final Method addSuppressedMethod;
    public static final Method getSuppressedMethod;

    // Looks up Throwable.addSuppressed(Throwable) and Throwable.getSuppressed() reflectively.
    static
    {
      Class methodsClass = Throwable.class;
      // getMethods returns public methods, including inherited ones, which is where both lookups
      // search.
      Method[] methods = methodsClass.getMethods();
      Method found = null;
      int i = 0;
      while (i < methods.length)
      {
        Method m = methods[i];
        String name = m.getName();
        boolean bool4 = Objects.equals(name, "addSuppressed");
        if (bool4)
        {
          Class[] params = m.getParameterTypes();
          bool4 = Objects.equals(ReflectionUtils.singleOrNull(params), Throwable.class);
          if (bool4)
          {
            found = m;
            break;
          }
        }
        i++;
      }
      // Stays null if no matching overload was found, and addSuppressed then becomes a no-op.
      addSuppressedMethod = found;
      Method method = null;
      int length = methods.length;
      int m = 0;
      while (m < length)
      {
        Method candidate = methods[m];
        String name = candidate.getName();
        // getSuppressed is matched by name alone, and the first method with that name is kept.
        boolean bool3 = Objects.equals(name, "getSuppressed");
        if (bool3) {
          method = candidate;
          break;
        }
        m++;
      }
      getSuppressedMethod = method;
    }
  }
}
