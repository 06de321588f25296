/*
 * Opens a window with a CustomTextPane inside a scroll pane, built on the Swing event thread, so
 * its cut, paste and right-click menu can be tried by hand.
 */
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import ui.CustomTextPane;

public class CustomTextPaneExample {

	public static void main(String[] args) {
		SwingUtilities.invokeLater(() -> {
			CustomTextPane pane = new CustomTextPane();
			pane.setText("Select a word, cut it with Ctrl+X and paste it with Ctrl+V, or right-click.");
			JFrame frame = new JFrame("CustomTextPane");
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			frame.add(new JScrollPane(pane));
			frame.setSize(500, 200);
			frame.setVisible(true);
		});
	}
}
