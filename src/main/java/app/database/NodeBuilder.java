/*
 * Creates a root node named main with no parent, hands it to the initializer to fill, and returns
 * it.
 */
package app.database;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class NodeBuilder {
    public static final Node build(Function1 initializer) {
        Intrinsics.checkNotNullParameter(initializer, "init");
        Node root = new Node("main", null);
        initializer.invoke(root);
        return root;
    }
}
