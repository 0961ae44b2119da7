/*
 * Runs a countdown that disposes a window once its configured time has passed or once the window
 * is hidden. The constructors taking an AutoCloseInterface start the thread at once. When that
 * object is a Window, they use its getTimeAutoClose() value as the limit. Every other constructor
 * leaves the window null and the limit zero, so run() ends immediately without disposing anything.
 */
package com.fs.fisweb.base.component;

public class ThreadAutoClose extends Thread {

	/**
	 * Polling step, and also the amount added to usedTime per pass, so the limit is measured in
	 * milliseconds.
	 */
	private final static long CHECK_TIME = 10; // 10ms

	private java.awt.Window passiveWindow = null;

	private long autoCloseTime = 0;

	/**
	 * Sum of completed sleeps, not wall-clock time; an interrupted sleep throws before the
	 * increment and adds nothing.
	 */
	private long usedTime = 0;

	public ThreadAutoClose() {
		super();
		this.setName("ThreadAutoClose");
	}
	public ThreadAutoClose(AutoCloseInterface autoCloseInterface) {
		super();
		if (autoCloseInterface instanceof java.awt.Window)
			this.setPassiveWindow((java.awt.Window) autoCloseInterface);
		this.start();
	}
	public ThreadAutoClose(Runnable target) {
		super(target);
	}
	public ThreadAutoClose(Runnable target, String name) {
		super(target, name);
	}
	public ThreadAutoClose(String name) {
		super(name);
	}
	public ThreadAutoClose(String name, AutoCloseInterface autoCloseInterface) {
		super(name);
		if (autoCloseInterface instanceof java.awt.Window)
			this.setPassiveWindow((java.awt.Window) autoCloseInterface);
		this.start();
	}
	public ThreadAutoClose(ThreadGroup group, Runnable target) {
		super(group, target);
	}
	public ThreadAutoClose(ThreadGroup group, Runnable target, String name) {
		super(group, target, name);
	}
	public ThreadAutoClose(ThreadGroup group, String name) {
		super(group, name);
	}

	/**
	 * @return long
	 */
	public long getAutoCloseTime() {
		return autoCloseTime;
	}

	/**
	 * @return java.awt.Window
	 */
	public java.awt.Window getPassiveWindow() {
		return passiveWindow;
	}

	/**
	 * @return long
	 */
	public long getUsedTime() {
		return usedTime;
	}
	public void run() {
		// With a limit of 3000 the loop makes about 300 passes. It leaves early when the window
		// stops being visible, and in either case the window is disposed afterwards.
		while (getUsedTime() < getAutoCloseTime()) {
			try {
				Thread.sleep(CHECK_TIME);
				this.setUsedTime(this.getUsedTime() + CHECK_TIME);
			} catch (Exception e) {
			}
			if (getPassiveWindow() != null && !getPassiveWindow().isVisible())
				break;
		}
		if (getPassiveWindow() != null)
			getPassiveWindow().dispose();
	}

	/**
	 * @param newAutoCloseTime long
	 */
	private void setAutoCloseTime(long newAutoCloseTime) {
		autoCloseTime = newAutoCloseTime;
	}

	/**
	 * @param newPassiveWindow java.awt.Window
	 */
	private void setPassiveWindow(java.awt.Window newPassiveWindow) {
		passiveWindow = newPassiveWindow;
		// A null window, or one that does not report a time, gets a zero limit, which makes run()
		// exit straight away.
		if (passiveWindow != null && (passiveWindow instanceof AutoCloseInterface))
			this.setAutoCloseTime(((AutoCloseInterface) passiveWindow).getTimeAutoClose());
		else
			this.setAutoCloseTime(0);
	}

	/**
	 * @param newUsedTime long
	 */
	private void setUsedTime(long newUsedTime) {
		usedTime = newUsedTime;
	}
}
