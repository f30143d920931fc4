/*
 * Runnable that gives one message to its dispatcher's listener when the executor runs it.
 */
package app.callback;

final class NotifyTask implements Runnable {
    final CallbackDispatcher owner;
    final Message2 message;

    NotifyTask(CallbackDispatcher dispatcher, Message2 message) {
        this.owner = dispatcher;
        this.message = message;
    }

    @Override
    public final void run() {
        // The listener is re-read and called while holding the dispatcher's lock, so onMessage
        // runs under that lock.
        synchronized (CallbackDispatcher.getLock(owner)) {
            Listener l = CallbackDispatcher.getListener(owner);
            if (l != null) {
                l.onMessage(message);
            }
        }
    }
}
