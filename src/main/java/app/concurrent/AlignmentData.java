/*
 * Defines a coroutine context element that carries a float scale factor and is stored under the
 * single ContextKey.INSTANCE key. getKey always returns that key, so adding another such element
 * to a context replaces the old one, and lookups by Key find it. DefaultImpls gives Java callers
 * static forms of fold, get, minusKey and plus, each delegating to the standard
 * CoroutineContext.Element defaults.
 */
package app.concurrent;

import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.functions.Function2;

public interface AlignmentData extends CoroutineContext.Element {
    AlignmentData.ContextKey Key = AlignmentData.ContextKey.INSTANCE;

    @Override
    default CoroutineContext.Key getKey() {
        return Key;
    }

    float getScaleFactor();

    abstract class DefaultImpls {
        public static Object fold(AlignmentData alignmentData, Object initial, Function2 operation) {
            return CoroutineContext.Element.DefaultImpls.fold(alignmentData, initial, operation);
        }

        public static CoroutineContext.Element get(AlignmentData alignmentData, CoroutineContext.Key key) {
            return CoroutineContext.Element.DefaultImpls.get(alignmentData, key);
        }

        public static CoroutineContext minusKey(AlignmentData alignmentData, CoroutineContext.Key key) {
            return CoroutineContext.Element.DefaultImpls.minusKey(alignmentData, key);
        }

        public static CoroutineContext plus(AlignmentData alignmentData, CoroutineContext context) {
            return CoroutineContext.Element.DefaultImpls.plus(alignmentData, context);
        }
    }

    final class ContextKey implements CoroutineContext.Key {
        static final AlignmentData.ContextKey INSTANCE = new AlignmentData.ContextKey();

        /**
         * The private constructor keeps INSTANCE the only key object, so lookups that compare keys
         * by identity match.
         */
        private ContextKey() {
        }
    }
}
