/*
 * Layout run for one widget along one axis. It keeps a dimension node and start and end position
 * nodes, and joins them to nodes in other widgets' runs through targets and dependents lists.
 * resolveHorizontalAnchors reads both resolved targets, works out the available distance, sizes
 * the widget according to dimensionBehaviorState when orientation is 3, and then places start and
 * end using the widget's bias. Subclasses supply apply, clear, reset and the wrap check.
 */
package unnamed;

/**
 * Base class that resolves a widget's position and size along one orientation.
 */
public abstract class ConstraintWidgetHelper implements LayoutDependency {
    public LayoutWidget widget;
    public WidgetRunGroup guide;

    /**
     * Compared with 3 in resolveHorizontalAnchors, where only that value lets the run compute its
     * own dimension; separate from the orientation parameter the methods take, where 0 means
     * horizontal.
     */
    public int orientation;

    public final DimensionNode startAnchor = new DimensionNode(this);
    /**
     * Picks how the dimension is computed: 0 uses the available distance, 1 the smaller of the
     * wrap size and the distance, 2 a percentage of the parent, and 3 a ratio of the other axis.
     */
    public int dimensionBehaviorState;
    public int resolvedOffset = 0;
    public boolean resolved = false;
    public final LayoutNode startTarget = new LayoutNode(this);
    public final LayoutNode endTarget = new LayoutNode(this);
    public int runType = 1;


    public ConstraintWidgetHelper(LayoutWidget widget) {
        this.widget = widget;
    }

    /**
     * Makes start follow end at the given margin and registers start as a dependent of end, so
     * end's resolution can reach start.
     */
    public static void link(LayoutNode start, LayoutNode end, int offset) {
        start.targets.add(end);
        start.margin = offset;
        end.dependents.add(start);
    }

    /**
     * Type index 1 maps to the horizontal start, 2 to the vertical start, 3 to the horizontal end,
     * 4 to the vertical end and 5 to the vertical baseline; it returns null when there is no
     * target or for any other type.
     */
    public static LayoutNode getStartTarget(LayoutAnchor anchor) {
        LayoutAnchor target = anchor.target;
        if (target != null) {
            LayoutWidget targetWidget = target.owner;
            int type = Strings.typeIndex(target.type);
            if (type == 1) {
                return targetWidget.horizontalRun.startTarget;
            } else if (type == 2) {
                return targetWidget.verticalRun.startTarget;
            } else if (type == 3) {
                return targetWidget.horizontalRun.endTarget;
            } else if (type == 4) {
                return targetWidget.verticalRun.endTarget;
            } else if (type == 5) {
                return targetWidget.verticalRun.baseline;
            }
        }
        return null;
    }

    /**
     * Like getStartTarget, but the run comes from the orientation argument (0 horizontal,
     * otherwise vertical). Types 1 and 2 give start and 3 and 4 give end, so a baseline target
     * gives null.
     */
    public static LayoutNode getTargetAnchor(LayoutAnchor anchor, int orientation) {
        LayoutAnchor target = anchor.target;
        if (target != null) {
            LayoutWidget targetWidget = target.owner;
            ConstraintWidgetHelper run;
            if (orientation == 0) {
                run = targetWidget.horizontalRun;
            } else {
                run = targetWidget.verticalRun;
            }
            int type = Strings.typeIndex(target.type);
            if (type == 1 || type == 2) {
                return run.startTarget;
            } else if (type == 3 || type == 4) {
                return run.endTarget;
            }
        }
        return null;
    }

    /**
     * start waits on both end and the dimension: the offset is kept as marginFactor and the
     * dimension node as marginDependency, and start is added to the dependents of both.
     */
    public final void linkWithDimension(LayoutNode start, LayoutNode end, int offset, DimensionNode dimension) {
        start.targets.add(end);
        start.targets.add(this.startAnchor);
        start.marginFactor = offset;
        start.marginDependency = dimension;
        end.dependents.add(start);
        dimension.dependents.add(start);
    }

    public abstract void apply();

    /**
     * Applies min first and then max, but only if max is above 0. For example, value 50 with min
     * 80 and max 0 gives 80, and value 300 with min 80 and max 200 gives 200. If min exceeds a
     * positive max, max wins.
     */
    public final int clampDimension(int value, int orientation) {
        int ret;
        LayoutWidget w = this.widget;
        if (orientation == 0) {
            int max = w.matchMaxWidth;
            int min = w.matchMinWidth;
            ret = Math.max(min, value);
            if (max > 0) {
                ret = Math.min(max, ret);
            }
            if (ret != value) {
                return ret;
            }
        } else {
            int max = w.matchMaxHeight;
            int min = w.matchMinHeight;
            ret = Math.max(min, value);
            if (max > 0) {
                ret = Math.min(max, ret);
            }
            if (ret != value) {
                return ret;
            }
        }
        return value;
    }

    public abstract void clear();

    public abstract void reset();

    public abstract boolean supportsWrapComputation();

    /**
     * Returns 0 when the dimension is unresolved, so callers cannot tell that case from a resolved
     * value of 0.
     */
    public long getResolvedPosition() {
        if (this.startAnchor.resolved) {
            return this.startAnchor.value;
        }
        return 0;
    }

    /**
     * Both anchors must have targets of types 1 to 5, or getStartTarget returns null and the next
     * line throws. Nothing happens unless both target nodes are resolved.
     */
    public final void resolveHorizontalAnchors(LayoutAnchor startAnchor, LayoutAnchor endAnchor, int orientation) {
        LayoutNode startTarget = getStartTarget(startAnchor);
        LayoutNode endTarget = getStartTarget(endAnchor);
        if (startTarget.resolved && endTarget.resolved) {
            // Example: start target 100 with margin 10 gives 110, end target 400 with margin 20
            // gives 380, so dist is 270.
            int start_target = startTarget.value + startAnchor.getMargin();
            int end_target = endTarget.value - endAnchor.getMargin();
            int dist = end_target - start_target;
            if (!this.startAnchor.resolved && this.orientation == 3) {
                if (this.dimensionBehaviorState == 0) {
                    this.startAnchor.resolve(clampDimension(dist, orientation));
                } else if (this.dimensionBehaviorState == 1) {
                    // Example: a wrap size of 300 clamps to 300 and is then capped by dist 270,
                    // giving 270.
                    this.startAnchor.resolve(Math.min(clampDimension(this.startAnchor.wrapValue, orientation), dist));
                } else if (this.dimensionBehaviorState == 2) {
                    LayoutWidget parent = this.widget;
                    LayoutWidget originalParent = parent.parentWidget;
                    if (originalParent != null) {
                        LayoutNode parentStart = orientation == 0 ? originalParent.horizontalRun.startAnchor : originalParent.verticalRun.startAnchor;
                        if (parentStart.resolved) {
                            float ratio = orientation == 0 ? parent.percentWidth : parent.percentHeight;
                            // Example: a parent value of 600 with percent 0.25 gives 150.5, which
                            // truncates to 150; the +0.5 rounds half up for positive sizes.
                            int resolvedDimension = (int) ((parentStart.value * ratio) + 0.5f);
                            this.startAnchor.resolve(clampDimension(resolvedDimension, orientation));
                        }
                    }
                } else if (this.dimensionBehaviorState == 3) {
                    LayoutWidget parent = this.widget;
                    ConstraintWidgetHelper horizontalContainerRun = parent.horizontalRun;
                    ConstraintWidgetHelper verticalContainerRun = parent.verticalRun;
                    // Ratio sizing reads the other axis's dimension; it is skipped when both runs
                    // have orientation 3 and state 3.
                    if (horizontalContainerRun.orientation != 3 || horizontalContainerRun.dimensionBehaviorState != 3 || verticalContainerRun.orientation != 3 || verticalContainerRun.dimensionBehaviorState != 3) {
                        LayoutNode containerAnchor = orientation == 0 ? verticalContainerRun.startAnchor : horizontalContainerRun.startAnchor;
                        if (containerAnchor.resolved) {
                            float ratio = parent.dimensionRatio;
                            int resolvedDimension;
                            if (orientation == 1) {
                                // Vertical divides by the ratio and horizontal multiplies. With
                                // ratio 2, a width of 300 gives a height of 150, and a height of
                                // 150 gives a width of 300.
                                resolvedDimension = (int) ((containerAnchor.value / ratio) + 0.5f);
                            } else {
                                resolvedDimension = (int) ((ratio * containerAnchor.value) + 0.5f);
                            }
                            this.startAnchor.resolve(resolvedDimension);
                        }
                    }
                }
            }
            // With no dimension yet, start and end stay unresolved until a later call.
            if (!this.startAnchor.resolved) {
                return;
            }
            int contentDimension = this.startAnchor.value;
            // An exact fit places start and end on their targets, with no bias applied.
            if (contentDimension == dist) {
                this.startTarget.resolve(start_target);
                this.endTarget.resolve(end_target);
                return;
            }
            float bias = orientation == 0 ? this.widget.horizontalBias : this.widget.verticalBias;
            // When both sides point at the same node, margins are dropped and the widget is
            // centered on it.
            if (startTarget == endTarget) {
                start_target = startTarget.value;
                end_target = endTarget.value;
                bias = 0.5f;
            }
            // Example: start 110, end 380, content 200 and bias 0.5 give (270 - 200) * 0.5 + 110.5
            // = 145.5, so start is 145 and end is 345.
            int new_start = (int) ((((end_target - start_target) - contentDimension) * bias) + (start_target + 0.5f));
            this.startTarget.resolve(new_start);
            this.endTarget.resolve(this.startTarget.value + this.startAnchor.value);
        }
    }
}
