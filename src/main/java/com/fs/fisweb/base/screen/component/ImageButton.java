package com.fs.fisweb.base.screen.component;

import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.RenderingHints;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.net.URL;

/**
 * A button show the image.
 */
public class ImageButton extends java.awt.Canvas {
	//--- Field
	private String fieldImageFile = new String();
	private boolean fieldPressed = false;
	private Image image;
	/**
	 * One handler instance receives this button's mouse events and property changes and routes
	 * them to the private handlers below.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	protected transient ActionListener aActionListener = null;
	private boolean showHandCursor = true;
	private Color backColor = SystemColor.control;
	/**
	 * Lets setEnabled capture the enabled background only once, on its first call.
	 */
	private boolean first = true;
	private boolean fieldImageStretch = true;
  private boolean invisibleIfNoPic = false;
/**
 * ImageButton constructor comment.
 */
public ImageButton() {
	super();
	initialize();
}
/**
 * ImageButton constructor comment.
 * @param config java.awt.GraphicsConfiguration
 */
public ImageButton(GraphicsConfiguration config) {
	super(config);
	initialize();
}
/**
 * Used to construct a <code>Button</code> given a filename which returns
 * the button image.
 * filename - name of the image to display 
 */
public ImageButton(String fileName) {
	super();
	initialize();
	setImageFile(fileName);
}
/**
 * Used to construct a <code>Button</code> given a filename which returns
 * the button image.
 * filename - name of the image to display
 */
public ImageButton(String fileName,boolean showHand) {
	super();
	initialize();
	setShowHandCursor(showHand);
	setImageFile(fileName);
}
/**
 * Adds a listener for the button's action events.
 * @param newListener ActionListener The new ActionListener
 */
public void addActionListener(ActionListener newListener) {
	// AWTEventMulticaster chains the listeners. Adding to a null chain returns the new listener
	// itself.
	aActionListener = AWTEventMulticaster.add(aActionListener, newListener);
}
/**
 * Marks the button as pressed when the mouse is pressed on it.
 */
private void connEtoM1(MouseEvent event) {
	try {
		// setPressed fires a "pressed" property change, and the handler turns that change into a
		// repaint.
		this.setPressed(true);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Repaints the button when the pressed state changes.
 */
private void connEtoM3(PropertyChangeEvent evt) {
	try {
		this.repaint();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Passes the event to the registered action listeners.
 */
protected void fireActionPerformed(ActionEvent e) {
	if (aActionListener == null)
		return;
        aActionListener.actionPerformed(e);
}
/**
 * Returns the background color used when the button is enabled.
 * @return The back color.
 */
public Color getBackColor() {
	return this.backColor;
}
private static void getBuilderData() {
}
/**
 * Returns the current image.
 * @return java.awt.Image
 */
public Image getImage() { 
	return image;
}
/**
 * Return the image file.
 * @return java.lang.String
 */
public String getImageFile() {
	return fieldImageFile;
}
/**
 * Indicates whether the image is stretched to the button size.
 * @return boolean
 */
public boolean getImageStretch() {
	return fieldImageStretch;
}
/**
 * Returns the image size plus the border, or only the border without an image.
 * @return java.awt.Dimension
 */
public Dimension getPreferredSize() {
	// The 4 extra pixels are the 2-pixel border on each side that paint leaves around the image.
	// For example, a 32x24 image gives a 36x28 size.
	if (image != null)
		return new Dimension(image.getWidth(this)+4, image.getHeight(this)+4);
	else 
		return new Dimension(4, 4);
}
/**
 * Used to determine if the button has been pushed.
 * @return boolean True if the image button has been pushed.
 */
public boolean getPressed() {
	return fieldPressed;
}
/**
 * Exceptions are ignored.
 */
private void handleException(Throwable exception) {
}
public void imageButton_MouseEntered(MouseEvent mouseEvent) {
}
public void imageButton_MouseExited(MouseEvent mouseEvent) {
}
/**
 * Registers the mouse and property change listeners.
 */
private void initConnections() throws Exception {
	this.addMouseListener(ivjEventHandler);
	this.addPropertyChangeListener(ivjEventHandler);
}
/**  
 * Initializes the connection between the bean and the builder.
 */
private void initialize() {
	try {
		this.setName("ImageButton");
		this.setBackground(java.awt.SystemColor.control);
		this.setSize(82, 71);
		this.setCursor(new Cursor(Cursor.HAND_CURSOR));   
		initConnections();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Allow the image buttom can show or close by the file.
 * @return boolean
 */
public boolean isInvisibleIfNoPic() {
  return invisibleIfNoPic;
}
/**
 * Indicated to show the hand cursor on image or not.
 *
 */
public boolean isShowHandCursor() {
	return showHandCursor;
}
/**
 * Starts the application running in an application frame
 */
public static void main(String args[]) {
	try {
		// Create an instance of the test application
		Frame frame = new Frame();
		ImageButton aImageButton = new ImageButton();
		frame.add("Center", aImageButton);
		frame.setSize(aImageButton.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		// The frame is shown first so its insets are known, then enlarged so the client area keeps
		// the button's size.
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of sengtest.ImageButton");
		exception.printStackTrace(System.out);
	}
}
/**
 * Paints the button and image.
 */
public void paint(Graphics g) {
	g.setColor(getBackground());
	Dimension d  = getSize();
	g.fillRect(0, 0, d.width, d.height);
	// The border is drawn raised when not pressed and sunken when pressed. The width and height
	// are reduced by 1 so the right and bottom edges stay inside the component.
	g.draw3DRect(0, 0, d.width - 1, d.height - 1, !getPressed());
	if (image != null) {
		// Use high quality scaling.
		if (g instanceof Graphics2D)
			((Graphics2D) g).setRenderingHint(RenderingHints.KEY_INTERPOLATION,
                                        RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		// Stretch?
		if (getImageStretch())
			g.drawImage(image, 2, 2, d.width - 4, d.height - 4, this);
		else {
			//if the image is not stretch scale, make the image in center
			int x = (d.width - image.getWidth(this)) / 2; 
			g.drawImage(image, x, 0, this);
		}
		
	}
}
/*
 * When the mouse is released while the button is pressed and the mouse
 * pointer is inside the button, fire an action event.
 */
private void releasingMouse(MouseEvent event) {
	try {
		// An action fires only if the press started on this button and the release is inside its
		// bounds. Releasing outside cancels the click.
		try {
			if (this.getPressed() && contains(event.getX(), event.getY())) {
				fireActionPerformed( new ActionEvent(this, ActionEvent.ACTION_PERFORMED, ""));
			}
		} finally {
			// Always cleared, even when no action fired, so the button returns to its raised look.
			this.setPressed(false);
		}
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Removes a listener for the button's action events.
 * @param newListener ActionListener The listener to remove
 */
public  void removeActionListener(ActionListener newListener) {
	aActionListener = AWTEventMulticaster.remove(aActionListener, newListener);
}
/**
 * Focus requests are ignored.
 */
public void requestFocus() {

}
/**
 * Sets the background color used when the button is enabled.
 * @param newBackColor Color The new back color.
 */
public void setBackColor(Color newBackColor) {
	backColor = newBackColor;

}
/**
 * Greys out the button and shows the default cursor when disabled.
 */
public void setEnabled(boolean flag) {
	// The background at the first call becomes the enabled color. A color set earlier through
	// setBackColor is replaced here.
	if (first) { 
		backColor = getBackground();
		first = false;
	}
	if (flag == false) {
		// Disabled buttons use a fixed gray and the default cursor.
		setBackground(new Color(104, 104, 104));
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	} else {
		setBackground(backColor);
		setCursor(new Cursor(showHandCursor ? Cursor.HAND_CURSOR : Cursor.DEFAULT_CURSOR));
	}
	super.setEnabled(flag);
}
/**
 * Sets the image.
 * @param newImage The new value of the Image to be displayed.
 */
public void setImage(Image newImage) {
	image = newImage;
}
/**
 * Set the image file, loaded as a class path resource.
 * @param imageFile java.lang.String The new value of the ImageFile property.
 */
public void setImageFile(String imageFile) {
	this.fieldImageFile = imageFile;
	// The leading slash resolves the name from the class path root, not from this class's package.
	URL url = this.getClass().getResource("/"+imageFile);
	try {
		if (url != null) {
			this.image = getToolkit().getImage(url);
      if(this.image != null)  {
        MediaTracker tracker = new MediaTracker(this);
        tracker.addImage(this.image,0);
        try {
          // Blocks the caller until the image is loaded, so getPreferredSize and paint see real
          // dimensions. An interrupt ends the wait early.
          tracker.waitForAll();
        } catch ( InterruptedException e ) {
				}
			}
		} else if (isInvisibleIfNoPic()) {
      setVisible(false); //if can not get the picture, hide the image button
    }
	}
	catch (Exception ex) {
	}
}
/**
 * Sets whether the image is stretched to the button size.
 * @param imageStretch boolean
 */
public void setImageStretch(boolean imageStretch) {
	fieldImageStretch = imageStretch;
}
/**
 * Allow the image buttom can show or close by the file.
 * @param invisibleIfNoPic boolean
 */
public void setInvisibleIfNoPic(boolean invisibleIfNoPic) {
  this.invisibleIfNoPic = invisibleIfNoPic;
}
/**
 * Used to set whether or not the button has been pushed.
 * @param pressed flag.
 */
public void setPressed(boolean pressed) {
	boolean oldValue = this.fieldPressed;
	this.fieldPressed = pressed;
	// Component.firePropertyChange skips equal old and new values, so setting the same state
	// causes no repaint.
	firePropertyChange("pressed", new Boolean(oldValue), new Boolean(pressed));
}
/**
 * Used to set wether or not to show the hand cursor on the Image button.
 */
public void setShowHandCursor(boolean newShowHandCursor) {
	showHandCursor = newShowHandCursor;
	// Passing true does not reapply the hand cursor.
	if (showHandCursor == false) {
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		setBackground(backColor);
	}
}

public void setImageUrl(String imageUrl) {
	this.fieldImageFile = imageUrl;
	// Takes a full URL, not a class path name. If the URL is malformed, the error is logged and
	// the previous image is kept.
	if (imageUrl != null) {
        try {
			URL url = new URL(imageUrl);
			this.image = Toolkit.getDefaultToolkit().createImage(url);
        } catch (Exception ex) {
                System.out.println("Error : cann't file Image("+imageUrl+")");
                ex.printStackTrace();
        }
        if (this.image != null) {
			MediaTracker tracker = new MediaTracker(this);
			tracker.addImage(this.image,0);
			try {
				tracker.waitForAll();
			} catch ( InterruptedException e ) {
			}
        }
	} else if (isInvisibleIfNoPic()) {
      setVisible(false); //if can not get the picture, hide the image button
	}

}

class IvjEventHandler implements java.awt.event.MouseListener, java.beans.PropertyChangeListener {
	public void mouseClicked(MouseEvent e) {}
	public void mouseEntered(MouseEvent e) {}
	public void mouseExited(MouseEvent e) {}
	public void mousePressed(MouseEvent e) {
		if (e.getSource() == ImageButton.this)
			connEtoM1(e);
	}
	public void mouseReleased(MouseEvent e) {
		if (e.getSource() == ImageButton.this)
			releasingMouse(e);
	}
	public void propertyChange(PropertyChangeEvent evt) {
		// Only "pressed" changes repaint. Other bound properties of this button are ignored.
		if (evt.getSource() == ImageButton.this && (evt.getPropertyName().equals("pressed")))
			connEtoM3(evt);
	}
}
}
