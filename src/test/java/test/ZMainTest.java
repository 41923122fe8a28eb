/*
 * Runs whole jobs through ZMain's static entry point and checks the PNG files they leave in a
 * JUnit temporary folder. Each test calls doJob with an output prefix, then polls until the last
 * expected image exists and isRunning reports false. Only then are the iteration count and the
 * images read, since ZMain keeps that state statically. The helpers are public static so the
 * window test can reuse them.
 */
package test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ZMainTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	
	/**
	 * Waits until the image of the given iteration is there and ZMain's job thread has ended.
	 * 
	 * @param name
	 * @param iteration
	 */
	public static void awaitRunEnd(String name, int iteration) throws InterruptedException {
		// Deadline of 20 seconds; past it the method returns without failing, and the assertions
		// that follow report what is missing.
		long end = System.currentTimeMillis() + 20000;
		
		// The file alone is not enough: callers read the iteration count next, so the run must
		// also have ended.
		while(System.currentTimeMillis() < end && (!new File(name + "-" + iteration + ".png").exists() || ZMain.isRunning()))
			Thread.sleep(20);
	}
	
	/**
	 * Waits for the run to end, then checks that it wrote
	 * &lt;name&gt;-1.png … &lt;name&gt;-N.png of the given size.
	 * 
	 * @param name
	 * @param iterations
	 * @param width
	 * @param height
	 */
	public static void assertImagesWritten(String name, int iterations, int width, int height) throws InterruptedException, IOException {
		awaitRunEnd(name, iterations);
		// Compared before any file is read, so a run with a different count fails here.
		assertEquals(iterations, ZMain.getIterationCount());
		
		// Files are numbered from 1: three iterations give name-1.png, name-2.png and name-3.png.
		for(int n = 1; n <= iterations; n++) {
			BufferedImage image = ImageIO.read(new File(name + "-" + n + ".png"));
			assertEquals(width, image.getWidth());
			assertEquals(height, image.getHeight());
		}
	}
	
	@Test
	public void randomRunWritesEveryIteration() throws InterruptedException, IOException {
		String name = new File(folder.getRoot(), "random").getPath();
		// The run is expected to give 3 images of 12 by 9, matching the first two arguments and
		// the eighth.
		ZMain.doJob(12, 9, 30, true, 8, 4, ZMain.RANDOM_PLOT, 3, name);
		assertImagesWritten(name, 3, 12, 9);
	}
	
	@Test
	public void latticeRunWithFiniteRadiusWritesEveryIteration() throws InterruptedException, IOException {
		String name = new File(folder.getRoot(), "lattice").getPath();
		ZMain.doJob(10, 14, 3, false, 8, 4, ZMain.GRID_PLOT, 3, name);
		assertImagesWritten(name, 3, 10, 14);
	}
	
	@Test
	public void stopEndsTheRunAfterTheImageInProgress() throws InterruptedException {
		String name = new File(folder.getRoot(), "stopped").getPath();
		// The flag is set before the job starts, yet one image must still be written, and the run
		// must reset the flag to false.
		ZMain.stop = true;
		ZMain.doJob(8, 8, 30, true, 8, 4, ZMain.RANDOM_PLOT, 5, name);
		
		// Waits only for image 1, as a stopped run of 5 must never write image 2.
		awaitRunEnd(name, 1);
		
		assertFalse(ZMain.stop);
		assertEquals(1, ZMain.getIterationCount());
		assertTrue(new File(name + "-1.png").isFile());
		assertFalse(new File(name + "-2.png").exists());
	}
}
