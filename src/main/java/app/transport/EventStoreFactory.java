/*
 * Supplies a Clock. get() takes a Config from the wrapped provider, passes it to
 * ClockModule.provideClock, and routes the result through r6.d_2.c together with a message about
 * null returns.
 */
package app.transport;

import r6.b_2;

import s9.a_2;

import w6.Clock;

import z6.Config;

public final class EventStoreFactory implements b_2 {

    private final a_2 provider;

    public EventStoreFactory(a_2 param1) {
        this.provider = param1;
    }

    public static Clock provideEventStore(Config config) {
        return (Clock) r6.d_2.c(ClockModule.provideClock(config), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static EventStoreFactory create(a_2 param1) {
        return new EventStoreFactory(param1);
    }

    @Override
    public Clock get() {
        // The provider is asked for a Config on every call, and the cast fails with
        // ClassCastException if it yields another type.
        return provideEventStore((Config) this.provider.get());
    }
}
