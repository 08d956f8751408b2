/*
 * Finds a four-sided symbol with a solid L along two edges and alternating modules along the other
 * two, then resamples it to one bit per module. detect gets four outer corners from a
 * WhiteRectangleDetector and counts black/white transitions along the four edges. The two quietest
 * edges are taken as the L, and their shared corner is bottom-left. Transition counts on the
 * remaining edges estimate the module counts, a candidate method moves the fourth corner, and
 * GridSampler maps the result. The transition and bounds helpers all read the one image field.
 */
package qr.detector;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DetectorResult;
import com.google.zxing.common.GridSampler;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>Locates a two-dimensional symbol in a bit matrix and samples its modules onto a grid.
 */
public final class QrDetector {
	private final BitMatrix image;

	/**
	 * Finds the outer corners of the dark region. Its constructor may throw NotFoundException,
	 * which the QrDetector constructor passes on.
	 */
	private final com.google.zxing.common.detector.WhiteRectangleDetector finder;

	public QrDetector(BitMatrix image) throws NotFoundException {
		this.image = image;
		this.finder = new com.google.zxing.common.detector.WhiteRectangleDetector(image);
	}


	/**
	 * <p>Estimates two corrected top-right corners for a nearly square symbol and returns the one
	 * whose transition counts towards top-left and bottom-right are most even.
	 */
	private ResultPoint findAlignmentCandidate(ResultPoint bottomLeft, ResultPoint bottomRight, ResultPoint topLeft,
											   ResultPoint topRight, int dimension) {
		// Candidate A moves topRight one module further along the top edge, using the module size
		// measured on the bottom edge; candidate B moves it along the right edge, using the left
		// edge's module size. For example, a 100-pixel bottom edge with dimension 20 gives a
		// 5-pixel step. Candidates outside the image are dropped before any transition walk. If
		// both are outside, null is returned and detect keeps the old corner.
		float stepA = distance(bottomLeft, bottomRight) / (float) dimension;
		int normA = distance(topLeft, topRight);
		float cosA = (topRight.getX() - topLeft.getX()) / normA;
		float sinA = (topRight.getY() - topLeft.getY()) / normA;
		ResultPoint gridPointA = new ResultPoint(topRight.getX() + cosA * stepA, topRight.getY() + stepA * sinA);

		float stepB = distance(bottomLeft, topLeft) / (float) dimension;
		int normB = distance(bottomRight, topRight);
		float cosB = (topRight.getX() - bottomRight.getX()) / normB;
		float sinB = (topRight.getY() - bottomRight.getY()) / normB;
		ResultPoint gridPointB = new ResultPoint(topRight.getX() + cosB * stepB, topRight.getY() + stepB * sinB);

		if (!isInImage(gridPointA)) {
			if (isInImage(gridPointB)) {
				return gridPointB;
			}
			return null;
		} else if (!isInImage(gridPointB)) {
			return gridPointA;
		}

		// In a square symbol the top and right edges should carry similar counts, so the candidate
		// whose two counts differ least wins. On a tie, A is chosen.
		Transition x1 = transitionsBetween(topLeft, gridPointA);
		Transition x2 = transitionsBetween(bottomRight, gridPointA);
		Transition y1 = transitionsBetween(topLeft, gridPointB);
		Transition y2 = transitionsBetween(bottomRight, gridPointB);

		int xDiff = Math.abs(x1.getTransitions() - x2.getTransitions());
		int yDiff = Math.abs(y1.getTransitions() - y2.getTransitions());

		return xDiff <= yDiff ? gridPointA : gridPointB;
	}


	/**
	 * <p>Estimates two corrected top-right corners for a rectangular symbol and returns the one
	 * whose transition counts best match the expected dimensions.
	 */
	private ResultPoint findAlignmentCandidateScaled(ResultPoint bottomLeft, ResultPoint bottomRight, ResultPoint topLeft,
													 ResultPoint topRight, int xDimension, int yDimension) {
		// Builds the same two candidates as findAlignmentCandidate, but divides the bottom edge by
		// xDimension and the left edge by yDimension.
		float stepA = (float) distance(bottomLeft, bottomRight) / xDimension;
		int normA = distance(topLeft, topRight);
		float cosA = (topRight.getX() - topLeft.getX()) / normA;
		float sinA = (topRight.getY() - topLeft.getY()) / normA;
		ResultPoint gridPointA = new ResultPoint(topRight.getX() + cosA * stepA, topRight.getY() + stepA * sinA);

		float stepB = (float) distance(bottomLeft, topLeft) / yDimension;
		int normB = distance(bottomRight, topRight);
		float cosB = (topRight.getX() - bottomRight.getX()) / normB;
		float sinB = (topRight.getY() - bottomRight.getY()) / normB;
		ResultPoint gridPointB = new ResultPoint(topRight.getX() + cosB * stepB, topRight.getY() + stepB * sinB);

		if (!isInImage(gridPointA)) {
			if (isInImage(gridPointB)) {
				return gridPointB;
			}
			return null;
		} else if (!isInImage(gridPointB)) {
			return gridPointA;
		}

		Transition d1 = transitionsBetween(topLeft, gridPointA);
		Transition dd1 = transitionsBetween(bottomRight, gridPointA);
		Transition d2 = transitionsBetween(topLeft, gridPointB);
		Transition dd2 = transitionsBetween(bottomRight, gridPointB);

		// Each score is the total distance from the expected counts. For xDimension 24 and
		// yDimension 12, with counts of 22 and 13, the score is 2 + 1 = 3. The lower score wins,
		// and A wins a tie.
		int yDiff1 = Math.abs(xDimension - d1.getTransitions()) + Math.abs(yDimension - dd1.getTransitions());
		int yDiff2 = Math.abs(xDimension - d2.getTransitions()) + Math.abs(yDimension - dd2.getTransitions());

		return yDiff1 <= yDiff2 ? gridPointA : gridPointB;
	}

	/**
	 * <p>Counts the number of black/white transitions between two points.
	 */
	private Transition transitionsBetween(ResultPoint from, ResultPoint to) {
		// Coordinates are truncated to whole pixels. The walk follows Bresenham's line algorithm:
		// for steep lines x and y are swapped, so the loop always steps one pixel along the longer
		// axis.
		int fromX = (int) from.getX();
		int fromY = (int) from.getY();
		int toX = (int) to.getX();
		int toY = (int) to.getY();
		boolean steep = Math.abs(toY - fromY) > Math.abs(toX - fromX);

		if (steep) {
			int temp = fromX;
			fromX = fromY;
			fromY = temp;
			temp = toX;
			toX = toY;
			toY = temp;
		}
		int dx = Math.abs(toX - fromX);
		int dy = Math.abs(toY - fromY);
		int error = -dx / 2;
		int ystep = fromY < toY ? 1 : -1;
		int xstep = fromX < toX ? 1 : -1;
		int transitions = 0;
		// Counting starts from the start pixel's colour, so a one-colour segment returns 0. The
		// end pixel itself is never sampled, because the loop stops once x reaches toX.
		boolean inBlack = image.get(steep ? fromY : fromX, steep ? fromX : fromY);
		for (int x = fromX, y = fromY; x != toX; x += xstep) {

			boolean isBlack = image.get(steep ? y : x, steep ? x : y);
			if (isBlack != inBlack) {
				transitions++;
				inBlack = isBlack;
			}
			// error accumulates the drift along the minor axis. When it turns positive, y moves
			// one step and dx is subtracted back; the break ends the walk if y is already on the
			// target row.
			error += dy;
			if (error > 0) {
				if (y == toY) {
					break;
				}
				y += ystep;
				error -= dx;
			}
		}
		return new Transition(from, to, transitions);
	}

	/**
	 * <p>Detects the symbol and samples its modules.
	 *
	 */
	public DetectorResult detect() throws NotFoundException {
		// The finder's corners are used only through the side pairs below: A-B, A-C, B-D and C-D.
		// That makes A opposite D and B opposite C.
		ResultPoint[] cornerPoints = finder.detect();
		ResultPoint pointA = cornerPoints[0];
		ResultPoint pointB = cornerPoints[1];
		ResultPoint pointC = cornerPoints[2];
		ResultPoint pointD = cornerPoints[3];

		List<Transition> transitions = new ArrayList<>(4);
		transitions.add(transitionsBetween(pointA, pointB));
		transitions.add(transitionsBetween(pointA, pointC));
		transitions.add(transitionsBetween(pointB, pointD));
		transitions.add(transitionsBetween(pointC, pointD));
		// The sort is ascending and stable, so equal counts keep the A-B, A-C, B-D, C-D order.
		Collections.sort(transitions, new TransitionComparator());

		// the two sides with the fewest transitions form the solid L
		Transition lSideOne = transitions.get(0);
		Transition lSideTwo = transitions.get(1);

		// the corner shared by both sides is counted twice
		Map<ResultPoint, Integer> pointCount = new HashMap<>();
		// Two adjacent L sides share one corner, which ends with count 2, while the other two
		// corners end with count 1. If the two quietest sides are opposite, every corner has count
		// 1, bottomLeft stays null and the check below throws NotFoundException.
		incrementCount(pointCount, lSideOne.getFrom());
		incrementCount(pointCount, lSideOne.getTo());
		incrementCount(pointCount, lSideTwo.getFrom());
		incrementCount(pointCount, lSideTwo.getTo());

		ResultPoint maybeTopLeft = null;
		ResultPoint bottomLeft = null;
		ResultPoint maybeBottomRight = null;
		for (Map.Entry<ResultPoint, Integer> entry : pointCount.entrySet()) {
			ResultPoint item = entry.getKey();
			if (entry.getValue() == 2) {
				bottomLeft = item;
			} else {
				if (maybeTopLeft == null) {
					maybeTopLeft = item;
				} else {
					maybeBottomRight = item;
				}
			}
		}

		if (maybeTopLeft == null || bottomLeft == null || maybeBottomRight == null) {
			throw NotFoundException.getNotFoundInstance();
		}

		ResultPoint[] corners = new ResultPoint[]{maybeTopLeft, bottomLeft, maybeBottomRight};

		// orderBestPatterns puts the point opposite the longest of the three distances, which is
		// the right-angle corner, in the middle slot. It orders the other two by orientation, and
		// that fixes which end is bottom-right and which is top-left.
		ResultPoint.orderBestPatterns(corners);

		ResultPoint bottomRight = corners[0];
		bottomLeft = corners[1];
		ResultPoint topLeft = corners[2];

		// the corner that is not on the L is the top-right one
		ResultPoint topRight;
		// Only three corners went into pointCount, so the corner missing from it is top-right.
		if (!pointCount.containsKey(pointA)) {
			topRight = pointA;
		} else if (!pointCount.containsKey(pointB)) {
			topRight = pointB;
		} else if (!pointCount.containsKey(pointC)) {
			topRight = pointC;
		} else {
			topRight = pointD;
		}

		Transition horizontalTransitions = transitionsBetween(topLeft, topRight);
		Transition verticalTransition = transitionsBetween(bottomRight, topRight);
		int xDimension;
		int yDimension;
		int hTrans = horizontalTransitions.getTransitions();
		int vTrans = verticalTransition.getTransitions();

		// round up to the nearest even number
		if ((hTrans & 0x01) == 1) {
			// For example, 17 transitions become 18, and xDimension becomes 20.
			hTrans++;
		}
		if ((vTrans & 0x01) == 1) {
			vTrans++;
		}
		xDimension = hTrans + 2; // adjust to whole symbol
		yDimension = vTrans + 2;

		// nearly square symbol
		if (xDimension * 4 < yDimension * 7
				&& yDimension * 4 < xDimension * 7) {


			// Nearly square means neither side reaches 7/4 of the other. For example, 20 by 12
			// passes because 80 < 84, but 24 by 12 fails because 96 is not below 84. This branch
			// uses the smaller dimension for the module step.
			ResultPoint centralAlign = findAlignmentCandidate(bottomLeft, bottomRight, topLeft, topRight,
					Math.min(yDimension, xDimension));

			if (centralAlign != null) {
				topRight = centralAlign;
			}

			// The larger of the two recounts sets one size for both axes. The increment followed
			// by the odd check gives the next even number above the count, so 17 gives 18 and 18
			// gives 20.
			int hTrans2 = Math.max(
					transitionsBetween(topLeft, topRight).getTransitions(),
					transitionsBetween(bottomRight, topRight).getTransitions());
			// round up to the nearest even number
			hTrans2++;
			if ((hTrans2 & 0x01) == 1) {
				hTrans2++;
			}
			BitMatrix replicationFreeMatrix = sampleGrid(image,
					topLeft,
					bottomLeft,
					bottomRight,
					topRight,
					hTrans2,
					hTrans2);
			return new DetectorResult(replicationFreeMatrix, new ResultPoint[]{topLeft, bottomLeft, bottomRight, topRight});
		} else {
			ResultPoint centralAlign = findAlignmentCandidateScaled(bottomLeft, bottomRight, topLeft, topRight, xDimension, yDimension);

			if (centralAlign != null) {
				topRight = centralAlign;
			}
			// Each axis keeps its own count here. Unlike the square branch, no extra module is
			// added, and odd counts are only rounded up to even.
			int hTrans2 = transitionsBetween(topLeft, topRight).getTransitions();
			int vTrans2 = transitionsBetween(bottomRight, topRight).getTransitions();
			// round up to the nearest even number
			if ((hTrans2 & 0x01) == 1) {
				hTrans2++;
			}
			if ((vTrans2 & 0x01) == 1) {
				vTrans2++;
			}
			BitMatrix replicationFreeMatrix = sampleGrid(image,
					topLeft,
					bottomLeft,
					bottomRight,
					topRight,
					hTrans2,
					vTrans2);
			return new DetectorResult(replicationFreeMatrix, new ResultPoint[]{topLeft, bottomLeft, bottomRight, topRight});
		}
	}


	private boolean isInImage(ResultPoint point) {
		return point.getX() >= 0 && point.getX() < image.getWidth() && point.getY() > 0 && point.getY() < image.getHeight();
	}

	private static void incrementCount(Map<ResultPoint, Integer> pointCount, ResultPoint refPoint) {
		// compute stores 1 for a new point and otherwise increments the stored count.
		pointCount.compute(refPoint, (k, v) -> (v == null) ? 1 : ++v);
	}


	//pixel mapping
	private static BitMatrix sampleGrid(BitMatrix image,
								  ResultPoint topLeft,
								  ResultPoint bottomLeft,
								  ResultPoint bottomRight,
								  ResultPoint topRight,
								  int xDimension,
								  int yDimension) throws NotFoundException {

		// Maps module centres at half-integer positions, from (0.5, 0.5) to (xDimension - 0.5,
		// yDimension - 0.5), onto the four image corners. The result is an xDimension by
		// yDimension matrix, and the sampler may throw NotFoundException.
		GridSampler sampler = GridSampler.getInstance();

		return sampler.sampleGrid(
				image,
				xDimension,
				yDimension,
				0.5f,
				0.5f,
				xDimension - 0.5f,
				0.5f,
				xDimension - 0.5f,
				yDimension - 0.5f,
				0.5f,
				yDimension - 0.5f,
				topLeft.getX(),
				topLeft.getY(),
				topRight.getX(),
				topRight.getY(),
				bottomRight.getX(),
				bottomRight.getY(),
				bottomLeft.getX(),
				bottomLeft.getY()
		);
	}


	private static int distance(ResultPoint a, ResultPoint b) {
		// Euclidean distance rounded to the nearest int, so the callers' module steps are derived
		// from whole-pixel lengths.
		return com.google.zxing.common.detector.MathUtils.round(ResultPoint.distance(a, b));
	}


	/**
	 * Simply encapsulates two points and a number of transitions between them.
	 */
	private static final class Transition {

		private final ResultPoint from;
		private final ResultPoint to;
		private final int transitions;

		private Transition(ResultPoint from, ResultPoint to, int transitions) {
			this.from = from;
			this.to = to;
			this.transitions = transitions;
		}

		ResultPoint getFrom() {
			return from;
		}

		ResultPoint getTo() {
			return to;
		}

		int getTransitions() {
			return transitions;
		}

		@Override
		public String toString() {
			return from + "/" + to + '/' + transitions;
		}

	}

	private static final class TransitionComparator implements Serializable, Comparator<Transition> {

		@Override
		public int compare(Transition o1, Transition o2) {
			// Orders by count, ascending. The subtraction stays in range because counts are
			// non-negative and bounded by the walk length.
			return o1.getTransitions() - o2.getTransitions();
		}
	}
}
