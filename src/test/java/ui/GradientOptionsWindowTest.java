/*
 * Drives GradientOptionsWindow through its real Swing components, located by their current text.
 * Before each test the window opens, the two size fields (both showing 750) become 9 and 7, the
 * name field points into a temporary folder, and the Start and Stop buttons are found. Tests click
 * Start and reuse ZMainTest's helpers to await the five images, or check that bad input leaves the
 * buttons and folder untouched.
 */
package ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import test.ZMainTest;

public class GradientOptionsWindowTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	
	private JTextField txtWidth;
	private JTextField txtPlotCount;
	private AbstractButton btnStart;
	private AbstractButton btnStop;
	private String name;
	
	/**
	 * Depth-first search returning every component of the given type whose text equals text, in
	 * the order getComponents yields them.
	 */
	private static <T extends Component> List<T> find(Container parent, Class<T> type, String text) {
		List<T> found = new ArrayList<T>();
		
		for(Component c : parent.getComponents()) {
			if(type.isInstance(c)) {
				// A matching component must be a button or a text component, since anything else
				// is cast to JTextComponent.
				String t = c instanceof AbstractButton ? ((AbstractButton) c).getText() : ((JTextComponent) c).getText();
				if(t.equals(text))
					found.add(type.cast(c));
			}
			// Recurses into every container, matched or not, so nested panels are searched too.
			if(c instanceof Container)
				found.addAll(find((Container) c, type, text));
		}
		
		return found;
	}
	
	@Before
	public void openWindow() {
		GradientOptionsWindow window = new GradientOptionsWindow();
		window.setVisible(true);
		
		// Width and height both start at 750; width comes first in the window.
		List<JTextField> sizes = find(window.getContentPane(), JTextField.class, "750");
		txtWidth = sizes.get(0);
		txtWidth.setText("9");
		sizes.get(1).setText("7");
		
		// Found by its default text "6" and kept for the test that empties it.
		txtPlotCount = find(window.getContentPane(), JTextField.class, "6").get(0);
		name = new File(folder.getRoot(), "sample").getPath();
		// Output goes to the temporary folder as sample-1.png, sample-2.png and so on.
		find(window.getContentPane(), JTextField.class, "a_unique_name_here").get(0).setText(name);
		btnStart = find(window.getContentPane(), AbstractButton.class, "Start Operation").get(0);
		btnStop = find(window.getContentPane(), AbstractButton.class, "Stop Operation").get(0);
	}
	
	@Test
	public void startDisablesItselfEnablesStopAndWritesTheImages() throws InterruptedException, IOException {
		// The buttons must swap state as soon as Start is clicked, before the run ends.
		assertFalse(btnStop.isEnabled());
		btnStart.doClick();
		
		assertFalse(btnStart.isEnabled());
		assertTrue(btnStop.isEnabled());
		// Default settings are expected to give 5 images of 9 by 7.
		ZMainTest.assertImagesWritten(name, 5, 9, 7);
	}
	
	@Test
	public void clearedPlotCountStillResetsTheButtonsWhenTheRunEnds() throws InterruptedException, IOException {
		btnStart.doClick();
		// Emptying the plot count mid-run must disturb neither the run nor the reset of the
		// buttons at its end.
		txtPlotCount.setText("");
		ZMainTest.assertImagesWritten(name, 5, 9, 7);
		
		// The buttons may be reset after the last image appears, so this waits up to 50 polls of
		// 100 ms, 5 seconds, before asserting.
		for(int i = 0; i < 50 && !btnStart.isEnabled(); i++)
			Thread.sleep(100);
		
		assertTrue(btnStart.isEnabled());
		assertFalse(btnStop.isEnabled());
	}
	
	@Test
	public void emptyWidthStartsNothing() {
		// An empty width makes doClick throw NumberFormatException; the test then checks that no
		// run began.
		txtWidth.setText("");
		try {
			btnStart.doClick();
			fail("an empty width must not parse");
		} catch(NumberFormatException e) {
			// expected
		}
		
		// Both buttons keep their starting state and no first image exists.
		assertFalse(btnStop.isEnabled());
		assertTrue(btnStart.isEnabled());
		assertFalse(new File(name + "-1.png").exists());
	}
}
