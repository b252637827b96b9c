/*
 * Immutable bundle of curve data: x values, two y series, an x break point and an integer segment
 * importance. The lists are stored by reference and checked only for null. Nothing here requires
 * them to have equal lengths or any ordering. Equality and hashing cover all five fields, with the
 * double compared through Double.compare.
 */
package app.spotify.curve;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ChillCurvePoints {

    public final List<Double> xList;
    public final List<Double> yList;
    public final List<Double> ySecondaryList;

    /**
     * Compared with Double.compare, so NaN equals NaN and 0.0 differs from -0.0, unlike with the
     * == operator.
     */
    public final double xBreakPoint;
    public final int segmentImportance;

    /**
     * The only accessor; the other fields are read directly as public finals.
     */
    public final int getSegmentImportance() {
        return this.segmentImportance;
    }

    public ChillCurvePoints(List<Double> xList,
                            List<Double> yList,
                            List<Double> ySecondaryList,
                            double xBreakPoint,
                            int segmentImportance) {
        Intrinsics.checkNotNullParameter(xList, "xList");
        Intrinsics.checkNotNullParameter(yList, "yList");
        Intrinsics.checkNotNullParameter(ySecondaryList, "ySecondaryList");

        this.xList = xList;
        this.yList = yList;
        this.ySecondaryList = ySecondaryList;
        this.xBreakPoint = xBreakPoint;
        this.segmentImportance = segmentImportance;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ChillCurvePoints) {
                ChillCurvePoints that = (ChillCurvePoints) o;
                // Lists compare by their own equals, so instances built from distinct but
                // element-wise equal lists are equal.
                if (Intrinsics.areEqual(this.xList, that.xList) && Intrinsics.areEqual(this.yList, that.yList) && Intrinsics.areEqual(this.ySecondaryList, that.ySecondaryList) && Double.compare(this.xBreakPoint, that.xBreakPoint) == 0) {
                    if (this.segmentImportance == that.segmentImportance) {
                        return true;
                    }
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        List<Double> list = this.xList;
        int xPart = (list != null ? list.hashCode() : 0) * 31;
        list = this.yList;
        int yPart = (xPart + (list != null ? list.hashCode() : 0)) * 31;
        list = this.ySecondaryList;
        int ySecondaryPart = (yPart + (list != null ? list.hashCode() : 0)) * 31;
        // Double.hashCode folds the value's 64 bits into an int, which stays consistent with the
        // Double.compare test in equals.
        int breakPointHash = Double.hashCode(this.xBreakPoint);
        // Combined as (((h(x)*31 + h(y))*31 + h(ySecondary))*31 + h(breakPoint))*31 +
        // segmentImportance.
        return (ySecondaryPart + breakPointHash) * 31 + this.segmentImportance;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ChillCurvePoints(xList=").append(this.xList).append(", yList=").append(this.yList).append(", ySecondaryList=").append(this.ySecondaryList).append(", xBreakPoint=").append(this.xBreakPoint).append(", segmentImportance=").append(this.segmentImportance).append(")");
        return builder.toString();
    }
}
