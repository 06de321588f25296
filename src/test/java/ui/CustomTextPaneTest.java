/*
 * Drives CustomTextPane with synthetic key and mouse events and checks that shortcut keys copy,
 * cut and paste through the system clipboard. It also checks that a right-click opens a Copy,
 * Paste, Cut, Delete popup at the mouse position. Each test starts with "hello world" shown in a
 * frame and "old" on the clipboard. Helpers select a range and dispatch events on the Swing event
 * thread, then read the results afterwards.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.Component;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class CustomTextPaneTest {

	private Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
	private JFrame frame;
	private CustomTextPane pane;

	@Before
	public void showPane() throws Exception {
		// Seeding the clipboard gives the empty-selection copy test and the paste test a known
		// value to compare against.
		clipboard.setContents(new StringSelection("old"), null);
		SwingUtilities.invokeAndWait(() -> {
			pane = new CustomTextPane();
			pane.setText("hello world");
			frame = new JFrame();
			frame.add(pane);
			frame.setSize(300, 200);
			frame.setVisible(true);
		});
	}

	@After
	public void closePane() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// Closes any popup a test left open, so the next test's selection path starts empty.
			MenuSelectionManager.defaultManager().clearSelectedPath();
			frame.dispose();
		});
	}

	private void press(int key, int start, int end) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			pane.select(start, end);
			// The modifier is the platform menu shortcut mask, so the key acts as Ctrl+key on most
			// systems and Command+key on macOS.
			pane.dispatchEvent(new KeyEvent(pane, KeyEvent.KEY_PRESSED, 0,
					Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), key, KeyEvent.CHAR_UNDEFINED));
		});
	}

	private JPopupMenu click(int button) throws Exception {
		// Clicks once at (20, 10) in pane coordinates, then reads the menu selection path after
		// invokeAndWait returns; an empty path yields null.
		SwingUtilities.invokeAndWait(() -> pane.dispatchEvent(new MouseEvent(pane,
				MouseEvent.MOUSE_CLICKED, 0, 0, 20, 10, 1, false, button)));
		MenuElement[] path = MenuSelectionManager.defaultManager().getSelectedPath();
		return path.length == 0 ? null : (JPopupMenu) path[0];
	}

	private void choose(String item, int start, int end) throws Exception {
		SwingUtilities.invokeAndWait(() -> pane.select(start, end));
		JPopupMenu menu = click(MouseEvent.BUTTON3);
		SwingUtilities.invokeAndWait(() -> {
			for (Component c : menu.getComponents())
				if (((JMenuItem) c).getText().equals(item))
					((JMenuItem) c).doClick();
		});
	}

	private Object clipboardText() throws Exception {
		return clipboard.getData(DataFlavor.stringFlavor);
	}

	@Test
	public void copyPutsSelectionOnClipboard() throws Exception {
		press(KeyEvent.VK_C, 0, 5);
		assertEquals("hello", clipboardText());
		assertEquals("hello world", pane.getText());
	}

	@Test
	public void copyWithNothingSelectedLeavesClipboard() throws Exception {
		press(KeyEvent.VK_C, 3, 3);
		assertEquals("old", clipboardText());
	}

	@Test
	public void cutMovesSelectionToClipboard() throws Exception {
		press(KeyEvent.VK_X, 5, 11);
		assertEquals(" world", clipboardText());
		assertEquals("hello", pane.getText());
	}

	@Test
	public void pasteReplacesSelection() throws Exception {
		press(KeyEvent.VK_V, 6, 11);
		// The selection 6..11 covers "world", so pasting "old" gives "hello old".
		assertEquals("hello old", pane.getText());
	}

	@Test
	public void deleteRemovesSelection() throws Exception {
		// The range 0..6 is "hello ", which leaves "world".
		choose("Delete", 0, 6);
		assertEquals("world", pane.getText());
	}

	@Test
	public void deleteWithNothingSelectedChangesNothing() throws Exception {
		choose("Delete", 2, 2);
		assertEquals("hello world", pane.getText());
	}

	@Test
	public void rightClickOpensMenuAtMouseAndLeftClickNone() throws Exception {
		assertNull(click(MouseEvent.BUTTON1));
		JPopupMenu menu = click(MouseEvent.BUTTON3);
		String items = "";
		for (Component c : menu.getComponents())
			items += ((JMenuItem) c).getText() + " ";
		assertEquals("Copy Paste Cut Delete ", items);
		// The popup's origin is expected at the pane's screen corner, shifted by the click point
		// (20, 10).
		Point at = pane.getLocationOnScreen();
		at.translate(20, 10);
		assertEquals(at, menu.getLocationOnScreen());
	}
}
