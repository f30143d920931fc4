/*
 * Holds a keyed item list for a dropdown: a source map, plus a filtered map and a query string
 * kept in holders, and an optional callback told of each selection. initOnCompose seeds the
 * filtered map from the source once. replaceItems swaps the filtered map and selects its first
 * entry. selectByKey finds an entry by key, sets the query to it and reports the key and value; on
 * a miss it clears the query and reports nulls.
 */
package ui.form;

import Y.M0_2;
import Y.Y0_2;
import Y.o1_2;
import Y.r0_2;

import u9.M_2;

import java.util.Iterator;
import java.util.Map;

public final class DropdownItems {
    public static final int maxVisibleItems = 8;
    /**
     * May be null; initOnCompose skips seeding when it is.
     */
    private final Map sourceItems;
    private final r0_2 query$delegate = o1_2.g("", null, 2, null);
    private final r0_2 filteredItems$delegate = o1_2.g(M_2.e(), null, 2, null);
    private F9.p_2 onItemSelected;

    public final Map getSourceItems() {
        return this.sourceItems;
    }

    public DropdownItems(Map sourceItems) {
        this.sourceItems = sourceItems;
    }

    /**
     * Mask bit 1 means the map argument was omitted, so the source becomes null.
     */
    public DropdownItems(Map map, int mask, G9.h_2 defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : map);
    }

    public final Map getFilteredItems() {
        return (Map) this.filteredItems$delegate.getValue();
    }

    public final String getQuery() {
        return (String) this.query$delegate.getValue();
    }

    /**
     * Linear search over the filtered map, so a key present only in the source is not found. A
     * miss clears the query, sends (null, null) to the callback and returns null.
     */
    public final Map.Entry selectByKey(String key) {
        G9.p_2.g(key, "key");
        Iterator iterator = ((Iterable) getFilteredItems().entrySet()).iterator();
        Map.Entry keyValue = null;
        while (iterator.hasNext()) {
            Map.Entry candidate = (Map.Entry) iterator.next();
            if (G9.p_2.c(candidate.getKey(), key)) {
                keyValue = candidate;
                break;
            }
        }
        if (keyValue != null) {
            setQuery(key);
            F9.p_2 function2 = this.onItemSelected;
            if (function2 != null) {
                function2.o(keyValue.getKey(), keyValue.getValue());
            }
            return keyValue;
        }
        setQuery("");
        F9.p_2 function22 = this.onItemSelected;
        if (function22 != null) {
            function22.o(null, null);
        }
        return null;
    }

    public final void selectFirst() {
        if (!getFilteredItems().isEmpty()) {
            // Keys are cast to String, and the first entry follows the map's own iteration order.
            // An empty list calls selectByKey with an empty string, which clears the query and
            // reports nulls.
            Map.Entry firstItem = (Map.Entry) u9.q_2.N((Iterable) getFilteredItems().entrySet());
            selectByKey((String) firstItem.getKey());
            return;
        }
        selectByKey("");
    }

    public final void setQuery(String query) {
        G9.p_2.g(query, "<set-?>");
        this.query$delegate.setValue(query);
    }

    public final void setFilteredItems(Map map) {
        G9.p_2.g(map, "<set-?>");
        this.filteredItems$delegate.setValue(map);
    }

    public final void setOnItemSelected(F9.p_2 function2) {
        this.onItemSelected = function2;
    }

    public final void initOnCompose(final F9.a_2 init, Y.m_2 $composer, final int $changed) {
        G9.p_2.g(init, "init");
        Y.m_2 $composer2 = $composer.q(-1976247939);
        if (Y.p_2.H()) {
            Y.p_2.Q(-1976247939, $changed, -1, "cl.reset.guillermo.appsofia.ui.theme.form.SofiaDropdownItems.initOnCompose (SofiaDropdown.kt:131)");
        }
        // The work runs only when f() returns the companion's a() value. Storing a holder with J
        // afterwards makes later passes skip it, so init runs once per position.
        if ($composer2.f() == Y.m_2.a.a()) {
            // The source is copied in only while the filtered map is still empty, so items set
            // beforehand are kept.
            if (getSourceItems() != null && getFilteredItems().isEmpty()) {
                setFilteredItems(getSourceItems());
            }
            init.e();
            $composer2.J(o1_2.g(false, null, 2, null));
        }
        if (Y.p_2.H()) {
            Y.p_2.P();
        }
        Y0_2 endRestartGroup = $composer2.w();
        if (endRestartGroup == null) {
            return;
        }
        final class Recompose extends G9.q_2 implements F9.p_2 {
            Recompose() {
                super(2);
            }

            public final void invoke(Y.m_2 composer, int i) {
                DropdownItems.this.initOnCompose(init, composer, M0_2.a($changed | 1));
            }

            @Override
            public Object o(Object o, Object o1) {
                invoke((Y.m_2) o, ((Number) o1).intValue());
                return t9.B_2.a;
            }
        }
        endRestartGroup.a(new Recompose());
    }

    /**
     * Only sets the query; no selection or callback follows.
     */
    public final void updateQuery(String key) {
        G9.p_2.g(key, "key");
        setQuery(key);
    }

    /**
     * Replacing the items always reselects, so the callback fires with the first entry, or with
     * nulls when the map is empty.
     */
    public final void replaceItems(Map map) {
        G9.p_2.g(map, "map");
        setFilteredItems(map);
        selectFirst();
    }
}
