package mapper;

import java.util.ArrayList;

import utils.Utils;

public final class ColorMapper {
	private ArrayList<ColorPlot> plots = new ArrayList<ColorPlot>();
	private int width;
	private int height;
	private double radius;
	private boolean infiniteRadius;
	private double intensity = 3;
	
	/**
	 * Main constructor, pass an intensity and radius constant
	 * to apply custom values.
	 * 
	 * @param width
	 * @param height
	 * @param intensity
	 * @param radius
	 */
	public ColorMapper(int width, int height, double intensity, double radius) {
		this(width, height, intensity);
		this.radius = radius;
		this.infiniteRadius = false;
		this.intensity = intensity;
	}
	
	/**
	 * Use this constructor to apply only the intensity constant
	 * and set radius to inf
	 * 
	 * @param width
	 * @param height
	 * @param intensity
	 */
	public ColorMapper(int width, int height, double intensity) {
		this(width, height);
		this.intensity = intensity;
		this.infiniteRadius = true;
	}
	
	/**
	 * Initializes a new color mapper without any plots on it.
	 * 
	 * @param width
	 * @param height
	 */
	public ColorMapper(int width, int height) {
		this.width = width;
		this.height = height;
		
		// The plot list is always empty while a constructor runs, so this bounds check never
		// throws.
		for(ColorPlot p : plots) {
			if(p.x > width || p.y > height)
				throw new IllegalArgumentException(String.format("X: %s or Y: %s is out of image bounds.", p.x, p.y));
		}
	}
	
	/**
	 * Returns an image of the current configured plots.
	 * The image is a width by height array of RGBA values.
	 * 
	 * @return
	 */
	public double[][][] getImage() {
		double img[][][] = new double[width][height][4];
		
		for(int i = 0; i < width; i++) {
			for(int j = 0; j < height; j++) {
				double distances[] = new double[plots.size()];
				
				for(int k = 0; k < plots.size(); k++) {
					double d = Utils.distance2D(i, j, plots.get(k).x, plots.get(k).y);
					
					// Clamping caps a far plot's distance at radius, so every plot beyond it gets
					// the same smallest weight.
					if(d > radius && !infiniteRadius) d = radius;
					
					distances[k] = d;
				}
				
				// After normalizing, each distance is a share of the total: distances 3 and 1
				// become 0.75 and 0.25.
				Utils.normalizeSetToSumToOne(distances);
				
				for(int k = 0; k < distances.length; k++) {
					// The exponent grows with plot count, so with 4 plots and intensity 3 a share
					// of 0.25 gives 0.75^12, about 0.03.
					distances[k] = Math.pow(1 - distances[k], plots.size() * intensity);
				}
				
				double r = 0;
				double g = 0;
				double b = 0;
				double a = 0;

				for(int k = 0; k < plots.size(); k++) {
					r += plots.get(k).r * distances[k];
					g += plots.get(k).g * distances[k];
					b += plots.get(k).b * distances[k];
					a += plots.get(k).a * distances[k];
				}
				
				img[i][j][0] = r;
				img[i][j][1] = g;
				img[i][j][2] = b;
				img[i][j][3] = a;
				
				// Subtracting the smallest channel leaves at least one channel at zero before the
				// final normalization.
				int small = Utils.findIndexOfSmallestValue(img[i][j]);
				double smallVal = img[i][j][small];
			
				for(int k = 0; k < 4; k++)
					img[i][j][k] -= smallVal;
				
				// The four channels end up summing to one, so no single channel exceeds 1.
				Utils.normalizeSetToSumToOne(img[i][j]);
			}
		}
		
		return img;
	}

	/**
	 * Add a new color/position plot to the mapper.
	 * 
	 * @param x
	 * @param y
	 * @param r
	 * @param g
	 * @param b
	 * @param a
	 */
	public void add(double x, double y, double r, double g, double b, double a) {
		plots.add(new ColorPlot(x, y, r, g, b, a));
	}
	
	/**
	 * Clears all plots for reset.
	 */
	public void clear() {
		plots.clear();
	}
}
