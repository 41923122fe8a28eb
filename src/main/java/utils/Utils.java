package utils;

/**
 * Small numeric helpers used by the color mapper.
 */
public final class Utils {
	/**
	 * Returns the straight-line distance between two points.
	 * 
	 * @param x1
	 * @param y1
	 * @param x2
	 * @param y2
	 * @return
	 */
	public static double distance2D(double x1, double y1, double x2, double y2) {
		// Math.hypot avoids the overflow or underflow that squaring very large or tiny differences
		// could cause.
		return Math.hypot(x2 - x1, y2 - y1);
	}
	
	/**
	 * Scales the set in place so that its values sum to one.
	 * A set that sums to zero is left as it is.
	 * 
	 * @param set
	 */
	public static void normalizeSetToSumToOne(double[] set) {
		double sum = 0;
		
		for(double v : set)
			sum += v;
		
		// Dividing by a zero sum would turn every entry into NaN or infinity.
		if(sum == 0)
			return;
		
		for(int i = 0; i < set.length; i++)
			set[i] /= sum;
	}
	
	/**
	 * Returns the index of the smallest value in the set.
	 * 
	 * @param set
	 * @return
	 */
	public static int findIndexOfSmallestValue(double[] set) {
		int index = 0;
		
		// A strict comparison keeps the earliest index on ties; an empty set returns 0.
		for(int i = 1; i < set.length; i++) {
			if(set[i] < set[index])
				index = i;
		}
		
		return index;
	}
}
