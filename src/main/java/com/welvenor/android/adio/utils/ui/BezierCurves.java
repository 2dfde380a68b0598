/*
 * Computes control points for a smooth cubic Bezier curve through n+1 knots, returning a 2 by n
 * array: row 0 holds each segment's first control point, row 1 its second. First control points
 * come from a tridiagonal system solved separately for x and y; second ones are derived from them
 * so slopes match at the inner knots.
 */
package com.welvenor.android.adio.utils.ui;

public class BezierCurves {

  public static class Point {
    public final float x;
    public final float y;

    public Point(final float x, final float y) {
      this.x = x;
      this.y = y;
    }
  }

  public static Point[][] computeControlPoints(final Point[] knots) {
    if (knots == null || knots.length < 2) {
      throw new IllegalArgumentException("At least two knot points are required");
    }

    final int n = knots.length - 1;

    Point[] firstControlPoints = new Point[n];
    Point[] secondControlPoints = new Point[n];
    Point[][] controlPoints;

    // With one segment the controls sit at thirds of the straight line; knots (0,0) and (3,3) give
    // (1,1) and (2,2).
    if (n == 1) {
      firstControlPoints[0] = new Point(
          (2.0F * knots[0].x + knots[1].x) / 3.0F,
          (2.0F * knots[0].y + knots[1].y) / 3.0F);
      secondControlPoints[0] = new Point(
          2.0F * firstControlPoints[0].x - knots[0].x,
          2.0F * firstControlPoints[0].y - knots[0].y);

      return new Point[][] { firstControlPoints, secondControlPoints };
    }

    // The y pass reuses this array; every slot is rewritten before the second solve, and the
    // solver returns a new array, so xs stays intact.
    float[] x = new float[n];

    for (int i = 1; i < n - 1; ++i) {
      x[i] = 4.0F * knots[i].x + 2.0F * knots[i + 1].x;
    }

    x[0] = knots[0].x + 2.0F * knots[1].x;
    x[n - 1] = (8.0F * knots[n - 1].x + knots[n].x) / 2.0F;

    float[] xs = solveTridiagonal(x);

    for (int i = 1; i < n - 1; ++i) {
      x[i] = 4.0F * knots[i].y + 2.0F * knots[i + 1].y;
    }

    x[0] = knots[0].y + 2.0F * knots[1].y;
    x[n - 1] = (8.0F * knots[n - 1].y + knots[n].y) / 2.0F;

    float[] ys = solveTridiagonal(x);

    for (int i = 0; i < n; ++i) {
      firstControlPoints[i] = new Point(xs[i], ys[i]);

      // Inner second points mirror the next segment's first point through the shared knot; the
      // last lies halfway between the end knot and the last first point.
      if (i < n - 1) {
        secondControlPoints[i] = new Point(
            2.0F * knots[i + 1].x - xs[i + 1],
            2.0F * knots[i + 1].y - ys[i + 1]);
      } else {
        secondControlPoints[i] = new Point(
            (knots[n].x + xs[n - 1]) / 2.0F,
            (knots[n].y + ys[n - 1]) / 2.0F);
      }
    }
    controlPoints = new Point[][] { firstControlPoints, secondControlPoints };

    return controlPoints;
  }

  /**
   * Solves the system with diagonal 2 in the first row, 3.5 in the last, 4 between and ones beside
   * it: the forward sweep keeps each reciprocal pivot in temp, then back substitution runs from
   * the end.
   */
  private static float[] solveTridiagonal(final float[] x) {
    final int length = x.length;

    float[] solution = new float[length];
    float[] temp = new float[length];
    float b = 2.0F;
    solution[0] = x[0] / 2.0F;

    for (int i = 1; i < length; ++i) {
      temp[i] = 1.0F / b;
      b = (i < length - 1 ? 4.0F : 3.5F) - temp[i];
      solution[i] = (x[i] - solution[i - 1]) / b;
    }

    for (int i = 1; i < length; ++i) {
      solution[length - i - 1] -= temp[length - i] * solution[length - i];
    }

    return solution;
  }
}
