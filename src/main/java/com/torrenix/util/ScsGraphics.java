package com.torrenix.util;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.util.Vector;

/**
 * Painting helpers of the grid library: border effects and text placement.
 * <p>
 * Border effects around a whole component draw within 2 pixels (1 for Normal). The cell forms
 * take the box as (width, height, x, y). All helpers leave the Graphics color as they found it.
 */
public final class ScsGraphics {

	private static final int LEFT = 0;

	private static final int CENTER = 1;

	private static final int RIGHT = 2;

	private static final int TOP = 0;

	private static final int BOTTOM = 2;

	private ScsGraphics() {
	}

	/**
	 * Draws a 2-pixel raised bevel around the component.
	 */
	public static void Raised(Component c, Graphics g) {
		bevel(g, 0, 0, c.getBounds().width, c.getBounds().height, Color.white, Color.lightGray, Color.darkGray, Color.gray);
	}

	/**
	 * Draws a 2-pixel sunken bevel around the component.
	 */
	public static void Inset(Component c, Graphics g) {
		bevel(g, 0, 0, c.getBounds().width, c.getBounds().height, Color.gray, Color.darkGray, Color.white, Color.lightGray);
	}

	/**
	 * Draws a soft 2-pixel border around the component.
	 */
	public static void Ambient(Component c, Graphics g) {
		Color bg = c.getBackground() == null ? Color.lightGray : c.getBackground();
		bevel(g, 0, 0, c.getBounds().width, c.getBounds().height, Color.gray, bg.darker(), Color.gray, bg.darker());
	}

	/**
	 * Draws a 1-pixel rectangle around the component in the given color.
	 */
	public static void Normal(Component c, Graphics g, Color clr) {
		Color old = g.getColor();
		g.setColor(clr);
		g.drawRect(0, 0, c.getBounds().width - 1, c.getBounds().height - 1);
		g.setColor(old);
	}

	/**
	 * Draws a 1-pixel raised edge around the box.
	 */
	public static void Raised(Graphics g, int w, int h, int x, int y) {
		edge(g, x, y, w, h, Color.white, Color.gray);
	}

	/**
	 * Draws a 1-pixel sunken edge around the box.
	 */
	public static void Inset(Graphics g, int w, int h, int x, int y) {
		edge(g, x, y, w, h, Color.gray, Color.white);
	}

	/**
	 * Draws a 1-pixel rectangle around the box in the given color.
	 */
	public static void Normal(Graphics g, int w, int h, Color clr, int x, int y) {
		Color old = g.getColor();
		g.setColor(clr);
		g.drawRect(x, y, w - 1, h - 1);
		g.setColor(old);
	}

	/**
	 * Shades the box from the current color: a lighter top, a darker bottom and a darker
	 * separator on the right.
	 */
	public static void Ambient(Graphics g, int w, int h, int x, int y) {
		Color base = g.getColor();
		if (w < 1 || h < 1) {
			return;
		}
		g.setColor(base.brighter());
		g.drawLine(x, y, x + w - 1, y);
		g.setColor(base.darker());
		g.drawLine(x, y + h - 1, x + w - 1, y + h - 1);
		g.drawLine(x + w - 1, y + 1, x + w - 1, y + h - 2);
		g.setColor(base);
	}

	/**
	 * The ambient shading of the current color plus a sunken edge.
	 */
	public static void InsetAmbient(Graphics g, int w, int h, int x, int y) {
		Color base = g.getColor();
		if (w < 1 || h < 1) {
			return;
		}
		Ambient(g, w, h, x, y);
		g.setColor(base.darker().darker());
		g.drawLine(x, y, x + w - 1, y);
		g.drawLine(x, y, x, y + h - 1);
		g.setColor(base.brighter());
		g.drawLine(x + 1, y + h - 1, x + w - 1, y + h - 1);
		g.setColor(base);
	}

	/**
	 * Draws the 3-D edge of a box whose top corners are rounded.
	 */
	public static void Round(Graphics g, int w, int h, int x, int y, int arcW, int arcH) {
		Color base = g.getColor();
		int aw = Math.min(arcW, w), ah = Math.min(arcH, h);
		g.setColor(base.brighter());
		g.drawArc(x, y, aw, ah, 90, 90);
		g.drawLine(x + aw / 2, y, x + w - 1 - aw / 2, y);
		g.drawLine(x, y + ah / 2, x, y + h - 1);
		g.setColor(base.darker());
		g.drawArc(x + w - 1 - aw, y, aw, ah, 0, 90);
		g.drawLine(x + w - 1, y + ah / 2, x + w - 1, y + h - 1);
		g.drawLine(x, y + h - 1, x + w - 1, y + h - 1);
		g.setColor(base);
	}

	/**
	 * Draws the 3-D edge of a box whose right corners are rounded.
	 */
	public static void RoundRight(Graphics g, int w, int h, int x, int y, int arcW, int arcH) {
		Color base = g.getColor();
		int aw = Math.min(arcW, w), ah = Math.min(arcH, h);
		g.setColor(base.brighter());
		g.drawLine(x, y, x + w - 1 - aw / 2, y);
		g.drawLine(x, y, x, y + h - 1);
		g.setColor(base.darker());
		g.drawArc(x + w - 1 - aw, y, aw, ah, 0, 90);
		g.drawLine(x + w - 1, y + ah / 2, x + w - 1, y + h - 1 - ah / 2);
		g.drawArc(x + w - 1 - aw, y + h - 1 - ah, aw, ah, 270, 90);
		g.drawLine(x, y + h - 1, x + w - 1 - aw / 2, y + h - 1);
		g.setColor(base);
	}

	/**
	 * Lays out one line of text in a w x h box less the margins. The text is cut to fit the
	 * width; p receives the drawing origin relative to the box (x by halign, y the baseline by
	 * valign). Returns the text to draw.
	 */
	public static String textalign(String s, int w, int h, int valign, int halign, FontMetrics fm, int top, int left, int bottom, int right, Point p) {
		if (s == null) {
			s = "";
		}
		int iw = w - left - right;
		int ih = h - top - bottom;
		String out = fit(s, iw, fm);
		int sw = fm.stringWidth(out);

		int x;
		switch (halign) {
		case CENTER:
			x = left + (iw - sw) / 2;
			break;
		case RIGHT:
			x = left + iw - sw;
			break;
		default:
			x = left;
			break;
		}
		if (x < left) {
			x = left;
		}
		p.x = x;
		p.y = baseline(top, ih, fm.getAscent() + fm.getDescent(), valign, fm);
		return out;
	}

	/**
	 * Draws text word-wrapped in the w x h box whose top left is origin, less the margins. Each
	 * line is aligned by halign and the block by valign; nothing is drawn outside the box.
	 */
	public static void paintText(Graphics g, String s, int w, int h, int valign, int halign, FontMetrics fm, int top, int left, int bottom, int right, Point origin) {
		if (s == null || w < 1 || h < 1) {
			return;
		}
		int iw = w - left - right;
		int ih = h - top - bottom;
		Vector lines = wrap(s, iw, fm);
		int lh = fm.getHeight();
		int blockh = lines.size() * lh;

		Graphics cg = g.create(origin.x, origin.y, w, h);
		try {
			cg.setFont(fm.getFont());
			// Baseline of the first line of the block.
			int y = baseline(top, ih, blockh, valign, fm);
			for (int i = 0; i < lines.size(); i++) {
				String line = (String) lines.elementAt(i);
				int sw = fm.stringWidth(line);
				int x;
				if (halign == CENTER) {
					x = left + (iw - sw) / 2;
				} else if (halign == RIGHT) {
					x = left + iw - sw;
				} else {
					x = left;
				}
				if (x < left) {
					x = left;
				}
				cg.drawString(line, x, y + i * lh);
			}
		} finally {
			cg.dispose();
		}
	}

	/**
	 * Baseline of the first line of a block of blockh pixels placed in a box of ih pixels that
	 * starts at top.
	 */
	private static int baseline(int top, int ih, int blockh, int valign, FontMetrics fm) {
		int y;
		if (valign == TOP) {
			y = top;
		} else if (valign == BOTTOM) {
			y = top + ih - blockh;
		} else {
			y = top + (ih - blockh) / 2;
		}
		if (y < top && valign != BOTTOM) {
			y = top;
		}
		return y + fm.getAscent();
	}

	/**
	 * Cuts s from the end until it fits the width; keeps at least one character.
	 */
	private static String fit(String s, int w, FontMetrics fm) {
		int len = s.length();
		while (len > 1 && fm.stringWidth(s.substring(0, len)) > w) {
			len--;
		}
		return s.substring(0, len);
	}

	/**
	 * Breaks s into lines no wider than w, at spaces where possible and inside words that are
	 * wider than w. Explicit line breaks are kept.
	 */
	private static Vector wrap(String s, int w, FontMetrics fm) {
		Vector lines = new Vector();
		int start = 0;
		while (start <= s.length()) {
			int nl = s.indexOf('\n', start);
			String para = nl == -1 ? s.substring(start) : s.substring(start, nl);
			wrapParagraph(para, w, fm, lines);
			if (nl == -1) {
				break;
			}
			start = nl + 1;
		}
		return lines;
	}

	private static void wrapParagraph(String para, int w, FontMetrics fm, Vector lines) {
		String line = "";
		int i = 0;
		int n = para.length();
		if (n == 0) {
			lines.addElement("");
			return;
		}
		while (i < n) {
			// Next word with its leading spaces.
			int j = i;
			while (j < n && para.charAt(j) == ' ') {
				j++;
			}
			while (j < n && para.charAt(j) != ' ') {
				j++;
			}
			String word = para.substring(i, j);
			String candidate = line + word;
			if (fm.stringWidth(candidate) <= w || line.length() == 0 && fm.stringWidth(word.trim()) <= w) {
				line = line.length() == 0 ? word.trim() : candidate;
			} else if (line.length() > 0 && fm.stringWidth(word.trim()) <= w) {
				lines.addElement(line);
				line = word.trim();
			} else {
				// A word wider than the box is broken by characters.
				if (line.length() > 0) {
					lines.addElement(line);
				}
				String rest = word.trim();
				while (rest.length() > 0) {
					String part = fit(rest, w, fm);
					rest = rest.substring(part.length());
					if (rest.length() > 0) {
						lines.addElement(part);
					} else {
						line = part;
					}
				}
			}
			i = j;
		}
		lines.addElement(line);
	}

	/**
	 * Draws a 2-pixel bevel: outer and inner colors for the top/left and the bottom/right edges.
	 */
	private static void bevel(Graphics g, int x, int y, int w, int h, Color tlOuter, Color tlInner, Color brOuter, Color brInner) {
		if (w < 2 || h < 2) {
			return;
		}
		Color old = g.getColor();
		g.setColor(tlOuter);
		g.drawLine(x, y, x + w - 1, y);
		g.drawLine(x, y, x, y + h - 1);
		g.setColor(tlInner);
		g.drawLine(x + 1, y + 1, x + w - 2, y + 1);
		g.drawLine(x + 1, y + 1, x + 1, y + h - 2);
		g.setColor(brOuter);
		g.drawLine(x, y + h - 1, x + w - 1, y + h - 1);
		g.drawLine(x + w - 1, y, x + w - 1, y + h - 1);
		g.setColor(brInner);
		g.drawLine(x + 1, y + h - 2, x + w - 2, y + h - 2);
		g.drawLine(x + w - 2, y + 1, x + w - 2, y + h - 2);
		g.setColor(old);
	}

	/**
	 * Draws a 1-pixel edge: one color for top/left, another for bottom/right.
	 */
	private static void edge(Graphics g, int x, int y, int w, int h, Color tl, Color br) {
		if (w < 1 || h < 1) {
			return;
		}
		Color old = g.getColor();
		g.setColor(tl);
		g.drawLine(x, y, x + w - 1, y);
		g.drawLine(x, y, x, y + h - 1);
		g.setColor(br);
		g.drawLine(x, y + h - 1, x + w - 1, y + h - 1);
		g.drawLine(x + w - 1, y, x + w - 1, y + h - 1);
		g.setColor(old);
	}
}
