/*
 * Sliding menu panel with a thin toggle button at the bottom and a row of menu buttons built from
 * the "menu" properties screen. The constructor calls loadMenu first, so numBtn is known when
 * initComponent builds the buttons through loadConfigButton. Clicking the toggle sets the step
 * direction from the panel's current y and starts a 10 ms timer. The timer moves the panel by that
 * step between -40 and 0 and swaps the arrow icon at each end. Each menu button's click passes its
 * configured value to mainApp.generateFuncKey.
 */
package com.fs.fisweb.applet;

import com.fs.fisweb.base.component.MappingScreen;
import com.fs.fisweb.base.component.PropertiesScreen;
import com.fs.fisweb.utils.Parameter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.Timer;

public class JPanelFade extends JPanel {

	private static final long serialVersionUID = 8829382214936931201L;
	Timer t, tFade;
	/**
	 * Pixels moved per timer tick: +2 slides down towards 0, -2 slides up towards -40.
	 */
	int yLocationCal = 2;
	/**
	 * Current y of the panel; it starts hidden at -40 and the timer keeps it within -40 to 0.
	 */
	int yLocation = -40;
	int width = 500;

	private ArrayList<String> listNameBtn;
	private ArrayList<String> listValueBtn;
	private ArrayList<JButton> listBtn;
	private ImpActionBtn eventBtn;

	private static final String MENU_KEY_COUNT = "MENUCOUNT";

	private MainApplet mainApp;

	private MainFrame fMain;

	private PropertiesScreen pScr;

	// var
	private int numBtn;

	// panel
	private JPanel panelButton;

	public JPanelFade(MainApplet app, MainFrame f) {
		super();
		mainApp = app;
		fMain = f;

		loadMenu();
		initComponent();
	}

	protected void initComponent() {
		this.setOpaque(true);

		// slides the panel in or out by yLocationCal per tick
		t = new Timer(10, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				yLocation += yLocationCal;
				// Clamps at either end and stops the timer; sliding up from 0 passes -40 and stops
				// on the next tick at -42, which is reset to -40.
				if (yLocation >= 0) {
					yLocation = 0;
					btnToggle.setIcon(icnUp);
					t.stop();
				} else if (yLocation < -40) {
					yLocation = -40;
					btnToggle.setIcon(icnDown);
					t.stop();
				}
				// Each tick revalidates every child, and the children of child panels, before the
				// panel is moved.
				for (int i = 0; i < getComponentCount(); i++) {
					getComponent(i).validate();
					if (getComponent(i) instanceof JPanel) {
						JPanel pBtn = ((JPanel) getComponent(i));

						for (int j = 0; j < pBtn.getComponentCount(); j++) {
							pBtn.getComponent(j).validate();
						}
					}
				}
				setLocation(0, yLocation);
				repaint();
				validate();
			}

		});

		setLayout(new BorderLayout(0, 0));

		// toggle Button
		btnToggle = new JButton();
		btnToggle.setIcon(icnDown);
		btnToggle.setFocusable(false);
		btnToggle.setPreferredSize(new Dimension(200, 10));
		btnToggle.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// At y <= -40 the step becomes +2 and at y >= 0 it becomes -2; between them the
				// step keeps its current value.
				if (getLocation().getY() <= -40) {
					yLocationCal = 2;
				} else if (getLocation().getY() >= 0) {
					yLocationCal = -2;
				}

				t.start();
			}
		});

		// panelButton
		panelButton = new JPanel();
		panelButton.setName("panelButton");
		Color rgb = new Color(154, 154, 154);
		panelButton.setBackground(rgb);

		FlowLayout fLayout = new FlowLayout();
		fLayout.setHgap(0);
		panelButton.setLayout(fLayout);

		loadConfigButton();

		add(btnToggle, BorderLayout.SOUTH);
		add(panelButton, BorderLayout.CENTER);

	}

	/**
	 * Instance field initializers run before the constructor body, so these icons exist when
	 * initComponent uses them; the paths are relative to the working directory.
	 */
	private Icon icnDown = new ImageIcon("./images/nav_down.png");
	private Icon icnUp = new ImageIcon("./images/nav_up.png");
	private JButton btnToggle;

	/* control buttons */
	public class ImpActionBtn implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// listValueBtn is appended together with listBtn, so the clicked button's index also
			// gives its value.
			if (listBtn.contains(e.getSource())) {
				for (int i = 0; i < listBtn.size(); i++) {
					if (listBtn.get(i) == e.getSource()) {
						mainApp.generateFuncKey(listValueBtn.get(i));
						mainApp.validate();
					}
				}
			}
		}
	}

	private void loadConfigButton() {
		// properties screen
		pScr = MappingScreen.getPropertiesScreen("menu");

		listBtn = new ArrayList<JButton>();
		listNameBtn = new ArrayList<String>();
		listValueBtn = new ArrayList<String>();

		// With a count of zero or less the lists stay empty and no menu buttons are added.
		if (numBtn <= 0) {
			return;
		}
		this.eventBtn = new ImpActionBtn();
		for (int i = 0; i < numBtn; i++) {
			// Reads MENU0 to MENU(numBtn-1); a missing key defaults to "0" and is skipped, as is
			// an empty value.
			String menus = Parameter.getParameterString(pScr, "MENU" + i, "0");
			if (!menus.equals("0") && !menus.equals("")) {
				// entry format: name|value
				String[] val = menus.split("\\|");

				// Only entries that split into exactly two parts are used, e.g. A|B gives a button
				// labelled A that sends B.
				if (val.length == 2) {
					listNameBtn.add(val[0]);
					listValueBtn.add(val[1]);
					JButton b = new JButton(val[0]);
					b.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
					b.setPreferredSize(new Dimension(80, 25));
					b.setMargin(new Insets(0, 0, 0, 0));
					panelButton.add(b);
					b.addActionListener(this.eventBtn);
					listBtn.add(b);
				}
			}
		}
	}

	public void loadMenu() {
		// properties screen
		PropertiesScreen pScr = MappingScreen
				.getPropertiesScreen("menu");
		// get number of btns
		String countMenu = Parameter.getParameterString(pScr, MENU_KEY_COUNT,
				"0");
		// Integer.parseInt throws NumberFormatException when MENUCOUNT is not a whole number; a
		// missing key gives 0.
		setNumBtn(Integer.parseInt(countMenu));
	}

	public void setNumBtn(int numBtn) {
		this.numBtn = numBtn;
	}

	public int getNumBtn() {
		return this.numBtn;
	}

	public void setBounds(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);

	}
}
