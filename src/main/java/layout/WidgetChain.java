/*
 * Keeps a duplicate-free list of widgets under one orientation and measures them as a group.
 * measure returns 0 when the list is empty; otherwise computeSpan returns a span read from the
 * container for the first widget's K() result. connect copies the widgets into another chain and
 * remembers that chain's id, which prune later uses to repeat the copy; prune also drops an empty
 * chain from the caller's list.
 */
package layout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Group of widgets that are measured together along one orientation.
 */
public class WidgetChain {
    /**
     * Shared by all chains: each constructor takes its value as the new id and then increments it,
     * so ids follow creation order from 0.
     */
    static int instanceCount = 0;
    ArrayList widgets = new ArrayList();
    boolean dirty = false;
    int orientation;
    ArrayList snapshots = null;
    private int targetId = -1;
    int id;

    public WidgetChain(int orientation) {
        this.id = instanceCount++;
        this.orientation = orientation;
    }

    private String describeOrientation() {
        if (this.orientation == 0) {
            return "Horizontal";
        } else {
            return this.orientation == 1 ? "Vertical" : (this.orientation == 2 ? "Both" : "Unknown");
        }
    }

    private int computeSpan(g1.d_2 container, ArrayList widgetList, int tag) {
        int offset = 0;
        j1.f_2 root = (j1.f_2)((j1.e_2)widgetList.get(offset)).K();
        container.D();
        root.g(container, false);

        int i;
        for(i = 0; i < widgetList.size(); ++i) {
            ((j1.e_2)widgetList.get(i)).g(container, false);
        }

        // Only the branch that matches tag runs, and only when the root's W0 or X0 field is
        // positive.
        if (tag == 0 && root.W0 > 0) {
            j1.b_2.b(root, container, widgetList, 0);
        }

        if (tag == 1 && root.X0 > 0) {
            j1.b_2.b(root, container, widgetList, 1);
        }

        // A failure here is printed, and measuring goes on with whatever values the container
        // holds.
        try {
            container.z();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Replaced on every measure; each snapshot stores the tag as its index, not the widget's
        // list position.
        this.snapshots = new ArrayList();

        int end;
        int chainSpan;
        for(end = 0; end < widgetList.size(); ++end) {
            j1.e_2 widget = (j1.e_2)widgetList.get(end);
            WidgetSnapshot snapshot = new WidgetChain.WidgetSnapshot(widget, container, tag);
            this.snapshots.add(snapshot);
        }

        // Tag 0 reads the root's O and Q fields and other tags read P and R, so x values of 10 and
        // 110 give a span of 100.
        if (tag == 0) {
            chainSpan = container.x(root.O);
            end = container.x(root.Q);
            container.D();
        } else {
            chainSpan = container.x(root.P);
            end = container.x(root.R);
            container.D();
        }

        return end - chainSpan;
    }

    public boolean add(j1.e_2 widget) {
        if (this.widgets.contains(widget)) {
            return false;
        } else {
            this.widgets.add(widget);
            return true;
        }
    }

    /**
     * If connect has set a target and widgets remain, the matching chain in the list receives them
     * again; an empty chain removes itself from the list.
     */
    public void prune(ArrayList chains) {
        int count = this.widgets.size();
        if (this.targetId != -1 && count > 0) {
            for(int i = 0; i < chains.size(); ++i) {
                WidgetChain chain = (WidgetChain)chains.get(i);
                if (this.targetId == chain.id) {
                    this.connect(this.orientation, chain);
                }
            }
        }

        if (count == 0) {
            chains.remove(this);
        }

    }

    public int getId() {
        return this.id;
    }

    public int getOrientation() {
        return this.orientation;
    }

    public int measure(g1.d_2 container, int tag) {
        return this.widgets.size() == 0 ? 0 : this.computeSpan(container, this.widgets, tag);
    }

    /**
     * offset picks which field gets toChain's id, I0 when 0 and J0 otherwise. Widgets stay in this
     * chain, and add skips any that toChain already holds.
     */
    public void connect(int offset, WidgetChain toChain) {
        Iterator iterator = this.widgets.iterator();

        while(iterator.hasNext()) {
            j1.e_2 widget = (j1.e_2)iterator.next();
            toChain.add(widget);
            if (offset == 0) {
                widget.I0 = toChain.getId();
            } else {
                widget.J0 = toChain.getId();
            }
        }

        this.targetId = toChain.id;
    }

    public void setDirty(boolean updated) {
        this.dirty = updated;
    }

    public void setOrientation(int mode) {
        this.orientation = mode;
    }

    @Override
    public String toString() {
        // Orientation 1, id 3 and widgets whose t() gives a and b produce "Vertical [3] < a b >".
        String chainDesc = this.describeOrientation() + " [" + this.id + "] <";
        for(Iterator iterator = this.widgets.iterator(); iterator.hasNext(); ) {
            j1.e_2 widget = (j1.e_2)iterator.next();
            chainDesc = chainDesc + " " + widget.t();
        }

        chainDesc = chainDesc + " >";
        return chainDesc;
    }

    /**
     * Per-widget record from one measure: five container.x values, plus a weak reference so the
     * widget is not kept reachable.
     */
    class WidgetSnapshot {
        int bottom;
        WeakReference widgetRef;
        int right;
        int baseline;
        int index;
        int left;
        int top;

        public WidgetSnapshot(j1.e_2 widget, g1.d_2 container, int index) {
            this.widgetRef = new WeakReference(widget);
            this.left = container.x(widget.O);
            this.top = container.x(widget.P);
            this.right = container.x(widget.Q);
            this.bottom = container.x(widget.R);
            this.baseline = container.x(widget.S);
            this.index = index;
        }
    }
}
