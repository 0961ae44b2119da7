/*
 * Screen for when-till-date condition orders, built on the condition order base screen. It lazily
 * creates one panel at the origin, marks the screen with authorize type 'T' and forces a reload
 * each time it loads. Showing the screen lets the base class act first and then has the panel copy
 * global values. Resizing makes the screen match the panel's size.
 */
package com.fs.fisweb.order.screen;

public class AWhenTillDateOrderScreen extends com.fs.fisweb.order.screen.ABaseConditionOrderScreen {

    /**
     * Created once by its getter.
     */
    private com.fs.fisweb.order.screen.component.AWhenTillDateOrderPanel ivjAWhenTillDateOrderPanel1 = null;

    public AWhenTillDateOrderScreen() {

        super();

        initialize();

    }

    public AWhenTillDateOrderScreen(com.fs.fisweb.applet.MainApplet owner) {

        super(owner);

        initialize();

    }

    public AWhenTillDateOrderScreen(java.awt.LayoutManager layout) {

        super(layout);

    }

    /**
     * Builds the panel on first use; after a failure the field stays null and the next call tries
     * again.
     */
    private com.fs.fisweb.order.screen.component.AWhenTillDateOrderPanel getAWhenTillDateOrderPanel1() {

        if (ivjAWhenTillDateOrderPanel1 == null) {

            try {

                ivjAWhenTillDateOrderPanel1 = new com.fs.fisweb.order.screen.component.AWhenTillDateOrderPanel();

                ivjAWhenTillDateOrderPanel1.setName("AWhenTillDateOrderPanel1");

                ivjAWhenTillDateOrderPanel1.setLocation(0, 0);

            } catch (java.lang.Throwable ivjExc) {

                handleException(ivjExc);

            }

        }

        return ivjAWhenTillDateOrderPanel1;

    }

    private static void getBuilderData() {

    }

    private void initialize() {

        try {

            setName("AWhenTillDateOrderScreen");

            this.setForceLoadScreenEverytime(true);

            setSize(806, 352);

            // The VIP screen passes 'V' here. Apart from the panel type and names, this letter is
            // the only setup difference between the two screens.
            setAuthorizeType('T');

            // The panel's name is used as the add constraint.
            add(getAWhenTillDateOrderPanel1(), getAWhenTillDateOrderPanel1().getName());

        } catch (java.lang.Throwable ivjExc) {

            handleException(ivjExc);

        }

    }

    public static void main(java.lang.String[] args) {

        try {

            java.awt.Frame frame;

            frame = new java.awt.Frame();

            AWhenTillDateOrderScreen aAWhenTillDateOrderScreen;

            aAWhenTillDateOrderScreen = new AWhenTillDateOrderScreen();

            frame.add("Center", aAWhenTillDateOrderScreen);

            frame.setSize(aAWhenTillDateOrderScreen.getSize());

            frame.addWindowListener(new java.awt.event.WindowAdapter() {

                public void windowClosing(java.awt.event.WindowEvent e) {

                    System.exit(0);

                }

            });

            frame.show();

            // The frame grows by the insets, which are read after show(), so the screen keeps its
            // full size inside the border.
            java.awt.Insets insets = frame.getInsets();

            frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);

            frame.setVisible(true);

        } catch (java.lang.Throwable exception) {

            System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");

            exception.printStackTrace(System.out);

        }

    }

    /**
     * Only the panel's messages are reset; its entered values are left as they are.
     */
    public void removeMessages() {

        getAWhenTillDateOrderPanel1().resetMessage();

    }

    public void resize() {

        // The screen copies the panel's current width and height, so the panel should be sized
        // before this call.
        this.setSize(getAWhenTillDateOrderPanel1().getSize().width, getAWhenTillDateOrderPanel1().getSize().height);

    }

    public void requestFocus() {

        getAWhenTillDateOrderPanel1().requestFocus();

    }

    public void showScreen() {

        // The base class shows the screen first, and only then does the panel copy global values.
        super.showScreen();

        getAWhenTillDateOrderPanel1().copyFromGlobal();

    }
}
