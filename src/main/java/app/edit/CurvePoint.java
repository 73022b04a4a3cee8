/*
 * Builds closed point curves: interpolate fills one segment with evenly spaced, vertically bent
 * points, interpolateList chains each consecutive pair and closes last to first, and smooth turns
 * a stroke into a ring of control points that it passes to interpolateList with mirroring on.
 */
package app.edit;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

import math.MathUtil;

public final class CurvePoint
{
	public PointF point;

	public CurvePoint(PointF point, int count)
	{
		this.point = point;
	}

	/**
	 * Returns point1 plus strength points that step toward point2 in strength+1 equal steps, but
	 * never point2 itself. For example, (0,0) to (30,60) with strength 2 and style 10 gives
	 * dx=-30, so the first added point (10,20) drops by 60/100*10 to (10,14). Without mirror the
	 * sign of the bend follows dx, and a dx of zero adds no bend.
	 */
	public static List<CurvePoint> interpolate(CurvePoint point1, CurvePoint point2, int strength, int interpolateStyle, boolean mirror)
	{
		float dx = point1.point.x - point2.point.x;
		float dy = point1.point.y - point2.point.y;
		float xStep = dx / (float)(strength + 1);
		float yStep = dy / (strength + 1);

		List<CurvePoint> l = new ArrayList<>();
		l.add(point1);
		
		for (int i = 0; i < strength; i++)
		{
			PointF p = new PointF();
			p.x = point1.point.x - xStep * (i + 1);
			p.y = point1.point.y - yStep * (i + 1);
			if (dx < 0 && !mirror)
				p.y = p.y - Math.abs(dy) / 100f * interpolateStyle;
			else if (dx > 0 || mirror)
				p.y = p.y + Math.abs(dy) / 100f * interpolateStyle;
			CurvePoint p2 = new CurvePoint(p, 43);
			l.add(p2);
		}

		return l;
	}

	/**
	 * Each segment yields strength+1 points, so n inputs give n*(strength+1) points. The final
	 * call closes the loop back to the first point, and an empty list throws at get(-1).
	 */
	public static List<CurvePoint> interpolateList(List<CurvePoint> pointLis, int strength, int interpolateStyle, boolean mirror)
	{
		int i = 0;
		List<CurvePoint> r = new ArrayList<>();
		for (; i < pointLis.size() - 1; i++)
			r.addAll(interpolate(pointLis.get(i), pointLis.get(i + 1), strength, interpolateStyle, mirror));
		r.addAll(interpolate(pointLis.get(pointLis.size() - 1), pointLis.get(0), strength, interpolateStyle, mirror));
		return r;
	}

	public static List<CurvePoint> smooth(List<CurvePoint> points, int strength, int interpolateStyle)
	{
		if (points == null || points.size() == 0)
			return null;

		List<CurvePoint> pointList = new ArrayList<>();
		float xa = (points.get(0).point.x - points.get(points.size() / 2).point.x);
		float ya = (points.get(0).point.y - points.get(points.size() / 2).point.y);
		PointF p = new PointF((float)(-xa * 0.2) + points.get(points.size() / 2).point.x, points.get(points.size() / 2).point.y + (float)(-ya * 0.2));
		CurvePoint controlPoint1 = new CurvePoint(p, 37);
		pointList.add(points.get(0));
		p = new PointF((float)(xa * 0.2) + points.get(0).point.x, points.get(0).point.y + (float)(-ya * 1.2));
		pointList.add(new CurvePoint(p, 37));
		// Walks from the last point down to just past the middle, and pushes each point out by 1.5
		// times its x distance from its partner at size-i. For example, six points give i=5,4
		// paired with 1,2.
		for (int i = points.size() - 1; i > points.size() / 2; i--)
		{
			p = new PointF((float)((points.get(i).point.x - points.get(points.size() - i).point.x) * 1.5) + points.get(i).point.x, MathUtil.extrapolate(points.get(i).point.y, points.get(points.size() - i).point.y, 2.0F, points.get(i).point.y));
			pointList.add(new CurvePoint(p, 43));
		}
		pointList.add(controlPoint1);
		// Points 3 and 4 are appended, so an input of fewer than five points throws here.
		pointList.addAll(points.subList(3, 5));
		return interpolateList(pointList, strength, interpolateStyle, true);
	}
}
