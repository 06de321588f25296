/*
 * A styled text pane that handles copy, cut, paste and delete itself, through keyboard shortcuts
 * and a right-click popup menu. Both routes send an action command string to actionPerformed,
 * which dispatches on its exact text. Copy and cut put the selected text on the system clipboard.
 * Paste and cut both go through deleteSelected, so pasted text takes the place of any selection.
 * Pasted text is inserted as a plain String in the default style.
 */
package ui;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;

public class CustomTextPane extends JTextPane implements ActionListener {
	
	private static final long serialVersionUID = 1L;
	private Clipboard clipboard ;
	private StringSelection stsel ;
	//Initialize with the default styles
	private Style defaultStyle = StyleContext.getDefaultStyleContext().
			getStyle(StyleContext.DEFAULT_STYLE);

	public CustomTextPane() {
		super() ;
		int mask = Toolkit.getDefaultToolkit().getMenuShortcutKeyMask() ;
		KeyStroke copy = KeyStroke.getKeyStroke(KeyEvent.VK_C, mask, false) ;
		KeyStroke paste = KeyStroke.getKeyStroke(KeyEvent.VK_V, mask, false) ;
		KeyStroke cut = KeyStroke.getKeyStroke(KeyEvent.VK_X, mask, false) ;
		// These command strings must match the ones actionPerformed compares against, or the key
		// press does nothing.
		registerKeyboardAction(this,"Copy",copy,WHEN_FOCUSED) ;
		registerKeyboardAction(this, "Paste", paste, WHEN_FOCUSED) ;
		registerKeyboardAction(this, "Cut", cut, WHEN_FOCUSED) ;

		clipboard = Toolkit.getDefaultToolkit().getSystemClipboard() ;
		//  JPopUpMenu ----------------------------
		this.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// A new menu is built on each click, but only a right-button (BUTTON3) click gets
				// one.
				makePopupMenu(e) ;
			}
		});
	}

	private void makePopupMenu(MouseEvent e)  
	{  
		if(e.getButton() == MouseEvent.BUTTON3)
		{
			JPopupMenu popupMenu = new JPopupMenu() ;
			// submenu Copy
			JMenuItem item1 = new JMenuItem("Copy") ;
			item1.addActionListener(this) ;
			popupMenu.add(item1) ;
			// submenu Paste
			JMenuItem item2 = new JMenuItem("Paste") ;
			item2.addActionListener(this) ;
			popupMenu.add(item2) ;
			// submenu Cut
			JMenuItem item3 = new JMenuItem("Cut") ;
			item3.addActionListener(this) ;
			popupMenu.add(item3) ;
			// submenu Delete
			JMenuItem item4 = new JMenuItem("Delete") ;
			item4.addActionListener(this) ;
			popupMenu.add(item4) ;
			// Each item's label is also its action command, which is what actionPerformed matches
			// on.
			popupMenu.show(e.getComponent(),e.getX(),e.getY());  
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// compareTo == 0 is exact, case-sensitive equality; an unknown command matches no branch
		// and is ignored.
		if(e.getActionCommand().compareTo("Copy") == 0){
			copyToClipboard(false);
		}
		if(e.getActionCommand().compareTo("Cut") == 0){
			copyToClipboard(true);	
		}
		if(e.getActionCommand().compareTo("Delete") == 0){
			deleteSelected();
		}
		if(e.getActionCommand().compareTo("Paste") == 0){
			pasteFromClipboard();
		}
	}

	private void copyToClipboard(boolean isCut) {
		String text = this.getSelectedText();
		// With no selection the text is null or empty, so the clipboard is left as it was and a
		// cut removes nothing.
		if (text == null || text.isEmpty()) return;
		stsel = new StringSelection(text) ;
		// The selection object is passed as both the contents and the owner.
		clipboard.setContents(stsel,stsel) ;
		if(isCut)
			deleteSelected();
	}

	private void pasteFromClipboard() {
		try {
			// If the clipboard holds no string, getTransferData throws, the general catch prints
			// it, and nothing is inserted.
			String text = (String) clipboard.getContents(this)
					.getTransferData(DataFlavor.stringFlavor);
			StyledDocument doc = this.getStyledDocument();
			// Removing the selection first means the text goes in where the selection was; with no
			// selection it goes in at the caret.
			deleteSelected();
			doc.insertString(this.getCaretPosition(), text, defaultStyle);
		} catch (BadLocationException e) {
			e.printStackTrace() ;					
		} catch (Exception ex)
		{			
			ex.printStackTrace();
		}
	}

	private void deleteSelected() {
		int start ;
		int end ;
		start = this.getSelectionStart() ;
		end = this.getSelectionEnd() ;
		if(start < 0) return ;
		if (start > end){
			JOptionPane.showMessageDialog(null, "Invalid Selection", "Invalid Selection", JOptionPane.ERROR_MESSAGE);
			return ;
        }

		StyledDocument doc = this.getStyledDocument() ;
		try {
			// Equal start and end means an empty selection, so the document is left unchanged.
			if (start == end) return ;
			doc.remove(start,end-start) ;
		} catch (BadLocationException e1) {
			e1.printStackTrace();
		}
	}
}
