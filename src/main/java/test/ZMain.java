/*
 * Opens the options window, and runs image-generation jobs on a background thread. Each job builds
 * a fresh ColorMapper per iteration, seeds it with random or grid-placed plots, renders it, and
 * writes the red, green and blue channels to a PNG named after the iteration. The static fields
 * thread, iteration_count and stop are shared between that thread and callers, which poll progress
 * through getIterationCount and isRunning.
 */
package test;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Random;

import javax.imageio.ImageIO;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import mapper.ColorMapper;

import ui.GradientOptionsWindow;

public class ZMain {
	public static final int RANDOM_PLOT = 1;
	public static final int GRID_PLOT = 2;
	
	/**
	 * Holds only the most recently started job's thread, so isRunning reports on that job alone.
	 */
	private static Thread thread;
	
	
	private static volatile int iteration_count;
	public static boolean stop;
	
	public static void main(String[] args) throws ClassNotFoundException, InstantiationException, IllegalAccessException, UnsupportedLookAndFeelException {
		UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		
		GradientOptionsWindow window = new GradientOptionsWindow();
		window.setVisible(true);
	}
	
	public static void doJob(final int width, final int height, final double radius, final boolean isInfinite, final double intensity,
			final int plotCount, final int plot_type, final int iterations, final String name) {
		
		thread = new Thread(() -> {
			iteration_count = 0;
			
			for(int k = 0; k < iterations; k++) {
				// A new mapper each iteration keeps plots from piling up across images.
				ColorMapper mapper = isInfinite ? new ColorMapper(width, height, intensity) : new ColorMapper(width, height, intensity, radius);
				
				// Any other plot_type adds no plots to the mapper.
				switch(plot_type) {
					case RANDOM_PLOT:
						randomPlot(mapper, plotCount, width, height);
						break;
					case GRID_PLOT:
						gridPlot(mapper, plotCount, width, height);
						break;
				}
				
				// Counted before the write, so name "grad" gives grad-1.png, grad-2.png, and so
				// on.
				iteration_count++;
				
				double img[][][] = mapper.getImage();
				BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
				
				for(int i = 0; i < width; i++) {
					for(int j = 0; j < height; j++) {
						// Alpha is dropped; each channel in 0..1 is scaled to 0..255, so 1.0
						// becomes 255.
						Color c = new Color((int)(img[i][j][0]*255.0), (int)(img[i][j][1]*255.0), (int)(img[i][j][2]*255.0));
						image.setRGB(i, j, c.getRGB());
					}
				}
				
				try {
					ImageIO.write(image, "PNG", new File(name + "-" + iteration_count + ".png"));
				} catch (IOException e) {
					e.printStackTrace();
					// A failed write ends the whole job, not just this image.
					break;
				}
				
				// Checked only after an image is saved, so a job stops between images, and the
				// flag is reset for the next job.
				if(stop) {
					stop = false;
					break;
				}
			}
		});
		
		thread.start();
	}
	
	private static void randomPlot(ColorMapper mapper, int count, int width, int height) {
		for(int i = 0; i < count; i++) {
			// x and y are drawn from 0..width-1 and 0..height-1, so every plot lies inside the image.
			mapper.add(new Random().nextInt(width), new Random().nextInt(height), Math.random(), Math.random(), Math.random(), 1.0);
		}
	}
	
	private static void gridPlot(ColorMapper mapper, int count, int width, int height) {
		// The bound is fractional: count 9 gives a 3 by 3 grid, but count 10 (root about 3.16)
		// gives 4 by 4, i.e. 16 plots.
		for(int i = 0; i < Math.sqrt(count); i++) {
			for(int j = 0; j < Math.sqrt(count); j++) {
				mapper.add(i*(width/Math.sqrt(count)), j*(height/Math.sqrt(count)), Math.random(), Math.random(), Math.random(), 1.0);
			}
		}
	}
	
	public static int getIterationCount() {
		return iteration_count;
	}
	
	/**
	 * Tells whether the thread of the last job started is still running.
	 * 
	 * @return
	 */
	public static boolean isRunning() {
		return thread != null && thread.isAlive();
	}
	
	/**
	 * Old test
	 * @throws IOException 
	 */
	private static void oldTest() throws IOException {
		int width = 800;
		int height = 800;
		
		ColorMapper mapper = new ColorMapper(width, height, 10, 80);

		for(int i = 0; i < 8; i++) {
			for(int j = 0; j < 8; j++) {
				// Both draws must go the right way, so each grid cell gets a plot with probability
				// one quarter.
				if(new Random().nextBoolean() && !new Random().nextBoolean()) {
					mapper.add(i*(width/8), j*(height/8), Math.random(), Math.random(), Math.random(), 1.0);
				}
			}
		}

		double img[][][] = mapper.getImage();
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		
		
		for(int i = 0; i < width; i++) {
			for(int j = 0; j < height; j++) {
				Color c = new Color((int)(img[i][j][0]*255.0), (int)(img[i][j][1]*255.0), (int)(img[i][j][2]*255.0));
				image.setRGB(i, j, c.getRGB());
			}
		}
		
		ImageIO.write(image, "PNG", new File("image.png"));
	}
}
