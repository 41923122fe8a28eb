package mapper;

/**
 * One coloured plot: a position and its RGBA colour.
 */
public final class ColorPlot {
	/**
	 * All fields are final, so a plot never changes once it is constructed.
	 */
	public final double x;
	public final double y;
	public final double r;
	public final double g;
	public final double b;
	public final double a;
	
	/**
	 * @param x
	 * @param y
	 * @param r
	 * @param g
	 * @param b
	 * @param a
	 */
	public ColorPlot(double x, double y, double r, double g, double b, double a) {
		this.x = x;
		this.y = y;
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
	}
}
