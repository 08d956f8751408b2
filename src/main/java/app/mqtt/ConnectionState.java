/*
 * Models a fixed set of connection states as a closed class hierarchy. Each nested subclass is a
 * singleton reached through its INSTANCE field, so states can be compared by identity or tested
 * with instanceof.
 */
package app.mqtt;

public abstract class ConnectionState {

  /**
   * Private, so only the nested classes can extend this type.
   */
  private ConnectionState() {
  }

  public static final class Disconnected extends ConnectionState {
    public static final Disconnected INSTANCE = new Disconnected();

    private Disconnected() {
      super();
    }
  }

  public static final class Connecting extends ConnectionState {
    public static final Connecting INSTANCE = new Connecting();

    private Connecting() {
      super();
    }
  }

  public static final class Connected extends ConnectionState {
    public static final Connected INSTANCE = new Connected();

    private Connected() {
      super();
    }
  }

  public static final class Failed extends ConnectionState {
    public static final Failed INSTANCE = new Failed();

    private Failed() {
      super();
    }
  }

  public static final class Closed extends ConnectionState {
    public static final Closed INSTANCE = new Closed();

    private Closed() {
      super();
    }
  }
}
