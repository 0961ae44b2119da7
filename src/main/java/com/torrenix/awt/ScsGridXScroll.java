/*
 * Hosts an ScsGrid inside an AWT ScrollPane on a panel with no layout manager, sizing the grid,
 * the pane and the panel to the grid's current size. Each sizing method ends in startAdjustThread,
 * which starts or re-arms a background AdjustThread that validates the scroll pane once and then
 * marks itself suspended again. The pane and grid are built lazily by their getters. The
 * constructors call initialize first, which adds both to the panel and then moves the grid into
 * the pane through adjustScrollPane.
 */
package com.torrenix.awt;

import java.awt.Color;
import java.awt.LayoutManager;
import java.awt.ScrollPane;

public class ScsGridXScroll extends java.awt.Panel {
    /**
     * w and h are static, so every ScsGridXScroll shares one pair. initialize and initGridSize
     * overwrite them and adjustScrollPane reads them, while resizeGrid leaves them unchanged.
     */
    public static int w = 0;
    public static int h = 0;

    private ScsGrid ivjtmpScsGrid = null;

    private ScrollPane ivjtmpScrollPane = null;

    /**
     * Created on first use by getAdjustThread, one per panel, and started or re-armed by
     * startAdjustThread.
     */
    private AdjustThread adjustThread = null;

    /**
     * Validates the scroll pane each time it is no longer suspended, then
     * suspends itself again.
     */
    public class AdjustThread extends Thread {
        /**
         * Read at the top of each loop pass, and once it is true run returns and the thread ends.
         * Both flags are volatile so that writes made on another thread are seen by the loop.
         */
        volatile boolean exitThread = false;

        volatile boolean suspendThread = false;

        public boolean isExitThread() {
            return exitThread;
        }

        public void setExitThread(boolean newExitThread) {
            exitThread = newExitThread;
        }

        public boolean isSuspendThread() {
            return suspendThread;
        }

        public void setSuspendThread(boolean newSuspendThread) {
            suspendThread = newSuspendThread;
        }

        /**
         * Each pass does one of three things. A set exit flag ends the thread. A clear suspend
         * flag causes one validate of the scroll pane and then sets the flag again. Otherwise the
         * thread sleeps 5000 ms while holding its own monitor. A request that arrives during a
         * sleep is therefore served only after that sleep ends, up to 5 s later.
         */
        public void run() {

            for(;;) {
                if (isExitThread()) {
                    return;
                }
                if (!this.isSuspendThread()) {
                    gettmpScrollPane().validate();
                    setSuspendThread(true);
                } else {
                    synchronized (this) {
                        try {
                            this.sleep(5000);
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
    }

    public ScsGridXScroll() {
        super();
        initialize();
    }

    /**
     * initialize has already built and sized a default grid. The given grid then replaces the
     * field and is added to the scroll pane, which holds a single child, so it takes the default
     * grid's place before everything is sized to it.
     */
    public ScsGridXScroll(ScsGrid newScsGrid) {
        super();
        initialize();
        this.setTmpScsGrid(newScsGrid);
        gettmpScrollPane().add(gettmpScsGrid(), gettmpScsGrid().getName());
        initGridSize();
    }

    /**
     * @param layout
     *            java.awt.LayoutManager
     */
    public ScsGridXScroll(LayoutManager layout) {
        super(layout);
        initialize();
        initGridSize();
    }

    public void adjustScrollPane() {

        gettmpScsGrid().setSize(w, h);
        gettmpScsGrid().setVisible(true);
        // Adding the grid to the pane moves it out of this panel, where initialize had added it.
        this.gettmpScrollPane().add(gettmpScsGrid(), gettmpScsGrid().getName());
        gettmpScrollPane().setBounds(0, 0, w, h);
        gettmpScrollPane().setSize(w, h);
        gettmpScrollPane().setVisible(true);

        this.setSize(w, h);

        startAdjustThread();
    }

    public AdjustThread getAdjustThread() {
        if (adjustThread == null) {
            adjustThread = new AdjustThread();
        }
        return adjustThread;
    }

    /**
     * Return the tmpScrollPane
     * 
     * @return java.awt.ScrollPane
     */
    public ScrollPane gettmpScrollPane() {
        if (ivjtmpScrollPane == null) {
            try {
                ivjtmpScrollPane = new java.awt.ScrollPane(
                        ScrollPane.SCROLLBARS_AS_NEEDED);
                ivjtmpScrollPane.setName("tmpScrollPane");
                ivjtmpScrollPane.setBackground(Color.red);
                ivjtmpScrollPane.setBounds(0, 0, 728, 543);
                ivjtmpScrollPane.setVisible(true);
                com.fs.fisweb.utils.IFisSystem.println("pane=" + ivjtmpScrollPane.isValid());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjtmpScrollPane;
    }

    /**
     * Return the tmpScsGrid
     * 
     * @return com.torrenix.awt.ScsGrid
     */
    public ScsGrid gettmpScsGrid() {
        if (ivjtmpScsGrid == null) {
            try {
                ivjtmpScsGrid = new com.torrenix.awt.ScsGrid();
                ivjtmpScsGrid.setName("tmpScsGrid");
                ivjtmpScsGrid.setLocation(0, 0);
                ivjtmpScsGrid.setVisible(true);
                com.fs.fisweb.utils.IFisSystem.println("grid=" + ivjtmpScsGrid.isValid());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjtmpScsGrid;
    }

    private void handleException(java.lang.Throwable exception) {
    }

    public void initGridSize() {
        // Copies the grid's size into the shared w and h, then sizes the pane and the panel to
        // match. Setting the grid to its own size leaves it unchanged.
        w = gettmpScsGrid().getSize().width;
        h = gettmpScsGrid().getSize().height;
        gettmpScsGrid().setSize(w, h);
        gettmpScrollPane().setBounds(0, 0, w, h);
        this.setSize(w, h);

        startAdjustThread();
    }

    private void initialize() {
        try {
            setName("STest");
            setLayout(null);
            setBackground(Color.magenta);
            setSize(751, 560);
            add(gettmpScrollPane(), gettmpScrollPane().getName());
            add(gettmpScsGrid(), gettmpScsGrid().getName());
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        // Takes w and h from this panel's own grid before sizing.
        w = gettmpScsGrid().getSize().width;
        h = gettmpScsGrid().getSize().height;
        adjustScrollPane();
    }

    /**
     * Starts the application.
     * 
     * @param args
     *            an array of command-line arguments
     */
    public static void main(java.lang.String[] args) {
        try {
            java.awt.Frame frame = new java.awt.Frame();
            com.torrenix.awt.ScsGridXScroll aSTest;
            aSTest = new com.torrenix.awt.ScsGridXScroll();
            frame.add("Center", aSTest);
            frame.setSize(aSTest.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                }
            });
            frame.show();
            // Insets are known only once the frame is shown, so the frame is then grown by them to
            // give the panel its full size inside the borders.
            java.awt.Insets insets = frame.getInsets();
            frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight()
                    + insets.top + insets.bottom);
            frame.setVisible(true);
        } catch (Throwable exception) {
            System.err.println("Exception occurred in main() of java.awt.Panel");
            exception.printStackTrace(System.out);
        }
    }

    /**
     * Works like initGridSize but reads the size into locals, so the static w and h keep their
     * earlier values.
     */
    public void resizeGrid() {
        int wx = gettmpScsGrid().getSize().width;
        int hx = gettmpScsGrid().getSize().height;
        gettmpScsGrid().setSize(wx, hx);
        gettmpScrollPane().setBounds(0, 0, wx, hx);
        this.setSize(wx, hx);
        startAdjustThread();
    }

    public void setTmpScsGrid(ScsGrid tmpGrid) {
        this.ivjtmpScsGrid = tmpGrid;

    }

    /**
     * A Thread can be started only once, so a live thread is re-armed by clearing its suspend
     * flag, and otherwise the thread is started.
     */
    public void startAdjustThread() {
        if (this.getAdjustThread().isAlive()) {
            this.getAdjustThread().setSuspendThread(false);
            this.getAdjustThread().resume();
        } else
            this.getAdjustThread().start();
    }
}
