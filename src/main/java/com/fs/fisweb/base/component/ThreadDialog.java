package com.fs.fisweb.base.component;

public class ThreadDialog extends Thread {
	private BaseDialog dialog;
	private volatile boolean exitThread = false;
	private boolean suspendThread= false;
	
	public ThreadDialog(BaseDialog d) {
		super();
		this.setName("ThreadDialog");
		setDialog(d);
	}
	/**
	 * 傳回 dialog。
	 * @return BaseDialog
	 */
	public BaseDialog getDialog() {
		return dialog;
	}
	
	/**
	 * 傳回 exitThread。
	 * @return boolean
	 */
	public boolean isExitThread() {
		return exitThread;
	}
	
	/**
	 * 定期將顯示中的 dialog 移到最前面。
	 */
	public void run() {
		for (;;) {
			if (isExitThread())
				return;
			if (!isSuspendThread()) {
				try {
					sleep(1000);
				} catch (Exception e) {
				}
				if (dialog == null)
					return;			
				if (dialog.isShowing())
					dialog.toFront();
			} else {
				try {
					sleep(5000);
				} catch (Exception e) {
				}
			}
		}
	}
	
	/**
	 * 置入 dialog 欄位。
	 * @param newDialog BaseDialog
	 */
	public void setDialog(BaseDialog newDialog) {
		dialog = newDialog;
	}

	/**
	 * 置入 exitThread。
	 * @param newExitThread boolean
	 */
	public void setExitThread(boolean newExitThread) {
		exitThread = newExitThread;
	}

	public void setSuspendThread(boolean b) {
		suspendThread = b;
	}
	/**
	 * @return suspendThread to check whether thread runs or not.
	 */
	public boolean isSuspendThread() {
		return suspendThread;
	}

}
