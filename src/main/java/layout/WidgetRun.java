/*
 * Abstract base for one dimension of a widget, holding a size node (solver) and start and end
 * nodes. connect and connectWithSolver record links between nodes, and resolveTarget and
 * resolveOpposite map a constraint anchor to a node of the widget it points at. applyConstraint
 * positions start and end from two resolved targets, first calling applyMode to derive the size
 * from behavior while solver.j is unset, with clampToBounds applying the widget's limits.
 */
package layout;

import layout.d_2;
import layout.f_2;
import layout.g_2;
import layout.m_2;

/**
 * Base class for building a dependency graph
 * <p>
 * A WidgetRun represents one dimension of a widget and links its start, end
 * and size nodes (of type f_2) to the nodes they depend on.
 */
public abstract class WidgetRun implements d_2 {
    j1.e_2 widget;
    g_2 solver = new g_2(this);
    /**
     * Selects the sizing mode in applyMode, 0 through 3; any other value leaves the size
     * untouched.
     */
    public int behavior;
    m_2 dependency;
    public int offset = 0;
    protected j1.e_2.b_2 dimensionBehaviour;
    boolean resolved = false;
    public f_2 start = new f_2(this);
    public f_2 end = new f_2(this);
    protected Anchor anchor;

    abstract void applyLimits();

    enum Anchor {
        NONE,
        START,
        END,
        CENTER
    }

    public WidgetRun(j1.e_2 widget) {
        this.anchor = Anchor.NONE;
        this.widget = widget;
    }

    /**
     * Sets the solver size according to behavior: 0 clamps length, and 1 takes the smaller of
     * length and the clamped solver.m.
     */
    private void applyMode(int dimension, int length) {
        int limit = 0;
        float strength = 0.0F;
        int width = 0;
        switch(this.behavior) {
            case 0:
                limit = this.clampToBounds(length, dimension);
                this.solver.d(limit);
                break;
            case 1:
                width = this.clampToBounds(this.solver.m, dimension);
                limit = Math.min(width, length);
                this.solver.d(limit);
                break;
            case 2:
                j1.e_2 parent = this.widget.K();
                if (parent != null) {
                    f_2 parentSolver = dimension == 0 ? parent.e.solver : parent.f.solver;
                    if (parentSolver.j) {
                        j1.e_2 widget = this.widget;
                        strength = dimension == 0 ? widget.B : widget.E;
                        // A share of the parent's size along this dimension, rounded to nearest: a
                        // parent g of 400 and a B of 0.25 give 100 before clamping.
                        width = (int)((float)parentSolver.g * strength + 0.5F);
                        limit = this.clampToBounds(width, dimension);
                        this.solver.d(limit);
                    }
                }
                break;
            case 3:
                j1.e_2 widget = this.widget;
                Object run = widget.e;
                j1.e_2.b_2 dimenstionBehaviourHorizontal = ((WidgetRun)run).dimensionBehaviour;
                j1.e_2.b_2 matchConstraint = j1.e_2.b_2.MATCH_CONSTRAINT;
                // Nothing to derive when both dimensions depend on the ratio
                if (dimenstionBehaviourHorizontal == matchConstraint && ((WidgetRun)run).behavior == 3) {
                    WidgetRun widgetRunVertical = widget.f;
                    if (widgetRunVertical.dimensionBehaviour == matchConstraint && widgetRunVertical.behavior == 3) {
                        return;
                    }
                }

                // The size comes from the other dimension's run, vertical for dimension 0 and
                // horizontal otherwise, with the ratio from v() and no clamp applied.
                if (dimension == 0) {
                    run = widget.f;
                }

                f_2 midSolver = ((WidgetRun)run).solver;
                if (midSolver.j) {
                    float r = widget.v();
                    // With r = 2 and the other size at 100, dimension 1 gets 50 and dimension 0
                    // gets 200.
                    if (dimension == 1) {
                        width = (int)((float)midSolver.g / r + 0.5F);
                    } else {
                        width = (int)(r * (float)midSolver.g + 0.5F);
                    }

                    this.solver.d(width);
                }
        }

    }

    /**
     * Records a two-way link: end joins start's l list, start joins end's k list, and offset is
     * stored on start in f.
     */
    protected final void connect(f_2 start, f_2 end, int offset) {
        start.l.add(end);
        start.f = offset;
        end.k.add(start);
    }

    /**
     * Works like connect, but start also lists this run's solver, keeps offset in h and the given
     * solver in i, and is added to that solver's k list.
     */
    protected final void connectWithSolver(f_2 start, f_2 end, int offset, g_2 solver) {
        start.l.add(end);
        start.l.add(this.solver);
        start.h = offset;
        start.i = solver;
        end.k.add(start);
        solver.k.add(start);
    }

    protected void applyConstraint(d_2 run, j1.d_2 startAnchor, j1.d_2 endAnchor, int orientation) {
        f_2 startTarget = this.resolveTarget(startAnchor);
        f_2 endTarget = this.resolveTarget(endAnchor);
        if (startTarget.j && endTarget.j) {
            // Margins move the ends inward: startAnchor.f() is added to the start target, and
            // endAnchor.f() is taken from the end target.
            int startPosition = startTarget.g + startAnchor.f();
            int endPosition = endTarget.g - endAnchor.f();
            int endsDistance = endPosition - startPosition;
            // Gives a match-constraint run a size from the available distance before it is
            // positioned.
            if (!this.solver.j && this.dimensionBehaviour == j1.e_2.b_2.MATCH_CONSTRAINT) {
                this.applyMode(orientation, endsDistance);
            }

            if (this.solver.j) {
                if (this.solver.g == endsDistance) {
                    this.start.d(startPosition);
                    this.end.d(endPosition);
                    return;
                }

                float bias;
                if (orientation == 0) {
                    bias = this.widget.y();
                } else {
                    bias = this.widget.R();
                }

                // When both anchors resolve to one node, the margins are dropped and the widget is
                // centred on that node.
                if (startTarget == endTarget) {
                    startPosition = startTarget.g;
                    endPosition = endTarget.g;
                    bias = 0.5F;
                }

                // Bias shares out the leftover space: ends of 0 and 100, a size of 60 and a bias
                // of 0.5 give 0.5 + 40 * 0.5 = 20.5, so start is 20 and end is 80.
                int start = (int)((float)startPosition + 0.5F + (float)(endPosition - startPosition - this.solver.g) * bias);
                this.start.d(start);
                this.end.d(this.start.g + this.solver.g);
            }
        }

    }

    /**
     * Orientation 0 uses z and A as bounds, otherwise C and D. With A at 0 and z at 10, a size of
     * 4 becomes 10; with A at 50, a size of 80 becomes 50.
     */
    protected final int clampToBounds(int size, int orientation) {
        j1.e_2 widget;
        int max;
        int min;
        if (orientation == 0) {
            widget = this.widget;
            max = widget.A;
            min = Math.max(widget.z, size);
            if (max > 0) {
                min = Math.min(max, size);
            }

            if (min != size) {
                size = min;
            }
        } else {
            widget = this.widget;
            max = widget.D;
            min = Math.max(widget.C, size);
            if (max > 0) {
                min = Math.min(max, size);
            }

            if (min != size) {
                size = min;
            }
        }

        return size;
    }

    /**
     * Empty hooks that subclasses may override.
     */
    protected void applyChain(d_2 linkedNode) {
    }

    protected void applyEnd(d_2 run) {
    }

    /**
     * Follows the anchor's f link to its widget d: LEFT and RIGHT give the horizontal run's start
     * and end, TOP and BOTTOM give the vertical run's, and BASELINE gives that run's k node. It
     * returns null if the anchor is unlinked or has any other type.
     */
    protected final f_2 resolveTarget(j1.d_2 anchor) {
        j1.d_2 resolvedSource = anchor.f;
        if (resolvedSource == null) {
            return null;
        } else {
            j1.e_2 resolvedWidget = resolvedSource.d;
            WidgetRun run;
            switch (resolvedSource.e) {
                case LEFT:
                    run = resolvedWidget.e;
                    return run.start;
                case RIGHT:
                    run = resolvedWidget.e;
                    return run.end;
                case TOP:
                    run = resolvedWidget.f;
                    return run.start;
                case BASELINE:
                    return resolvedWidget.f.k;
                case BOTTOM:
                    run = resolvedWidget.f;
                    return run.end;
                default:
                    return null;
            }
        }
    }

    /**
     * Here tag, not the anchor type, picks the horizontal (0) or vertical run; the type only picks
     * start or end, and BASELINE gives null.
     */
    protected final f_2 resolveOpposite(j1.d_2 anchor, int tag) {
        j1.d_2 resolvedSource = anchor.f;
        if (resolvedSource == null) {
            return null;
        } else {
            j1.e_2 resolvedWidget = resolvedSource.d;
            WidgetRun run;
            if (tag == 0) {
                run = resolvedWidget.e;
            } else {
                run = resolvedWidget.f;
            }

            switch (resolvedSource.e) {
                case LEFT:
                case TOP:
                    return run.start;
                case RIGHT:
                case BOTTOM:
                    return run.end;
                default:
                    return null;
            }
        }
    }

    /**
     * Returns 0 until solver.j is set.
     */
    public long getSize() {
        return this.solver.j ? (long)this.solver.g : 0L;
    }

    public boolean isResolved() {
        return this.resolved;
    }

    @Override
    public abstract void a(d_2 node);

    abstract void reset();

    abstract void computeBounds();

    abstract boolean isDependent();
}
