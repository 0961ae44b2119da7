package com.torrenix.awt;

import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;

/**
 * A month calendar to pick a date: a header with the month and year between previous and next
 * buttons, a row of weekday names and a 7 x 6 grid of days. Clicking a day, or Enter on the
 * highlighted day, sends a DateEvent with that date; Escape sends one with null (no pick).
 * The picker sizes itself.
 */
@SuppressWarnings("serial")
public class ScsDate extends Panel implements ActionListener, MouseListener, KeyListener {

	private static final int CELLW = 24;

	private static final int CELLH = 18;

	private static final int HEADH = 22;

	private static final int TOP = HEADH + CELLH; // header plus weekday names

	private Button prev = new Button("<");

	private Button next = new Button(">");

	private Label title = new Label("", Label.CENTER);

	/**
	 * The day shown highlighted; its month is the month shown.
	 */
	private GregorianCalendar current = new GregorianCalendar();

	private Vector listeners = new Vector();

	private String[] daynames;

	public ScsDate() {
		setLayout(null);
		setBackground(Color.white);
		setFont(new Font("Dialog", Font.PLAIN, 11));
		prev.setBounds(1, 1, 20, HEADH - 2);
		next.setBounds(7 * CELLW - 21, 1, 20, HEADH - 2);
		title.setBounds(22, 1, 7 * CELLW - 44, HEADH - 2);
		title.setFont(new Font("Dialog", Font.BOLD, 11));
		prev.addActionListener(this);
		next.addActionListener(this);
		add(prev);
		add(next);
		add(title);
		String[] shortdays = new DateFormatSymbols().getShortWeekdays();
		daynames = new String[7];
		for (int i = 0; i < 7; i++) {
			String d = shortdays[Calendar.SUNDAY + i];
			daynames[i] = d.length() > 2 ? d.substring(0, 2) : d;
		}
		addMouseListener(this);
		addKeyListener(this);
		setSize(7 * CELLW + 1, TOP + 6 * CELLH + 1);
		updateTitle();
	}

	public void addDateListener(DateListener dl) {
		if (!listeners.contains(dl)) {
			listeners.addElement(dl);
		}
	}

	/**
	 * Shows the month of the date with its day highlighted.
	 */
	public void setDate(GregorianCalendar date) {
		current = (GregorianCalendar) (date == null ? new GregorianCalendar() : date.clone());
		updateTitle();
		repaint();
	}

	/**
	 * Returns a copy of the highlighted date.
	 */
	private GregorianCalendar getDate() {
		return (GregorianCalendar) current.clone();
	}

	private void updateTitle() {
		String[] months = new DateFormatSymbols().getMonths();
		title.setText(months[current.get(Calendar.MONTH)] + " " + current.get(Calendar.YEAR));
	}

	/**
	 * Grid slot (0..41) of day 1 of the shown month is its weekday offset from Sunday.
	 */
	private int firstSlot() {
		GregorianCalendar first = (GregorianCalendar) current.clone();
		first.set(Calendar.DAY_OF_MONTH, 1);
		return first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
	}

	/**
	 * Returns the day of the shown month at x, y, or -1.
	 */
	int dayAt(int x, int y) {
		if (y < TOP || x < 0 || x >= 7 * CELLW) {
			return -1;
		}
		int slot = ((y - TOP) / CELLH) * 7 + x / CELLW;
		int day = slot - firstSlot() + 1;
		if (slot > 41 || day < 1 || day > current.getActualMaximum(Calendar.DAY_OF_MONTH)) {
			return -1;
		}
		return day;
	}

	public void paint(Graphics g) {
		FontMetrics fm = g.getFontMetrics(getFont());
		g.setFont(getFont());
		g.setColor(Color.lightGray);
		g.fillRect(0, HEADH, 7 * CELLW, CELLH);
		g.setColor(Color.black);
		for (int i = 0; i < 7; i++) {
			int sw = fm.stringWidth(daynames[i]);
			g.drawString(daynames[i], i * CELLW + (CELLW - sw) / 2, HEADH + (CELLH + fm.getAscent() - fm.getDescent()) / 2);
		}
		int first = firstSlot();
		int days = current.getActualMaximum(Calendar.DAY_OF_MONTH);
		int sel = current.get(Calendar.DAY_OF_MONTH);
		for (int day = 1; day <= days; day++) {
			int slot = first + day - 1;
			int x = (slot % 7) * CELLW;
			int y = TOP + (slot / 7) * CELLH;
			String s = Integer.toString(day);
			if (day == sel) {
				g.setColor(Color.blue);
				g.fillRect(x + 1, y + 1, CELLW - 1, CELLH - 1);
				g.setColor(Color.white);
			} else {
				g.setColor(slot % 7 == 0 ? Color.red : Color.black);
			}
			g.drawString(s, x + (CELLW - fm.stringWidth(s)) / 2, y + (CELLH + fm.getAscent() - fm.getDescent()) / 2);
		}
		g.setColor(Color.gray);
		g.drawRect(0, 0, getSize().width - 1, getSize().height - 1);
	}

	private void fire(GregorianCalendar date) {
		DateEvent evt = new DateEvent(this, date);
		Vector v = (Vector) listeners.clone();
		for (int i = 0; i < v.size(); i++) {
			((DateListener) v.elementAt(i)).dateSelected(evt);
		}
	}

	/**
	 * Moves the highlighted date by the amount of the calendar field and repaints.
	 */
	private void shift(int field, int amount) {
		current.add(field, amount);
		updateTitle();
		repaint();
	}

	public void actionPerformed(ActionEvent e) {
		shift(Calendar.MONTH, e.getSource() == prev ? -1 : 1);
	}

	public void mousePressed(MouseEvent e) {
		int day = dayAt(e.getX(), e.getY());
		if (day != -1) {
			current.set(Calendar.DAY_OF_MONTH, day);
			repaint();
			fire(getDate());
		}
	}

	public void mouseClicked(MouseEvent e) {
	}

	public void mouseReleased(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void keyPressed(KeyEvent e) {
		switch (e.getKeyCode()) {
		case KeyEvent.VK_LEFT:
			shift(Calendar.DAY_OF_MONTH, -1);
			break;
		case KeyEvent.VK_RIGHT:
			shift(Calendar.DAY_OF_MONTH, 1);
			break;
		case KeyEvent.VK_UP:
			shift(Calendar.DAY_OF_MONTH, -7);
			break;
		case KeyEvent.VK_DOWN:
			shift(Calendar.DAY_OF_MONTH, 7);
			break;
		case KeyEvent.VK_PAGE_UP:
			shift(Calendar.MONTH, -1);
			break;
		case KeyEvent.VK_PAGE_DOWN:
			shift(Calendar.MONTH, 1);
			break;
		case KeyEvent.VK_ENTER:
			fire(getDate());
			break;
		case KeyEvent.VK_ESCAPE:
			fire(null);
			break;
		default:
			return;
		}
		e.consume();
	}

	public void keyReleased(KeyEvent e) {
	}

	public void keyTyped(KeyEvent e) {
	}
}
