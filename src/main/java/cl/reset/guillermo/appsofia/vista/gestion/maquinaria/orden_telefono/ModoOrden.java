/*
 * Defines four order modes, each with a fixed integer code from 1 to 4. The companion's fromCodigo
 * turns a code back into its constant by scanning values() in declaration order, and it returns
 * the first constant whose code matches.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.orden_telefono;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum ModoOrden {
    SoloTrabajador(1),
    UnaMaquina(2),
    MasMaquinas(3),
    Historial(4);

    public static final Companion Companion = new Companion(null);
    private final int codigo;

    public static final class Companion {
        private Companion() {
        }

        public final ModoOrden fromCodigo(int codigo) {
            ModoOrden[] valores = ModoOrden.values();
            int length = valores.length;
            int indice = 0;
            while (indice < length) {
                ModoOrden modoOrden = valores[indice];
                indice++;
                if (modoOrden.getCodigo() == codigo) {
                    return modoOrden;
                }
            }
            // Codes outside 1 to 4, such as 0 or 5, get null instead of an exception, so callers
            // must check the result.
            return null;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    ModoOrden(int codigo) {
        this.codigo = codigo;
    }

    public final int getCodigo() {
        return this.codigo;
    }
}
