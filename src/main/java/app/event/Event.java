package app.event;

/**
 * It is essentially simply a wrapper for a message: an optional code, a payload and a priority.
 */
public abstract class Event {
  public abstract Integer getCode();

  public abstract Object getPayload();

  public abstract Priority getPriority();

  /**
   * Both factories leave code null. A null value throws NullPointerException from EventImpl.
   */
  public static Event withDefaultPriority(Object value) {
    return new EventImpl(null, value, Priority.DEFAULT);
  }

  public static Event withHighestPriority(Object value) {
    return new EventImpl(null, value, Priority.HIGHEST);
  }
}
