/*
 * Builds ColorMapper images with a red plot on the first pixel and a blue plot on the last one,
 * then checks the blend. Each pixel must favour its nearer plot and have channels summing to one.
 * clear must zero the image, and a fourth constructor argument must make two plots at different
 * distances weigh the same.
 */
package mapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ColorMapperTest {
	/**
	 * RGBA components, passed to add in the order r, g, b, a.
	 */
	private static final double RED[] = {1, 0, 0, 1};
	private static final double BLUE[] = {0, 0, 1, 1};
	
	/**
	 * On a 5 by 5 image the plots sit at (0, 0) and (4, 4).
	 */
	private static void addCornerPlots(ColorMapper mapper, int width, int height) {
		mapper.add(0, 0, RED[0], RED[1], RED[2], RED[3]);
		mapper.add(width - 1, height - 1, BLUE[0], BLUE[1], BLUE[2], BLUE[3]);
	}
	
	@Test
	public void eachPixelLeansToItsNearestPlotAndSumsToOneUntilCleared() {
		ColorMapper mapper = new ColorMapper(5, 5, 3);
		addCornerPlots(mapper, 5, 5);
		double img[][][] = mapper.getImage();
		
		assertTrue(img[0][0][0] > img[0][0][2]);
		assertTrue(img[4][4][2] > img[4][4][0]);
		// Alpha counts in the sum, which must equal 1 within 1e-9.
		for(double column[][] : img) {
			for(double pixel[] : column)
				assertEquals(1, pixel[0] + pixel[1] + pixel[2] + pixel[3], 1e-9);
		}
		
		// After clear every channel must be exactly 0, with no tolerance.
		mapper.clear();
		for(double column[][] : mapper.getImage()) {
			for(double pixel[] : column) {
				for(double channel : pixel)
					assertEquals(0, channel, 0);
			}
		}
	}
	
	@Test
	public void finiteRadiusClampsDistancesSoFarPlotsWeighTheSame() {
		// Pixel (3, 4) is 5 from the red plot and about 7.8 from the blue one.
		ColorMapper infinite = new ColorMapper(10, 10, 3);
		addCornerPlots(infinite, 10, 10);
		double open[] = infinite.getImage()[3][4];
		assertTrue(open[0] > open[2]);
		
		// With 2 as the fourth argument, both distances (5 and about 7.8) exceed it, and red and
		// blue must come out equal although red is nearer.
		ColorMapper clamped = new ColorMapper(10, 10, 3, 2);
		addCornerPlots(clamped, 10, 10);
		double near[] = clamped.getImage()[3][4];
		assertEquals(near[0], near[2], 1e-9);
	}
}
