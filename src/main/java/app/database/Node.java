/*
 * Tree node used by a small builder. Each node has a required name, an optional parent, a children
 * list, and a list of RecommendationConfig items. addItem creates each item, optionally configures
 * it, and appends it.
 */
package app.database;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class Node {
    private final String name;
    private final Node parent;
    private List children;
    private List items;

    public Node(String name, Node parent) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.parent = parent;
        this.children = new ArrayList();
        this.items = new ArrayList();
    }

    // Default-argument constructor: bit 2 of mask leaves the parent out.
    public Node(String name, Node parent, int mask, DefaultConstructorMarker marker) {
        this(name, (mask & 2) != 0 ? null : parent);
    }

    public final List getItems() {
        return items;
    }

    // Default-argument form of addItem: the bits of mask pick which arguments take their defaults.
    public static RecommendationConfig addItem$default(Node node, int code, HttpMethod type, String label, boolean enabled,
                                           Function1 init, int mask, Object marker) {
        // Mask bit 4 gives a null label, bit 8 sets enabled to true, and bit 16 drops init. For
        // example, mask 12 keeps only the caller's init.
        return node.addItem(code, type,
                (mask & 4) != 0 ? null : label,
                (mask & 8) != 0 ? true : enabled,
                (mask & 16) != 0 ? null : init);
    }
    public final RecommendationConfig addItem(int code, HttpMethod type, String label, boolean enabled, Function1 init) {
        Intrinsics.checkNotNullParameter(type, "type");

        // The item holds only code, label and enabled; type is null-checked but not passed on.
        RecommendationConfig item = new RecommendationConfig(code, label, enabled);
        // init runs before the item is appended, so it sees the item while the list does not yet
        // contain it.
        if (init != null) {
            init.invoke(item);
        }
        this.items.add(item);
        return item;
    }
}
