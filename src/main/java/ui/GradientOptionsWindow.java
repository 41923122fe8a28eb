/*
 * Builds a Swing window that collects the settings for a gradient sampling job and passes them to
 * ZMain.doJob when Start is pressed: image width and height, a radius or an infinite radius,
 * intensity, plot count, plotting pattern, iteration count and a sample name. The panels are
 * nested GridBagLayouts, with one BoxLayout row holding the two buttons. Stop only sets the shared
 * static flag ZMain.stop. A background thread started by the constructor redraws a preview of the
 * chosen pattern and polls ZMain.getIterationCount and ZMain.isRunning, which moves the progress
 * bar and switches Start and Stop back when a run ends.
 */
package ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import test.ZMain;

/**
 * All widgets are built in the constructor. Only the content pane and the six text fields are kept
 * as fields; every other control is a local captured by the listeners and the preview thread.
 */
public class GradientOptionsWindow extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	private JTextField txtWidth;
	private JTextField txtHeight;
	private JTextField txtRadius;
	private JTextField txtIntensity;
	private JTextField txtPlotCount;
	private JTextField txtName;

	/**
	 * Create the frame.
	 */
	
	public GradientOptionsWindow() {
		// Closing the window exits the JVM, which also ends the preview thread started below,
		// since that thread never leaves its loop on its own.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// Places the frame 100 px from the top-left corner of the screen, at 551 by 568 px.
		setBounds(100, 100, 551, 568);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		GridBagLayout gbl_contentPane = new GridBagLayout();
		gbl_contentPane.columnWidths = new int[]{0, 0};
		gbl_contentPane.rowHeights = new int[]{0, 0};
		// The trailing Double.MIN_VALUE entry follows the GridBagLayout convention of one extra
		// slot past the last column. The 1.0 makes column 0 take all extra width, and the same
		// pattern repeats in each layout below.
		gbl_contentPane.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gbl_contentPane.rowWeights = new double[]{1.0, Double.MIN_VALUE};
		contentPane.setLayout(gbl_contentPane);
		
		JPanel panel = new JPanel();
		GridBagConstraints gbc_panel = new GridBagConstraints();
		gbc_panel.fill = GridBagConstraints.BOTH;
		gbc_panel.gridx = 0;
		gbc_panel.gridy = 0;
		contentPane.add(panel, gbc_panel);
		GridBagLayout gbl_panel = new GridBagLayout();
		gbl_panel.columnWidths = new int[]{0, 0};
		gbl_panel.rowHeights = new int[]{0, 0, 0};
		gbl_panel.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		// Row 0, the upper part, takes all extra height, while row 1, the lower part, stays at its
		// preferred height.
		gbl_panel.rowWeights = new double[]{1.0, 0.0, Double.MIN_VALUE};
		panel.setLayout(gbl_panel);
		
		JPanel upper_part = new JPanel();
		GridBagConstraints gbc_upper_part = new GridBagConstraints();
		gbc_upper_part.insets = new Insets(0, 0, 5, 0);
		gbc_upper_part.fill = GridBagConstraints.BOTH;
		gbc_upper_part.gridx = 0;
		gbc_upper_part.gridy = 0;
		panel.add(upper_part, gbc_upper_part);
		GridBagLayout gbl_upper_part = new GridBagLayout();
		gbl_upper_part.columnWidths = new int[]{0, 0};
		gbl_upper_part.rowHeights = new int[]{0, 0};
		gbl_upper_part.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gbl_upper_part.rowWeights = new double[]{1.0, Double.MIN_VALUE};
		upper_part.setLayout(gbl_upper_part);
		
		JPanel left = new JPanel();
		GridBagConstraints gbc_left = new GridBagConstraints();
		gbc_left.fill = GridBagConstraints.BOTH;
		gbc_left.gridx = 0;
		gbc_left.gridy = 0;
		upper_part.add(left, gbc_left);
		GridBagLayout gbl_left = new GridBagLayout();
		gbl_left.columnWidths = new int[]{0, 0};
		gbl_left.rowHeights = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
		gbl_left.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		// There are eleven rows. Rows 0 to 9 hold the labels, fields and the radius row, and row
		// 10, the plotting panel, is the only row with weight, so it takes all extra height.
		gbl_left.rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0, Double.MIN_VALUE};
		left.setLayout(gbl_left);
		
		JLabel lblWidth = new JLabel("Width");
		GridBagConstraints gbc_lblWidth = new GridBagConstraints();
		gbc_lblWidth.insets = new Insets(0, 0, 5, 0);
		gbc_lblWidth.gridx = 0;
		gbc_lblWidth.gridy = 0;
		left.add(lblWidth, gbc_lblWidth);
		
		txtWidth = new JTextField();
		txtWidth.setHorizontalAlignment(SwingConstants.CENTER);
		txtWidth.setText("750");
		GridBagConstraints gbc_txtWidth = new GridBagConstraints();
		gbc_txtWidth.insets = new Insets(0, 0, 5, 0);
		gbc_txtWidth.fill = GridBagConstraints.HORIZONTAL;
		gbc_txtWidth.gridx = 0;
		gbc_txtWidth.gridy = 1;
		left.add(txtWidth, gbc_txtWidth);
		txtWidth.setColumns(10);
		
		JLabel lblHeight = new JLabel("Height");
		GridBagConstraints gbc_lblHeight = new GridBagConstraints();
		gbc_lblHeight.insets = new Insets(0, 0, 5, 0);
		gbc_lblHeight.gridx = 0;
		gbc_lblHeight.gridy = 2;
		left.add(lblHeight, gbc_lblHeight);
		
		txtHeight = new JTextField();
		txtHeight.setText("750");
		txtHeight.setHorizontalAlignment(SwingConstants.CENTER);
		GridBagConstraints gbc_txtHeight = new GridBagConstraints();
		gbc_txtHeight.insets = new Insets(0, 0, 5, 0);
		gbc_txtHeight.fill = GridBagConstraints.HORIZONTAL;
		gbc_txtHeight.gridx = 0;
		gbc_txtHeight.gridy = 3;
		left.add(txtHeight, gbc_txtHeight);
		txtHeight.setColumns(10);
		
		JLabel lblRadius = new JLabel("Radius");
		GridBagConstraints gbc_lblRadius = new GridBagConstraints();
		gbc_lblRadius.insets = new Insets(0, 0, 5, 0);
		gbc_lblRadius.gridx = 0;
		gbc_lblRadius.gridy = 4;
		left.add(lblRadius, gbc_lblRadius);
		
		JPanel panel_1 = new JPanel();
		GridBagConstraints gbc_panel_1 = new GridBagConstraints();
		gbc_panel_1.insets = new Insets(0, 0, 5, 0);
		gbc_panel_1.fill = GridBagConstraints.BOTH;
		gbc_panel_1.gridx = 0;
		gbc_panel_1.gridy = 5;
		left.add(panel_1, gbc_panel_1);
		GridBagLayout gbl_panel_1 = new GridBagLayout();
		gbl_panel_1.columnWidths = new int[]{0, 0, 0};
		gbl_panel_1.rowHeights = new int[]{0, 0};
		// The checkbox column keeps its preferred width, and the radius field in column 1 takes
		// the rest.
		gbl_panel_1.columnWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
		gbl_panel_1.rowWeights = new double[]{0.0, Double.MIN_VALUE};
		panel_1.setLayout(gbl_panel_1);
		
		JCheckBox chckbxRadiusIsInfinite = new JCheckBox("Radius is Infinite");
		chckbxRadiusIsInfinite.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Flips the field's enabled state instead of reading isSelected, so it relies on
				// the checkbox starting selected and the field starting disabled; each click then
				// keeps the two opposite. The listener reads the txtRadius field at click time, so
				// assigning that field a few lines later is fine.
				txtRadius.setEnabled(!txtRadius.isEnabled());
			}
		});
		// setSelected fires no ActionEvent, so the toggle above does not run here; the matching
		// disabled state comes from the setEnabled(false) call on txtRadius.
		chckbxRadiusIsInfinite.setSelected(true);
		GridBagConstraints gbc_chckbxRadiusIsInfinite = new GridBagConstraints();
		gbc_chckbxRadiusIsInfinite.insets = new Insets(0, 0, 0, 5);
		gbc_chckbxRadiusIsInfinite.gridx = 0;
		gbc_chckbxRadiusIsInfinite.gridy = 0;
		panel_1.add(chckbxRadiusIsInfinite, gbc_chckbxRadiusIsInfinite);
		
		txtRadius = new JTextField();
		// Disabled to match the initially checked infinite box, so the default 30 is read only
		// after the box is cleared.
		txtRadius.setEnabled(false);
		txtRadius.setHorizontalAlignment(SwingConstants.CENTER);
		txtRadius.setText("30");
		GridBagConstraints gbc_txtRadius = new GridBagConstraints();
		gbc_txtRadius.fill = GridBagConstraints.HORIZONTAL;
		gbc_txtRadius.gridx = 1;
		gbc_txtRadius.gridy = 0;
		panel_1.add(txtRadius, gbc_txtRadius);
		txtRadius.setColumns(10);
		
		JLabel lblIntensity = new JLabel("Intensity (low number, more diffuse, high number is sharper)");
		GridBagConstraints gbc_lblIntensity = new GridBagConstraints();
		gbc_lblIntensity.insets = new Insets(0, 0, 5, 0);
		gbc_lblIntensity.gridx = 0;
		gbc_lblIntensity.gridy = 6;
		left.add(lblIntensity, gbc_lblIntensity);
		
		txtIntensity = new JTextField();
		txtIntensity.setText("8");
		txtIntensity.setHorizontalAlignment(SwingConstants.CENTER);
		GridBagConstraints gbc_txtIntensity = new GridBagConstraints();
		gbc_txtIntensity.insets = new Insets(0, 0, 5, 0);
		gbc_txtIntensity.fill = GridBagConstraints.HORIZONTAL;
		gbc_txtIntensity.gridx = 0;
		gbc_txtIntensity.gridy = 7;
		left.add(txtIntensity, gbc_txtIntensity);
		txtIntensity.setColumns(10);
		
		JLabel lblPlotCount = new JLabel("Plot Count");
		GridBagConstraints gbc_lblPlotCount = new GridBagConstraints();
		gbc_lblPlotCount.insets = new Insets(0, 0, 5, 0);
		gbc_lblPlotCount.gridx = 0;
		gbc_lblPlotCount.gridy = 8;
		left.add(lblPlotCount, gbc_lblPlotCount);
		
		txtPlotCount = new JTextField();
		txtPlotCount.setHorizontalAlignment(SwingConstants.CENTER);
		txtPlotCount.setText("6");
		GridBagConstraints gbc_txtPlotCount = new GridBagConstraints();
		gbc_txtPlotCount.insets = new Insets(0, 0, 5, 0);
		gbc_txtPlotCount.fill = GridBagConstraints.HORIZONTAL;
		gbc_txtPlotCount.gridx = 0;
		gbc_txtPlotCount.gridy = 9;
		left.add(txtPlotCount, gbc_txtPlotCount);
		txtPlotCount.setColumns(10);
		
		JPanel plotting_panel = new JPanel();
		GridBagConstraints gbc_plotting_panel = new GridBagConstraints();
		gbc_plotting_panel.fill = GridBagConstraints.BOTH;
		gbc_plotting_panel.gridx = 0;
		gbc_plotting_panel.gridy = 10;
		left.add(plotting_panel, gbc_plotting_panel);
		GridBagLayout gbl_plotting_panel = new GridBagLayout();
		gbl_plotting_panel.columnWidths = new int[]{0, 0, 0};
		gbl_plotting_panel.rowHeights = new int[]{0, 0};
		// Two equal weights split extra width evenly between the radio buttons on the left and the
		// preview on the right.
		gbl_plotting_panel.columnWeights = new double[]{1.0, 1.0, Double.MIN_VALUE};
		gbl_plotting_panel.rowWeights = new double[]{1.0, Double.MIN_VALUE};
		plotting_panel.setLayout(gbl_plotting_panel);
		
		JPanel toggle = new JPanel();
		GridBagConstraints gbc_toggle = new GridBagConstraints();
		gbc_toggle.insets = new Insets(0, 0, 0, 5);
		gbc_toggle.fill = GridBagConstraints.BOTH;
		gbc_toggle.gridx = 0;
		gbc_toggle.gridy = 0;
		plotting_panel.add(toggle, gbc_toggle);
		GridBagLayout gbl_toggle = new GridBagLayout();
		gbl_toggle.columnWidths = new int[]{0, 0};
		gbl_toggle.rowHeights = new int[]{0, 0, 0, 0};
		gbl_toggle.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gbl_toggle.rowWeights = new double[]{0.0, 0.0, 0.0, Double.MIN_VALUE};
		toggle.setLayout(gbl_toggle);
		
		JLabel lblSelectAPlotting = new JLabel("Select a Plotting Pattern");
		GridBagConstraints gbc_lblSelectAPlotting = new GridBagConstraints();
		gbc_lblSelectAPlotting.insets = new Insets(0, 0, 5, 0);
		gbc_lblSelectAPlotting.gridx = 0;
		gbc_lblSelectAPlotting.gridy = 0;
		toggle.add(lblSelectAPlotting, gbc_lblSelectAPlotting);
		
		JRadioButton rdbtnRandomPlot = new JRadioButton("Random Plot");
		rdbtnRandomPlot.setSelected(true);
		GridBagConstraints gbc_rdbtnRandomPlot = new GridBagConstraints();
		gbc_rdbtnRandomPlot.insets = new Insets(0, 0, 5, 0);
		gbc_rdbtnRandomPlot.anchor = GridBagConstraints.WEST;
		gbc_rdbtnRandomPlot.gridx = 0;
		gbc_rdbtnRandomPlot.gridy = 1;
		toggle.add(rdbtnRandomPlot, gbc_rdbtnRandomPlot);
		
		JRadioButton rdbtnLatticePlot = new JRadioButton("Lattice Plot");
		GridBagConstraints gbc_rdbtnLatticePlot = new GridBagConstraints();
		gbc_rdbtnLatticePlot.anchor = GridBagConstraints.WEST;
		gbc_rdbtnLatticePlot.gridx = 0;
		gbc_rdbtnLatticePlot.gridy = 2;
		toggle.add(rdbtnLatticePlot, gbc_rdbtnLatticePlot);
		
		JPanel preview = new JPanel();
		GridBagConstraints gbc_preview = new GridBagConstraints();
		gbc_preview.fill = GridBagConstraints.BOTH;
		gbc_preview.gridx = 1;
		gbc_preview.gridy = 0;
		plotting_panel.add(preview, gbc_preview);
		GridBagLayout gbl_preview = new GridBagLayout();
		gbl_preview.columnWidths = new int[]{0, 0};
		gbl_preview.rowHeights = new int[]{0, 0, 0};
		gbl_preview.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		// Row 1, the drawing surface, takes the preview's extra height below its heading.
		gbl_preview.rowWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
		preview.setLayout(gbl_preview);
		
		JLabel lblNewLabel = new JLabel("Pattern Preview");
		GridBagConstraints gbc_lblNewLabel = new GridBagConstraints();
		gbc_lblNewLabel.insets = new Insets(0, 0, 5, 0);
		gbc_lblNewLabel.gridx = 0;
		gbc_lblNewLabel.gridy = 0;
		preview.add(lblNewLabel, gbc_lblNewLabel);

		// No paint method is overridden. The preview thread draws straight into this panel through
		// getGraphics, so whatever Swing repaints here stays blank until that thread's next pass.
		JPanel draw_pattern = new JPanel();
		GridBagConstraints gbc_draw_pattern = new GridBagConstraints();
		gbc_draw_pattern.fill = GridBagConstraints.BOTH;
		gbc_draw_pattern.gridx = 0;
		gbc_draw_pattern.gridy = 1;
		preview.add(draw_pattern, gbc_draw_pattern);
		
		JPanel lower_part = new JPanel();
		GridBagConstraints gbc_lower_part = new GridBagConstraints();
		gbc_lower_part.fill = GridBagConstraints.BOTH;
		gbc_lower_part.gridx = 0;
		gbc_lower_part.gridy = 1;
		panel.add(lower_part, gbc_lower_part);
		GridBagLayout gbl_lower_part = new GridBagLayout();
		gbl_lower_part.columnWidths = new int[]{0, 0};
		gbl_lower_part.rowHeights = new int[]{0, 0, 0, 0, 0, 0, 0};
		gbl_lower_part.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		// Rows 3 and 4, the slider and the button row, share the extra height equally.
		gbl_lower_part.rowWeights = new double[]{0.0, 0.0, 0.0, 1.0, 1.0, 0.0, Double.MIN_VALUE};
		lower_part.setLayout(gbl_lower_part);
		
		JLabel lblNameOfSample = new JLabel("Name of Sample");
		GridBagConstraints gbc_lblNameOfSample = new GridBagConstraints();
		gbc_lblNameOfSample.insets = new Insets(0, 0, 5, 0);
		gbc_lblNameOfSample.gridx = 0;
		gbc_lblNameOfSample.gridy = 0;
		lower_part.add(lblNameOfSample, gbc_lblNameOfSample);
		
		txtName = new JTextField();
		txtName.setHorizontalAlignment(SwingConstants.CENTER);
		txtName.setText("a_unique_name_here");
		GridBagConstraints gbc_txtName = new GridBagConstraints();
		gbc_txtName.insets = new Insets(0, 0, 5, 0);
		gbc_txtName.fill = GridBagConstraints.HORIZONTAL;
		gbc_txtName.gridx = 0;
		gbc_txtName.gridy = 1;
		lower_part.add(txtName, gbc_txtName);
		txtName.setColumns(10);
		
		// The initial text matches the slider value set below; after that, the slider's change
		// listener rewrites it.
		JLabel lblIterations = new JLabel("Iterations: 5");
		GridBagConstraints gbc_lblIterations = new GridBagConstraints();
		gbc_lblIterations.insets = new Insets(0, 0, 5, 0);
		gbc_lblIterations.gridx = 0;
		gbc_lblIterations.gridy = 2;
		lower_part.add(lblIterations, gbc_lblIterations);
		
		JSlider slider = new JSlider();
		slider.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				lblIterations.setText(String.format("Iterations: %s", slider.getValue()));
			}
		});
		// The listener is added before this call, so changing the value from JSlider's default of
		// 50 to 5 already fires it. With the default maximum of 100, raising the minimum to 1
		// leaves a range of 1 to 100 and keeps the value at 5.
		slider.setValue(5);
		slider.setMinimum(1);
		GridBagConstraints gbc_slider = new GridBagConstraints();
		gbc_slider.fill = GridBagConstraints.VERTICAL;
		gbc_slider.insets = new Insets(0, 0, 5, 0);
		gbc_slider.gridx = 0;
		gbc_slider.gridy = 3;
		lower_part.add(slider, gbc_slider);
		
		JPanel panel_3 = new JPanel();
		GridBagConstraints gbc_panel_3 = new GridBagConstraints();
		gbc_panel_3.insets = new Insets(0, 0, 5, 0);
		gbc_panel_3.gridx = 0;
		gbc_panel_3.gridy = 4;
		lower_part.add(panel_3, gbc_panel_3);
		// Lays out Start, a 20 px gap and Stop in one row.
		panel_3.setLayout(new BoxLayout(panel_3, BoxLayout.X_AXIS));
		// The bar and the Stop button are created here, before the Start listener, because that
		// listener captures both locals and Java requires a local to be declared before an inner
		// class can use it.
		JProgressBar progressBar = new JProgressBar();
		JButton btnStopOperation = new JButton("Stop Operation");
		// Stop is enabled only by a Start press, and the preview loop disables it again once ZMain
		// reports no run.
		btnStopOperation.setEnabled(false);
		btnStopOperation.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Only raises the shared static flag and leaves the buttons alone; the preview
				// loop resets them when ZMain.isRunning turns false. Pressing again while the flag
				// is already true changes nothing.
				if(!ZMain.stop) {
					ZMain.stop = true;
				}
			}
		});
		JButton btnStartOperation = new JButton("Start Operation");
		btnStartOperation.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Width, height, radius, intensity and plot count must all parse. Empty or
				// non-numeric text throws here, before doJob is called and before anything else
				// changes. Radius is parsed only when the infinite box is not checked.
				int width = Integer.parseInt(txtWidth.getText());
				int height = Integer.parseInt(txtHeight.getText());
				// With the box checked, 0 is passed together with isInfinite set to true, and the
				// radius text is never read, so it may hold anything.
				double radius = chckbxRadiusIsInfinite.isSelected() ? 0 : Double.parseDouble(txtRadius.getText());
				boolean isInfinite = chckbxRadiusIsInfinite.isSelected();
				double intensity = Double.parseDouble(txtIntensity.getText());
				int plotCount = Integer.parseInt(txtPlotCount.getText());
				int iterations = slider.getValue();
				// The bar's maximum equals the slider value, which runs from 1 to 100.
				progressBar.setMaximum(iterations);
				String name = txtName.getText();
				
				// Both radio buttons share a ButtonGroup and Random starts selected, so one of the
				// two checks below matches and type ends as GRID_PLOT or RANDOM_PLOT rather than
				// 0.
				int type = 0;
				
				if(rdbtnLatticePlot.isSelected()) {
					type = ZMain.GRID_PLOT;
				}
				
				if(rdbtnRandomPlot.isSelected()) {
					type = ZMain.RANDOM_PLOT;
				}
				
				// doJob is called on the event dispatch thread and runs the job in its own thread,
				// so the window stays responsive during a run.
				ZMain.doJob(width, height, radius, isInfinite, intensity, plotCount, type, iterations, name);
				
				// Start stays disabled and Stop enabled until the preview loop sees the run end.
				btnStartOperation.setEnabled(false);
				btnStopOperation.setEnabled(true);
			}
		});
		panel_3.add(btnStartOperation);
		Component horizontalStrut = Box.createHorizontalStrut(20);
		panel_3.add(horizontalStrut);
		
		panel_3.add(btnStopOperation);
		
		// Grouping makes the two radio buttons mutually exclusive; the Start listener and the
		// preview thread only read their isSelected values.
		ButtonGroup group = new ButtonGroup();
		group.add(rdbtnLatticePlot);
		group.add(rdbtnRandomPlot);
		
		GridBagConstraints gbc_progressBar = new GridBagConstraints();
		gbc_progressBar.fill = GridBagConstraints.HORIZONTAL;
		gbc_progressBar.gridx = 0;
		gbc_progressBar.gridy = 5;
		lower_part.add(progressBar, gbc_progressBar);
		
		// Redraws the pattern preview and updates the progress state once a second
		new Thread(() -> {
			// Each pass reads the panel size, plot count and pattern, redraws, queues the progress
			// update and then pauses.
			while(true) {
				// The size is read fresh on each pass, so the preview follows the panel when the
				// window is resized.
				int frame_w = draw_pattern.getWidth();
				int frame_h = draw_pattern.getHeight();
				
				// An empty or non-numeric Plot Count previews no points until it parses again.
				int plotCount;
				try {
					plotCount = Integer.parseInt(txtPlotCount.getText());
				} catch(NumberFormatException e) {
					plotCount = 0;
				}
				
				Graphics g = draw_pattern.getGraphics();
				
				// getGraphics returns null while the panel is not yet displayable. The continue
				// also skips the sleep and the progress update, so until the frame is shown the
				// loop retries straight away.
				if(g == null) {
					continue;
				}
				
				// Clears to the panel's background so that dots from the previous pass do not pile
				// up.
				g.clearRect(0, 0, frame_w, frame_h);
				
				g.setColor(Color.BLUE);
				
				if(rdbtnLatticePlot.isSelected()) {
					// Draws a grid of ceil(sqrt(n)) by ceil(sqrt(n)) dots, starting at the
					// top-left corner. For n = 6, sqrt is about 2.449, so i and j run from 0 to 2
					// and 9 dots appear; on a 200 px wide panel the step is 200 / 2.449 ≈ 81.6,
					// giving x = 0, 81 and 163. A negative count gives NaN, the comparison fails
					// and nothing is drawn.
					for(int i = 0; i < Math.sqrt(plotCount); i++) {
						for(int j = 0; j < Math.sqrt(plotCount); j++) {
							// Dividing by the double square root keeps the step fractional; the
							// value is truncated to int only after multiplying by i.
							int x = (int) (i * (frame_w / Math.sqrt(plotCount)));
							int y = (int) (j * (frame_h / Math.sqrt(plotCount)));
							
							g.fillOval(x, y, 5, 5);
						}
					}
				}
				
				if(rdbtnRandomPlot.isSelected()) {
					for(int i = 0; i < plotCount; i++) {
						// Math.random returns a value in [0, 1), so x runs from 0 to frame_w - 1.
						// The positions change on every pass, and a 5 px dot near the right or
						// bottom edge may be partly cut off.
						int x = (int) (Math.random() * frame_w);
						int y = (int) (Math.random() * frame_h);
						
						g.fillOval(x, y, 5, 5);
					}
				}
				// Releases the Graphics obtained from getGraphics on this pass.
				g.dispose();
				// The value shown is ZMain's iteration count plus one, and the bar's maximum is
				// set to the slider value when the job starts.
				// The job is treated as finished once ZMain's job thread has ended. These Swing
				// calls run on the event dispatch thread, after any Start press already queued.
				SwingUtilities.invokeLater(() -> {
					// For example, with 5 iterations and ZMain reporting a count of 2, the bar
					// shows 3 of 5.
					progressBar.setValue(ZMain.getIterationCount() + 1);
					// The reset runs after setValue, so once a run is over the bar ends at 0
					// instead of showing the last count.
					if(!ZMain.isRunning()) {
						btnStartOperation.setEnabled(true);
						progressBar.setValue(0);
						btnStopOperation.setEnabled(false);
					}
				});
				try {
					// Pauses 1000 ms between passes. An InterruptedException is printed and the
					// loop carries on, so interrupting the thread does not stop it.
					Thread.sleep(1000);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
			}
		}, "Live Preview Thread").start();
	}
}
