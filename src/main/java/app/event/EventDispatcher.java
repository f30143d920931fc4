/*
 * Declares two operations: sending an event, and delivering an event to a given handler.
 */
package app.event;

public interface EventDispatcher {

  void send(Event event);

  void deliver(Event event, EventHandler handler);
}
