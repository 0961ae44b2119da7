package com.torrenix.awt;

import java.util.EventObject;
import java.util.GregorianCalendar;

/**
 * A date was picked in an ScsDate; a null date means the picker was closed without a pick.
 */
@SuppressWarnings("serial")
public class DateEvent extends EventObject {

	private GregorianCalendar date;

	public DateEvent(Object source, GregorianCalendar date) {
		super(source);
		this.date = date;
	}

	public GregorianCalendar getDate() {
		return date;
	}
}
