/*
 * Supplies a TransportStorage. get() pulls a Context, EventStore, Clock and Config from four
 * providers and hands them to StorageModule.provideStorage through the static provideStorage. That
 * static method can also be called directly with ready values. create and the constructor only
 * keep the providers, so nothing is fetched until get() runs.
 */
package app.transport;

import android.content.Context;

import r6.b_2;

import s9.a_2;

import w6.Clock;
import w6.TransportStorage;

import x6.EventStore;

import z6.Config;

public final class StorageFactory implements b_2 {
    private final a_2 contextProvider;

    private final a_2 eventStoreProvider;

    private final a_2 clockProvider;

    private final a_2 configProvider;

    public StorageFactory(a_2 contextProvider, a_2 eventStoreProvider, a_2 clockProvider, a_2 configProvider) {
        this.contextProvider = contextProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.clockProvider = clockProvider;
        this.configProvider = configProvider;
    }

    public static StorageFactory create(a_2 contextProvider, a_2 eventStoreProvider, a_2 clockProvider, a_2 configProvider) {
        return new StorageFactory(contextProvider, eventStoreProvider, clockProvider, configProvider);
    }

    public static TransportStorage provideStorage(Context context, EventStore eventStore, Clock clock, Config config) {
        return (TransportStorage)  r6.d_2.c(StorageModule.provideStorage( context, eventStore, clock, config), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TransportStorage get() {
        // Every call queries all four providers again, and the casts fail with ClassCastException
        // on a mismatched type.
        return provideStorage((Context) this.contextProvider.get(), (EventStore) this.eventStoreProvider.get(), (Clock) this.clockProvider.get(), (Config) this.configProvider.get());
    }
}
