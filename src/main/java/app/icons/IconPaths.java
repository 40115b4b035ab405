/*
 * Appends fixed sequences of line commands to a Compose vector PathBuilder, or starts a new
 * builder with moveTo and returns it for more chaining. Absolute commands set a coordinate
 * directly, while the Relative variants offset it from the current point, so the same arguments
 * land in different places depending on where earlier calls left the pen. Several helpers end with
 * close(), which draws back to the subpath's first point. Some helpers return the builder's node
 * list. Parameter names do not always match the axis a value drives, so each method's calls decide
 * what each argument means.
 */
package app.icons;

import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

public abstract class IconPaths {
   /**
    * Staircase of four absolute legs. From (0,0) with 2, 3, 5, 7 the pen visits (2,0), (3 at x 2),
    * then (5,3) and (5,7), ending at (x2, y2) whatever the start.
    */
   public static final void appendAlternatingSteps(PathBuilder $this$appendAlternatingSteps, float x1, float y1, float x2, float y2) {
      $this$appendAlternatingSteps.horizontalLineTo(x1);
      $this$appendAlternatingSteps.verticalLineTo(y1);
      $this$appendAlternatingSteps.horizontalLineTo(x2);
      $this$appendAlternatingSteps.verticalLineTo(y2);
   }

   /**
    * Runs horizontally to closeX and closes the current subpath. It then starts a new subpath at
    * (moveX, moveY) and draws to the absolute y value lineX.
    */
   public static final void appendCloseAndMove(PathBuilder $this$appendCloseAndMove, float closeX, float moveX, float moveY, float lineX) {
      $this$appendCloseAndMove.horizontalLineTo(closeX);
      $this$appendCloseAndMove.close();
      $this$appendCloseAndMove.moveTo(moveX, moveY);
      $this$appendCloseAndMove.verticalLineTo(lineX);
   }

   /**
    * Offsets x by x1, goes to absolute y y1, then offsets x by x2. From (4,0) with 2, 6, -3 the
    * pen stops at (6,0), (6,6) and (3,6).
    */
   public static final void appendHorizontalRelativeSteps(PathBuilder $this$appendHorizontalRelativeSteps, float x1, float y1, float x2) {
      $this$appendHorizontalRelativeSteps.horizontalLineToRelative(x1);
      $this$appendHorizontalRelativeSteps.verticalLineTo(y1);
      $this$appendHorizontalRelativeSteps.horizontalLineToRelative(x2);
   }

   /**
    * Absolute x, relative y, relative x, absolute y. From (0,1) with 3, 2, 4, 9 the pen visits
    * (3,1), (3,3), (7,3) and (7,9).
    */
   public static final void appendHorizontalVerticalStep(PathBuilder $this$appendHorizontalVerticalStep, float x1, float y1, float x2, float y2) {
      $this$appendHorizontalVerticalStep.horizontalLineTo(x1);
      $this$appendHorizontalVerticalStep.verticalLineToRelative(y1);
      $this$appendHorizontalVerticalStep.horizontalLineToRelative(x2);
      $this$appendHorizontalVerticalStep.verticalLineTo(y2);
   }

   /**
    * The first two legs are absolute and the last two relative, so the end point is always (x1 +
    * x2, y1 + y2).
    */
   public static final void appendMixedRelativeSteps(PathBuilder $this$appendMixedRelativeSteps, float x1, float y1, float x2, float y2) {
      $this$appendMixedRelativeSteps.horizontalLineTo(x1);
      $this$appendMixedRelativeSteps.verticalLineTo(y1);
      $this$appendMixedRelativeSteps.horizontalLineToRelative(x2);
      $this$appendMixedRelativeSteps.verticalLineToRelative(y2);
   }

   /**
    * The legs are absolute except the last vertical one, so the end point is (x2, y1 + y2).
    */
   public static final void appendMixedSteps(PathBuilder $this$appendMixedSteps, float x1, float y1, float x2, float y2) {
      $this$appendMixedSteps.horizontalLineTo(x1);
      $this$appendMixedSteps.verticalLineTo(y1);
      $this$appendMixedSteps.horizontalLineTo(x2);
      $this$appendMixedSteps.verticalLineToRelative(y2);
   }

   /**
    * Three relative legs then an absolute y, ending at (start x + x1 + x2, y2) whatever the start
    * y.
    */
   public static final void appendRelativeHorizontalStep(PathBuilder $this$appendRelativeHorizontalStep, float x1, float y1, float x2, float y2) {
      $this$appendRelativeHorizontalStep.horizontalLineToRelative(x1);
      $this$appendRelativeHorizontalStep.verticalLineToRelative(y1);
      $this$appendRelativeHorizontalStep.horizontalLineToRelative(x2);
      $this$appendRelativeHorizontalStep.verticalLineTo(y2);
   }

   /**
    * After a relative horizontal leg and an absolute y, the path finishes with a diagonal offset
    * of (x2, y2). From (1,1) with 2, 5, 3, -4 the pen visits (3,1), (3,5) and (6,1).
    */
   public static final void appendRelativeLineStep(PathBuilder $this$appendRelativeLineStep, float x1, float y1, float x2, float y2) {
      $this$appendRelativeLineStep.horizontalLineToRelative(x1);
      $this$appendRelativeLineStep.verticalLineTo(y1);
      $this$appendRelativeLineStep.lineToRelative(x2, y2);
   }

   /**
    * Here x1 and x2 are vertical offsets and y1 is an absolute x target. From (0,0) with 2, 5, 3
    * the pen visits (0,2), (5,2) and (5,5).
    */
   public static final void appendVerticalRelativeSteps(PathBuilder $this$appendVerticalRelativeSteps, float x1, float y1, float x2) {
      $this$appendVerticalRelativeSteps.verticalLineToRelative(x1);
      $this$appendVerticalRelativeSteps.horizontalLineTo(y1);
      $this$appendVerticalRelativeSteps.verticalLineToRelative(x2);
   }

   /**
    * Vertical-first staircase: x1 and x2 are absolute y targets, y1 is a horizontal offset and y2
    * is an absolute x. From (1,0) with 4, 2, 8, 0 the pen visits (1,4), (3,4), (3,8) and (0,8).
    */
   public static final void appendVerticalRelativeStep(PathBuilder $this$appendVerticalRelativeStep, float x1, float y1, float x2, float y2) {
      $this$appendVerticalRelativeStep.verticalLineTo(x1);
      $this$appendVerticalRelativeStep.horizontalLineToRelative(y1);
      $this$appendVerticalRelativeStep.verticalLineTo(x2);
      $this$appendVerticalRelativeStep.horizontalLineTo(y2);
   }

   /**
    * Vertical offset x1, then absolute x y1, then absolute y x2, so the end point is (y1, x2)
    * whatever the start.
    */
   public static final void appendVerticalStepsBack(PathBuilder $this$appendVerticalStepsBack, float x1, float y1, float x2) {
      $this$appendVerticalStepsBack.verticalLineToRelative(x1);
      $this$appendVerticalStepsBack.horizontalLineTo(y1);
      $this$appendVerticalStepsBack.verticalLineTo(x2);
   }

   /**
    * Diagonal offset (x1, y1), then absolute y x2 and absolute x y2, then close() draws back to
    * the subpath start.
    */
   public static final void closeDiagonalStepPath(PathBuilder $this$closeDiagonalStepPath, float x1, float y1, float x2, float y2) {
      $this$closeDiagonalStepPath.lineToRelative(x1, y1);
      $this$closeDiagonalStepPath.verticalLineTo(x2);
      $this$closeDiagonalStepPath.horizontalLineTo(y2);
      $this$closeDiagonalStepPath.close();
   }

   /**
    * Every leg is relative, so the closed shape keeps the same form wherever the pen starts.
    */
   public static final void closeRelativeDiagonal(PathBuilder $this$closeRelativeDiagonal, float x1, float y1, float x2) {
      $this$closeRelativeDiagonal.lineToRelative(x1, y1);
      $this$closeRelativeDiagonal.horizontalLineToRelative(x2);
      $this$closeRelativeDiagonal.close();
   }

   /**
    * Returns the builder's full node list, so it includes every command added before this call as
    * well as these three.
    */
   public static final List closeRelativeLineNodes(PathBuilder $this$closeRelativeLineNodes, float x1, float x2, float y2) {
      $this$closeRelativeLineNodes.horizontalLineToRelative(x1);
      $this$closeRelativeLineNodes.lineToRelative(x2, y2);
      $this$closeRelativeLineNodes.close();
      return $this$closeRelativeLineNodes.getNodes();
   }

   /**
    * Four relative legs, then close. With 4, 3, -4, -3 the legs already return to the start and
    * give a 4 by 3 rectangle. When they do not, close() adds the missing segment.
    */
   public static final void closeRelativeRectangle(PathBuilder $this$closeRelativeRectangle, float x1, float y1, float x2, float y2) {
      $this$closeRelativeRectangle.horizontalLineToRelative(x1);
      $this$closeRelativeRectangle.verticalLineToRelative(y1);
      $this$closeRelativeRectangle.horizontalLineToRelative(x2);
      $this$closeRelativeRectangle.verticalLineToRelative(y2);
      $this$closeRelativeRectangle.close();
   }

   /**
    * After two relative legs, the absolute x2 fixes the last corner, which does not depend on the
    * starting x.
    */
   public static final void closeRelativeStepPath(PathBuilder $this$closeRelativeStepPath, float x1, float y1, float x2) {
      $this$closeRelativeStepPath.horizontalLineToRelative(x1);
      $this$closeRelativeStepPath.verticalLineToRelative(y1);
      $this$closeRelativeStepPath.horizontalLineTo(x2);
      $this$closeRelativeStepPath.close();
   }

   /**
    * The path ends at (x1 + x2, y2) before close() joins it back to the subpath start.
    */
   public static final void closeMixedStepPath(PathBuilder $this$closeMixedStepPath, float x1, float y1, float x2, float y2) {
      $this$closeMixedStepPath.horizontalLineTo(x1);
      $this$closeMixedStepPath.verticalLineTo(y1);
      $this$closeMixedStepPath.horizontalLineToRelative(x2);
      $this$closeMixedStepPath.verticalLineTo(y2);
      $this$closeMixedStepPath.close();
   }

   /**
    * Uses the same legs as appendHorizontalVerticalStep with a close added, and returns the
    * builder's full node list.
    */
   public static final List closeStepNodes(PathBuilder $this$closeStepNodes, float x1, float y1, float x2, float y2) {
      $this$closeStepNodes.horizontalLineTo(x1);
      $this$closeStepNodes.verticalLineToRelative(y1);
      $this$closeStepNodes.horizontalLineToRelative(x2);
      $this$closeStepNodes.verticalLineTo(y2);
      $this$closeStepNodes.close();
      return $this$closeStepNodes.getNodes();
   }

   /**
    * Only two legs are drawn, vertical offset x1 and absolute x y1, so close() supplies the third
    * side. Returns the full node list.
    */
   public static final List closeVerticalStepNodes(PathBuilder $this$closeVerticalStepNodes, float x1, float y1) {
      $this$closeVerticalStepNodes.verticalLineToRelative(x1);
      $this$closeVerticalStepNodes.horizontalLineTo(y1);
      $this$closeVerticalStepNodes.close();
      return $this$closeVerticalStepNodes.getNodes();
   }

   /**
    * After the vertical offset, the path draws straight to the absolute point (y1, x2), with y1 as
    * the x coordinate and x2 as the y, then closes.
    */
   public static final void closeVerticalLinePath(PathBuilder $this$closeVerticalLinePath, float x1, float y1, float x2) {
      $this$closeVerticalLinePath.verticalLineToRelative(x1);
      $this$closeVerticalLinePath.lineTo(y1, x2);
      $this$closeVerticalLinePath.close();
   }

   /**
    * Uses a new builder, so the returned nodes hold only this closed subpath. With 0, 0, 4, 3, 0
    * the pen visits (4,0), (4,3) and (0,3), then closes back to (0,0).
    */
   public static final List createClosedStepNodes(float x1, float y1, float x2, float x3, float y3) {
      PathBuilder $this$createClosedStepNodes = new PathBuilder();
      $this$createClosedStepNodes.moveTo(x1, y1);
      $this$createClosedStepNodes.horizontalLineToRelative(x2);
      $this$createClosedStepNodes.verticalLineToRelative(x3);
      $this$createClosedStepNodes.horizontalLineTo(y3);
      $this$createClosedStepNodes.close();
      return $this$createClosedStepNodes.getNodes();
   }

   /**
    * Returns an open builder for callers to extend. The path starts at (x1, y1), runs across to x
    * x2, then goes straight to the point (y2, x3).
    */
   public static final PathBuilder createHorizontalLinePath(float x1, float y1, float x2, float y2, float x3) {
      PathBuilder $this$createHorizontalLinePath = new PathBuilder();
      $this$createHorizontalLinePath.moveTo(x1, y1);
      $this$createHorizontalLinePath.horizontalLineTo(x2);
      $this$createHorizontalLinePath.lineTo(y2, x3);
      return $this$createHorizontalLinePath;
   }

   /**
    * Open path from (x1, y1): x is offset by x2, then the pen goes to absolute y y2 and absolute x
    * x3, ending at (x3, y2).
    */
   public static final PathBuilder createHorizontalMixPath(float x1, float y1, float x2, float y2, float x3) {
      PathBuilder $this$createHorizontalMixPath = new PathBuilder();
      $this$createHorizontalMixPath.moveTo(x1, y1);
      $this$createHorizontalMixPath.horizontalLineToRelative(x2);
      $this$createHorizontalMixPath.verticalLineTo(y2);
      $this$createHorizontalMixPath.horizontalLineTo(x3);
      return $this$createHorizontalMixPath;
   }

   /**
    * Open L-shape from (x1, y1) to (x2, y1) to (x2, y2).
    */
   public static final PathBuilder createHorizontalVerticalPath(float x1, float y1, float x2, float y2) {
      PathBuilder $this$createHorizontalVerticalPath = new PathBuilder();
      $this$createHorizontalVerticalPath.moveTo(x1, y1);
      $this$createHorizontalVerticalPath.horizontalLineTo(x2);
      $this$createHorizontalVerticalPath.verticalLineTo(y2);
      return $this$createHorizontalVerticalPath;
   }

   /**
    * Open path from (x1, y1) straight to (x2, y2), then offset horizontally by x3, ending at (x2 +
    * x3, y2).
    */
   public static final PathBuilder createLineThenHorizontalPath(float x1, float y1, float x2, float y2, float x3) {
      PathBuilder $this$createLineThenHorizontalPath = new PathBuilder();
      $this$createLineThenHorizontalPath.moveTo(x1, y1);
      $this$createLineThenHorizontalPath.lineTo(x2, y2);
      $this$createLineThenHorizontalPath.horizontalLineToRelative(x3);
      return $this$createLineThenHorizontalPath;
   }

   /**
    * Open path from (x1, y1) with a diagonal offset (x2, y2), then to absolute x x3, ending at
    * (x3, y1 + y2).
    */
   public static final PathBuilder createRelativeLinePath(float x1, float y1, float x2, float y2, float x3) {
      PathBuilder $this$createRelativeLinePath = new PathBuilder();
      $this$createRelativeLinePath.moveTo(x1, y1);
      $this$createRelativeLinePath.lineToRelative(x2, y2);
      $this$createRelativeLinePath.horizontalLineTo(x3);
      return $this$createRelativeLinePath;
   }

   /**
    * Open three-sided relative shape. With 0, 0, 5, 2, -5 the pen visits (0,5), (2,5) and (2,0),
    * leaving the closing side to the caller.
    */
   public static final PathBuilder createRelativeRectanglePath(float x1, float y1, float x2, float x3, float y3) {
      PathBuilder $this$createRelativeRectanglePath = new PathBuilder();
      $this$createRelativeRectanglePath.moveTo(x1, y1);
      $this$createRelativeRectanglePath.verticalLineToRelative(x2);
      $this$createRelativeRectanglePath.horizontalLineToRelative(x3);
      $this$createRelativeRectanglePath.verticalLineToRelative(y3);
      return $this$createRelativeRectanglePath;
   }

   /**
    * From (x1, y1) the pen goes to absolute y x2, then absolute x y2, then offsets y by x3, ending
    * at (y2, x2 + x3).
    */
   public static final PathBuilder createVerticalHorizontalMixPath(float x1, float y1, float x2, float y2, float x3) {
      PathBuilder $this$createVerticalHorizontalMixPath = new PathBuilder();
      $this$createVerticalHorizontalMixPath.moveTo(x1, y1);
      $this$createVerticalHorizontalMixPath.verticalLineTo(x2);
      $this$createVerticalHorizontalMixPath.horizontalLineTo(y2);
      $this$createVerticalHorizontalMixPath.verticalLineToRelative(x3);
      return $this$createVerticalHorizontalMixPath;
   }

   /**
    * From (x1, y1) the pen goes to absolute y x2, then offsets x by y2 and y by x3, ending at (x1
    * + y2, x2 + x3).
    */
   public static final PathBuilder createVerticalHorizontalRelativePath(float x1, float y1, float x2, float y2, float x3) {
      PathBuilder $this$createVerticalHorizontalRelativePath = new PathBuilder();
      $this$createVerticalHorizontalRelativePath.moveTo(x1, y1);
      $this$createVerticalHorizontalRelativePath.verticalLineTo(x2);
      $this$createVerticalHorizontalRelativePath.horizontalLineToRelative(y2);
      $this$createVerticalHorizontalRelativePath.verticalLineToRelative(x3);
      return $this$createVerticalHorizontalRelativePath;
   }

   /**
    * From (x1, y1) the pen goes to absolute y x2, offsets x by y2, then goes to absolute y x3,
    * ending at (x1 + y2, x3).
    */
   public static final PathBuilder createVerticalRelativePath(float x1, float y1, float x2, float y2, float x3) {
      PathBuilder $this$createVerticalRelativePath = new PathBuilder();
      $this$createVerticalRelativePath.moveTo(x1, y1);
      $this$createVerticalRelativePath.verticalLineTo(x2);
      $this$createVerticalRelativePath.horizontalLineToRelative(y2);
      $this$createVerticalRelativePath.verticalLineTo(x3);
      return $this$createVerticalRelativePath;
   }
}
