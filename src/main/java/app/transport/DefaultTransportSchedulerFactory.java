/*
 * Builds DefaultTransportScheduler instances from five a_2 providers. get() pulls an executor,
 * backend registry, storage, event store and synchronizer from them in that order and passes them
 * to newInstance. create and the constructor only store the providers, so nothing is fetched until
 * get() runs. newInstance also builds a scheduler straight from ready dependencies.
 */
package app.transport;

import java.util.concurrent.Executor;

import r6.b_2;

import s9.a_2;

import q6.BackendRegistry;

import w6.TransportStorage;

import x6.EventStore;

import y6.Synchronizer;

public final class DefaultTransportSchedulerFactory implements b_2 {
    /**
     * The five providers mirror the scheduler's constructor parameters, in the same order.
     */
    private final a_2 executorProvider;

    private final a_2 backendRegistryProvider;

    private final a_2 storageProvider;

    private final a_2 eventStoreProvider;

    private final a_2 synchronizerProvider;

    public DefaultTransportSchedulerFactory(a_2 executorProvider, a_2 backendRegistryProvider, a_2 storageProvider, a_2 eventStoreProvider, a_2 synchronizerProvider) {

        this.executorProvider = executorProvider;
        this.backendRegistryProvider = backendRegistryProvider;
        this.storageProvider = storageProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.synchronizerProvider = synchronizerProvider;
    }

    public static DefaultTransportSchedulerFactory create(a_2 executorProvider, a_2 backendRegistryProvider, a_2 storageProvider, a_2 eventStoreProvider, a_2 synchronizerProvider) {
        return new DefaultTransportSchedulerFactory(executorProvider, backendRegistryProvider, storageProvider, eventStoreProvider, synchronizerProvider);
    }

    public static DefaultTransportScheduler newInstance(Executor executor, BackendRegistry backendRegistry, TransportStorage storage, EventStore eventStore, Synchronizer synchronizer) {
        return new DefaultTransportScheduler( executor, backendRegistry, storage, eventStore, synchronizer);
    }

    @Override
    public DefaultTransportScheduler get() {
        // Each call asks every provider again and builds a new scheduler. A provider that yields
        // the wrong type fails here with ClassCastException.
        return newInstance((Executor) this.executorProvider.get(), (BackendRegistry) this.backendRegistryProvider.get(), (TransportStorage) this.storageProvider.get(), (EventStore) this.eventStoreProvider.get(), (Synchronizer) this.synchronizerProvider.get());
    }
}
