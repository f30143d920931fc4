/*
 * Sends an event off the calling path. On the executor, it looks up a Composer by the context's
 * backend name and composes the event. Then, inside one synchronizer call, it persists the
 * composed event and records an attempt in transport storage. The handler gets null on success, or
 * the exception or an IllegalArgumentException on failure. The work runs on whatever thread the
 * executor chooses.
 */
package app.transport;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import app.event.EventHandler;

import p6.Event;
import p6.TransportContext;
import p6.Worker2;

import q6.BackendRegistry;
import q6.Composer;

import w6.TransportStorage;

import x6.EventStore;

import y6.Synchronizer;

public class DefaultTransportScheduler implements TransportScheduler {

    /**
     * The logger is named after Worker2, so these warnings show under that class name.
     */
    private static final Logger LOG = Logger.getLogger(Worker2.class.getName());
    private final Executor executor;
    private final BackendRegistry backendRegistry;
    private final TransportStorage storage;
    private final EventStore eventStore;
    private final Synchronizer synchronizer;

    public DefaultTransportScheduler(Executor executor, BackendRegistry backendRegistry, TransportStorage storage, EventStore eventStore, Synchronizer synchronizer) {
        this.executor = executor;
        this.backendRegistry = backendRegistry;
        this.storage = storage;
        this.eventStore = eventStore;
        this.synchronizer = synchronizer;
    }

    @Override
    public void send(TransportContext transportContext, Event event, EventHandler handler) {
        executor.execute(() -> {
                    try {
                        // Unknown backend names come back as null, which the next check handles.
                        Composer composer = backendRegistry.get(transportContext.getBackendName());
                        if (composer == null) {
                            String message = String.format("Transport backend '%s' is not registered",
                                    transportContext.getBackendName());
                            LOG.warning(message);
                            // An unregistered backend is reported to the handler rather than
                            // thrown, and nothing is composed or stored.
                            handler.onComplete(new IllegalArgumentException(message));
                            return;
                        }

                        Event enhancedEvent = composer.compose(event);

                        // Persisting the event and recording the attempt are grouped in a single
                        // synchronizer.execute call. The lambda returns null because the call
                        // expects a value.
                        synchronizer.execute(() -> {
                                    eventStore.persist(transportContext, enhancedEvent);
                                    storage.recordAttempt(transportContext, 1);
                                    return null;
                                }
                        );
                        handler.onComplete(null);
                    } catch (Exception e) {
                        LOG.warning("Error scheduling event " + e.getMessage());
                        handler.onComplete(e);
                    }
                }
        );
    }


}
