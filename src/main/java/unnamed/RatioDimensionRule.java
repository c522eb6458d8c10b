/*
 * Resolves a widget's single position along one axis from its parent. The position is a fixed
 * offset from the parent's start, a fixed offset back from the parent's end, or a ratio of the
 * parent end's value. applyConstraints links node to the chosen parent anchor and makes the
 * widget's own start and end anchors depend on node. applyRatio computes the value once node is
 * ready, and updateDimension copies node.value into positionX or positionY.
 */
package unnamed;

public final class RatioDimensionRule extends ConstraintRule {
   public RatioDimensionRule(LayoutWidget widget) {
      super(widget);
   }

   /**
    * Links both ways: target joins node's dependents and node joins target's targets.
    */
   public final void addDependency(ResolutionNode target) {
      ResolutionNode node = this.node;
      node.dependents.add(target);
      target.targets.add(node);
   }

   @Override
   public final void applyConstraints() {
      LayoutWidget widget = this.widget;
      DimensionParams params = (DimensionParams)widget;
      int beginOffset = params.beginOffset;
      int endOffset = params.endOffset;
      int orientation = params.orientation;
      ResolutionNode node = this.node;
      // Orientation 1 uses the parent's horizontal run and sets positionX; every other value uses
      // the vertical run and positionY.
      if (orientation == 1) {
         // -1 marks an offset as unset, and beginOffset takes precedence over endOffset. For
         // example, beginOffset -1 with endOffset 20 gives node.offset -20 from the parent end,
         // and with both unset the ratio path is used.
         if (beginOffset != -1) {
            node.targets.add(widget.parent.horizontalRun.start);
            this.widget.parent.horizontalRun.start.dependents.add(node);
            node.offset = beginOffset;
         } else if (endOffset != -1) {
            node.targets.add(widget.parent.horizontalRun.end);
            this.widget.parent.horizontalRun.end.dependents.add(node);
            node.offset = -endOffset;
         } else {
            // No offset is set in the ratio case; node is linked to the parent end so applyRatio
            // can scale that anchor's value.
            node.ratioBased = true;
            node.targets.add(widget.parent.horizontalRun.end);
            this.widget.parent.horizontalRun.end.dependents.add(node);
         }

         this.addDependency(this.widget.horizontalRun.start);
         this.addDependency(this.widget.horizontalRun.end);
      } else {
         if (beginOffset != -1) {
            node.targets.add(widget.parent.verticalRun.start);
            this.widget.parent.verticalRun.start.dependents.add(node);
            node.offset = beginOffset;
         } else if (endOffset != -1) {
            node.targets.add(widget.parent.verticalRun.end);
            this.widget.parent.verticalRun.end.dependents.add(node);
            node.offset = -endOffset;
         } else {
            node.ratioBased = true;
            node.targets.add(widget.parent.verticalRun.end);
            this.widget.parent.verticalRun.end.dependents.add(node);
         }

         this.addDependency(this.widget.verticalRun.start);
         this.addDependency(this.widget.verticalRun.end);
      }
   }

   @Override
   public final void applyRatio(LayoutPass pass) {
      ResolutionNode node = this.node;
      if (node.ready) {
         if (!node.resolved) {
            // The first target is the parent anchor that applyConstraints added. Adding 0.5 before
            // the int cast rounds non-negative results to the nearest integer: a parent end of 800
            // with ratio 0.3333 gives 266.64 + 0.5 = 267.14, so the result is 267.
            ResolutionNode target = (ResolutionNode)node.targets.get(0);
            DimensionParams params = (DimensionParams)this.widget;
            node.resolve((int)((float)target.value * params.ratio + 0.5F));
         }
      }
   }

   @Override
   public final boolean isFlexible() {
      return false;
   }

   @Override
   public final void reset() {
      this.node.clear();
   }

   @Override
   public final void updateDimension() {
      LayoutWidget widget = this.widget;
      int orientation = ((DimensionParams)widget).orientation;
      ResolutionNode node = this.node;
      if (orientation == 1) {
         widget.positionX = node.value;
      } else {
         widget.positionY = node.value;
      }
   }
}
