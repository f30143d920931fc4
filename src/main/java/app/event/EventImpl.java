/*
 * Immutable Event behind the factories in Event, with value equality over code, payload and
 * priority.
 */
package app.event;

final class EventImpl extends Event {
  private final Integer code;
  private final Object payload;
  private final Priority priority;

  /**
   * Code may be null, as the factories pass it; a null payload or priority throws
   * NullPointerException, so equals and hashCode dereference both without checks.
   */
  EventImpl(Integer code, Object payload, Priority priority) {
    this.code = code;

    if (payload == null) throw new NullPointerException("Null payload");
    else this.payload = payload;

    if (priority == null) throw new NullPointerException("Null priority");
    else this.priority = priority;
  }

  @Override
  public Integer getCode() {
    return this.code;
  }

  @Override
  public Object getPayload() {
    return this.payload;
  }

  @Override
  public Priority getPriority() {
    return this.priority;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    } else {
      boolean result = false;
      if (other instanceof Event) {
        Event that = (Event) other;
        // Reads the other side through its getters, so any Event subclass with equal fields is
        // equal; two null codes match.
        return ((this.code == null) ? (that.getCode() == null) : this.code.equals(that.getCode())) && this.payload.equals(that.getPayload()) && this.priority.equals(that.getPriority());
      }

      return result;
    }
  }

  @Override
  public int hashCode() {
    // A null code contributes 0, so mixing starts at 0 ^ 1000003 = 1000003; the int
    // multiplications wrap on overflow.
    return (((((this.code == null) ? 0 : this.code.hashCode()) ^ 1000003) * 1000003) ^ this.payload.hashCode()) * 1000003 ^ this.priority.hashCode();
  }

  @Override
  public String toString() {
    return "Event{code=" + this.code + ", payload=" + this.payload + ", priority=" + this.priority + "}";
  }
}
