package com.fs.fisweb.base;

import java.awt.Graphics2D;
import java.util.List;

import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.Plot;
import org.jfree.text.TextBlock;
import org.jfree.ui.RectangleEdge;

/**
 * A category axis that labels only every Nth category (the first, the (N+1)th, ...), so dense
 * charts such as one bar per time slot stay readable.
 */
public class SparselyLabeledCategoryAxis extends CategoryAxis {

	private final int labelEvery;

	/** @param labelEvery label one category in this many (1 or less labels all) */
	public SparselyLabeledCategoryAxis(int labelEvery) {
		super();
		this.labelEvery = Math.max(1, labelEvery);
	}

	protected TextBlock createLabel(Comparable category, float width, RectangleEdge edge, Graphics2D g2) {
		Plot plot = getPlot();
		if (labelEvery > 1 && plot instanceof CategoryPlot) {
			List categories = ((CategoryPlot) plot).getCategoriesForAxis(this);
			int index = categories.indexOf(category);
			if (index >= 0 && index % labelEvery != 0)
				return new TextBlock();
		}
		return super.createLabel(category, width, edge, g2);
	}
}
