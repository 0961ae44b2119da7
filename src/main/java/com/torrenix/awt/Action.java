package com.torrenix.awt;

import java.awt.Button;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * The small button the grid shows beside a focused cell whose edit component is an action
 * component (ScsGDate, ScsGDropList). Using the button (click, Enter, Space, F4 or Alt+Down)
 * opens the real component; moving the cell focus or a pick shows the button again.
 */
@SuppressWarnings("serial")
class Action extends ScsGComponent implements ActionListener, KeyListener {

	private static final int SIZE = 18;

	/**
	 * true: show this button instead of the action component.
	 */
	private boolean status = true;

	private Button button = new Button("...");

	Action(ScsGrid grid) {
		this.grid = grid;
		setLayout(null);
		button.setFont(new Font("Dialog", Font.PLAIN, 10));
		button.setBounds(0, 0, SIZE, SIZE);
		button.addActionListener(this);
		button.addKeyListener(this);
		add(button);
		setSize(SIZE, SIZE);
	}

	boolean getStatus() {
		return status;
	}

	void setStatus(boolean status) {
		this.status = status;
	}

	/**
	 * Replaces the button by the column's action component.
	 */
	private void activate() {
		setStatus(false);
		if (grid != null) {
			grid.refresh();
		}
	}

	@Override
	public void requestFocus() {
		button.requestFocus();
	}

	public void actionPerformed(ActionEvent e) {
		activate();
	}

	public void keyPressed(KeyEvent e) {
		int key = e.getKeyCode();
		if (key == KeyEvent.VK_ENTER || key == KeyEvent.VK_SPACE || key == KeyEvent.VK_F4 || (key == KeyEvent.VK_DOWN && e.isAltDown())) {
			e.consume();
			activate();
		} else if (grid != null && (key == KeyEvent.VK_TAB || key == KeyEvent.VK_UP || key == KeyEvent.VK_DOWN || key == KeyEvent.VK_LEFT || key == KeyEvent.VK_RIGHT)) {
			// Navigation keys move the grid's cell focus.
			e.consume();
			grid.requestFocus();
			grid.keyPressed(e);
		}
	}

	public void keyReleased(KeyEvent e) {
	}

	public void keyTyped(KeyEvent e) {
	}
}
