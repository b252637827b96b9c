// Replacement for the Hue SDK's entertainment Curve (the SDK is in no registry): a line through
// points, straight between neighbours and level before the first and after the last.
package com.philips.lighting.hue.sdk.wrapper.entertainment;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class Curve {
    private final List<Point> points;

    public Curve(List<Point> points) {
        this.points = new ArrayList<>(points);
        this.points.sort(Comparator.comparingDouble(Point::getX));
    }

    public double getValue(double x) {
        if (points.isEmpty()) {
            return 0.0;
        }
        Point previous = points.get(0);
        if (x <= previous.getX()) {
            return previous.getY();
        }
        for (Point next : points) {
            if (x < next.getX()) {
                return previous.getY() + (next.getY() - previous.getY()) * (x - previous.getX()) / (next.getX() - previous.getX());
            }
            previous = next;
        }
        return previous.getY();
    }

    /**
     * The x of the last point, 0 for a curve without points.
     */
    public double getLength() {
        return points.isEmpty() ? 0.0 : points.get(points.size() - 1).getX();
    }
}
