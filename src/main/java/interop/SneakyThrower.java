package interop;

import handlers.ErrorHandler;
import handlers.HandlerException;

import kotlin.coroutines.Continuation;

/**
 * Lanza el error recibido, incluyendo excepciones checked.
 *
 * Usa el truco “sneaky throws” con tipos genéricos para que Java no obligue a declarar.
 */
public final class SneakyThrower implements ErrorHandler {

    /**
     * Always ends by throwing; the checked error reaches the caller with no throws clause on this
     * method.
     */
    @Override
    public Object invoke(HandlerException error, Continuation cont) {
        throw sneakyThrow(error);
    }

    // Firma obligatoria: (T extends Throwable) throws T
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at runtime, so this cast never fails and the checked type needn't be
        // declared.
        throw (T) thrown;
    }
}
