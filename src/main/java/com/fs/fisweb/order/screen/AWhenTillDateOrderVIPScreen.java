/*
 * Screen for VIP when-till-date condition orders, built on the condition order base screen. It
 * creates its panel lazily at the origin, uses authorize type 'V' and forces a reload each time it
 * loads. Its show, resize, focus and message reset steps all go to that one panel. Showing the
 * screen copies global values into the panel after the base class has shown it.
 */
package com.fs.fisweb.order.screen;

public class AWhenTillDateOrderVIPScreen extends com.fs.fisweb.order.screen.ABaseConditionOrderScreen {

    /**
     * Null until the getter builds the panel on first access.
     */
    private com.fs.fisweb.order.screen.component.AWhenTillDateOrderVIPPanel ivjAWhenTillDateOrderVIPPanel1 = null;

    public AWhenTillDateOrderVIPScreen() {

        super();

        initialize();

    }

    public AWhenTillDateOrderVIPScreen(com.fs.fisweb.applet.MainApplet owner) {

        super(owner);

        initialize();

    }

    public AWhenTillDateOrderVIPScreen(java.awt.LayoutManager layout) {

        super(layout);

    }

    /**
     * Creation happens only while the field is null, so a failed attempt is retried on the next
     * call.
     */
    private com.fs.fisweb.order.screen.component.AWhenTillDateOrderVIPPanel getAWhenTillDateOrderVIPPanel1() {

        if (ivjAWhenTillDateOrderVIPPanel1 == null) {

            try {

                ivjAWhenTillDateOrderVIPPanel1 = new com.fs.fisweb.order.screen.component.AWhenTillDateOrderVIPPanel();

                ivjAWhenTillDateOrderVIPPanel1.setName("AWhenTillDateOrderVIPPanel1");

                ivjAWhenTillDateOrderVIPPanel1.setLocation(0, 0);

            } catch (java.lang.Throwable ivjExc) {

                handleException(ivjExc);

            }

        }

        return ivjAWhenTillDateOrderVIPPanel1;

    }

    private static void getBuilderData() {

    }

    private void initialize() {

        try {

            setName("AWhenTillDateOrderVIPScreen");

            this.setForceLoadScreenEverytime(true);

            setSize(806, 352);

            // The plain when-till-date screen passes 'T'. This letter, the panel type and the
            // names are what set the two screens apart.
            setAuthorizeType('V');

            // The panel's name, set in the getter, serves as the add constraint.
            add(getAWhenTillDateOrderVIPPanel1(), getAWhenTillDateOrderVIPPanel1().getName());

        } catch (java.lang.Throwable ivjExc) {

            handleException(ivjExc);

        }

    }

    public static void main(java.lang.String[] args) {

        try {

            java.awt.Frame frame;

            frame = new java.awt.Frame();

            AWhenTillDateOrderVIPScreen aAWhenTillDateOrderVIPScreen;

            aAWhenTillDateOrderVIPScreen = new AWhenTillDateOrderVIPScreen();

            frame.add("Center", aAWhenTillDateOrderVIPScreen);

            frame.setSize(aAWhenTillDateOrderVIPScreen.getSize());

            frame.addWindowListener(new java.awt.event.WindowAdapter() {

                public void windowClosing(java.awt.event.WindowEvent e) {

                    System.exit(0);

                }

            });

            frame.show();

            // Insets are read after show() because they are zero until the frame is displayable.
            java.awt.Insets insets = frame.getInsets();

            frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);

            frame.setVisible(true);

        } catch (java.lang.Throwable exception) {

            System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");

            exception.printStackTrace(System.out);

        }

    }

    /**
     * Resets the panel's messages only; fields keep their values.
     */
    public void removeMessages() {

        getAWhenTillDateOrderVIPPanel1().resetMessage();

    }

    public void resize() {

        // Matches the screen to the panel's current size.
        this.setSize(getAWhenTillDateOrderVIPPanel1().getSize().width, getAWhenTillDateOrderVIPPanel1().getSize().height);

    }

    public void requestFocus() {

        getAWhenTillDateOrderVIPPanel1().requestFocus();

    }

    public void showScreen() {

        // Order matters: the base class shows the screen before the panel copies global values, so
        // the copied values are what the panel keeps.
        super.showScreen();

        getAWhenTillDateOrderVIPPanel1().copyFromGlobal();

    }
}
