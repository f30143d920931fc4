/*
 * Immutable value holding an id, a display name and an amount. Its factories fix the id at 1, 2 or
 * 3, and a builder turns three nullable amounts into an ordered list of categories with localized
 * labels. Equality and hashing cover all three fields, so two entries match only if id, name and
 * value all agree.
 */
package app.ui.work;

import cl.reset.guillermo.appsofia.R;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Representa una categoría de cosecha (Exportación, Jugo, Otros).
 * Cada categoría tiene un label (nombre a mostrar), un id referencial y un valor numérico.
 */
public final class HarvestCategory {

    public static final int DEFAULT_ID = 0;

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        /**
         * This public constructor takes the marker so the static field can build the otherwise
         * private Companion.
         */
        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Factory para categoría de exportación.
         */
        public final HarvestCategory createExport(String name, double value) {
            Intrinsics.checkNotNullParameter(name, "name");
            // Id 1 marks export, and createJuice and createOther use 2 and 3; no factory checks
            // the value.
            return new HarvestCategory(1, name, value);
        }

        /**
         * Factory para categoría de jugo.
         */
        public final HarvestCategory createJuice(String name, double value) {
            Intrinsics.checkNotNullParameter(name, "name");
            return new HarvestCategory(2, name, value);
        }

        /**
         * Factory para categoría "Otros".
         */
        public final HarvestCategory createOther(String name, double value) {
            Intrinsics.checkNotNullParameter(name, "name");
            return new HarvestCategory(3, name, value);
        }

        /**
         * Construye la lista de categorías dado los valores calculados.
         * Siempre incluye Exportación. Jugo solo si [juiceValue] es distinto de 0. Otros siempre.
         * Un valor null se toma como 0.
         *
         * @param context      Contexto para obtener los textos de las categorías.
         */
        public final List buildCategories(Context context, Double exportValue, Double juiceValue, Double otherValue) {
            Intrinsics.checkNotNullParameter(context, "context");
            // The returned list is always ordered export, then juice when present, then other.
            List list = new ArrayList();
            String label_exportacion = context.getString(R.string.exportacion);
            // Throws if getString returns null, so every label passed to the factories is
            // non-null.
            Intrinsics.checkNotNullExpressionValue(label_exportacion, "context.getString(R.string.exportac_on)");
            // A null amount becomes 0.0 before the factory call; for example, a null exportValue
            // yields an export entry with value 0.0.
            double exportAmount = exportValue != null ? exportValue.doubleValue() : 0.0d;
            list.add(createExport(label_exportacion, exportAmount));
            // Only a non-null value equal to 0.0 skips juice. A null juiceValue is not equal to
            // 0.0, so juice is still added, with amount 0.0.
            if (!Intrinsics.areEqual(juiceValue, (double) 0)) {
                String label_jugo = context.getString(R.string.jugo);
                Intrinsics.checkNotNullExpressionValue(label_jugo, "context.getString(R.string.jugo)");
                double juiceAmount = juiceValue != null ? juiceValue.doubleValue() : 0.0d;
                list.add(createJuice(label_jugo, juiceAmount));
            }
            String label_otros = context.getString(R.string.otros);
            Intrinsics.checkNotNullExpressionValue(label_otros, "context.getString(R.string.otros)");
            double otherAmount = otherValue != null ? otherValue.doubleValue() : 0.0d;
            list.add(createOther(label_otros, otherAmount));
            return list;
        }
    }

    private final int id;

    private final String name;

    private final double value;

    public HarvestCategory(int id, String name, double value) {
        // Rejects a null name with an exception before any field is set.
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
        this.value = value;
    }

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final double getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HarvestCategory)) {
            return false;
        }
        HarvestCategory harvestCategory = (HarvestCategory) other;
        if (this.id != harvestCategory.id) {
            return false;
        }
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        return Intrinsics.areEqual(this.name, harvestCategory.name) && Double.compare(this.value, harvestCategory.value) == 0;
    }

    @Override
    public int hashCode() {
        // Combines the fields as (id*31 + name hash)*31 + value hash, which agrees with equals;
        // for example, id 1 contributes 31*31 = 961 before the name and value terms.
        return (((Integer.hashCode(this.id) * 31) + this.name.hashCode()) * 31) + Double.hashCode(this.value);
    }

    @Override
    public String toString() {
        return "HarvestCategory(id=" + this.id + ", name=" + this.name + ", value=" + this.value + ")";
    }
}
