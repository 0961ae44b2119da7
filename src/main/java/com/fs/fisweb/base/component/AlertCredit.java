package com.fs.fisweb.base.component;

import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.Parameter;

import java.awt.Toolkit;
import java.io.File;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;

 /**
  * Alert whose repeating sound runs while a nested on/off count is above zero. The sound style is
  * read once, in the constructor, from the IFIS screen properties, and falls back to 2 if the
  * parameter is absent.
  */
 public class AlertCredit {
	 private static AlertCredit pThis;
	 private int sAlert;
/***
 * trang thai va y nghia cua tham so ApproveAlertSoundStyle
 *	0 : khong co am thanh					
 *	1 : tieng beep
 *	2 : am thanh		(default)
 *	3 : ket hop tieng beep va am thanh	
 ***/
	 // gia tri mac dinh cua ApproveAlertSoundStyle
private int scrApproveAlertSoundStyle = 2;
				
/* cac hang khai bao cho ApproveAlertSoundStyle*/
public static final String _IFIS_SCR_NAME = "IFIS";
public static final String _SCR_APPROVE_ALERT_SOUND_STYLE = "ApproveAlertSoundStyle";
//trang thai khong co am thanh
public static final int _APPROVE_ALERT_SOUND_STYLE_NO_SOUND = 0;
//am thanh la tieng BEEP
public static final int _APPROVE_ALERT_SOUND_STYLE_BEEP = 1;
//am thanh la mot doan nhan ngan
public static final int _APPROVE_ALERT_SOUND_STYLE_SPEAK_SOUND = 2;
//ket hop ca 2 thu
public static final int _APPROVE_ALERT_SOUND_STYLE_BEEP_AND_SPEAK_SOUND = 3;

/**
 * With start true, the clip plays once and then loops back 4 more times, so it is heard 5 times in
 * all. With false, the clip is stopped only if it is running. Failures, including a clip that
 * never opened, are only logged.
 */
private void audioLoop(boolean start) {
	if (start == true) {
		try{
			creditAlertClip.setFramePosition(0);
			creditAlertClip.loop(4);
		}catch(Exception _e1){
			IFisSystem.println("AlertNeedApprove: Exception while set looping.");
			IFisSystem.println(_e1);
		}
	} else {
		try {
			if (creditAlertClip.isRunning()) creditAlertClip.stop();
		}catch(Exception _e1){
			IFisSystem.println("AlertNeedApprove: Exception while stop looping.");
			IFisSystem.println(_e1);
		}
	}
}
/**
 * Same as audioLoop, except that the clip repeats until audioLoop2(false) stops it.
 */
private void audioLoop2(boolean start) {
	if (start == true) {
		try{
			creditAlertClip.loop(Clip.LOOP_CONTINUOUSLY);
		}catch(Exception _e1){
			IFisSystem.println("AlertNeedApprove: Exception while set looping.");
			IFisSystem.println(_e1);
		}
	} else {
		try {
			if (creditAlertClip.isRunning()) creditAlertClip.stop();
		}catch(Exception _e1){
			IFisSystem.println("AlertNeedApprove: Exception while stop looping.");
			IFisSystem.println(_e1);
		}
	}
}

	static public void beep() {
		Toolkit.getDefaultToolkit().beep();
	}

	//1. audio
	//2. thread beep trigger-repeated
	private Clip creditAlertClip = null;
	/**
	 * The sound file is found relative to the working directory. A failed load is only logged, and
	 * the sound style is still read afterwards.
	 */
	public AlertCredit() {
		try {
			File f = new File(System.getProperty("user.dir") + "/sound/CreditAlert.au");
			AudioInputStream audioIS = AudioSystem.getAudioInputStream(f);
			try {
				creditAlertClip = AudioSystem.getClip();
				creditAlertClip.open(audioIS);
			} finally {
				audioIS.close();
			}
	    } catch (Exception e) {
	    	IFisSystem.println(e);
	    }
		// doc tham so ApproveAlertSoundStyle

		this.scrApproveAlertSoundStyle = 
		Parameter.getParameterInt(
			MappingScreen.getPropertiesScreen(_IFIS_SCR_NAME),
			_SCR_APPROVE_ALERT_SOUND_STYLE, scrApproveAlertSoundStyle);
	}
	
		/*	thread tien qua
		*	dung de moc tien qua cho sound (beep)
		*	moi 3s lam mot viec
		*/
		private class ThreadBeep extends Thread {
			/**
			 * Checked only between beeps. After setLooped the thread ends when its current 3000 ms
			 * sleep is over, and it gives no further beep.
			 */
			private volatile boolean uLooped;
			public ThreadBeep(){
				super();
			}
			public void setLooped(){ 
				uLooped=true;				
			}
			public void run() {
				while( !uLooped ) {
					beep(); 
					try { sleep(3000); } catch( Exception er) {}
				}
			}
		}
		// bienthe ThreadBeep
		private ThreadBeep pBeepThread;
		public static final int _TIME_PERIOD = 3000; // milisec
	
	/**
	 * Creates the shared instance lazily, on the first call.
	 */
	public static AlertCredit getInstance() {
		if (pThis == null) {
			pThis = new AlertCredit();
		}
		return pThis;
	}

	/**
	 * Calls are counted and must come in on/off pairs. Sound starts only when the count goes from
	 * 0 to 1, and stops only when it goes from 1 to 0. For example, on, on, off leaves the count
	 * at 1 and the sound playing. With style 0 or an unknown style the count still changes, but
	 * nothing plays.
	 */
	public synchronized void setAlert(boolean onOff) {
		if (onOff) {
			if (sAlert == 0) {
				if(scrApproveAlertSoundStyle == _APPROVE_ALERT_SOUND_STYLE_BEEP) {
					// bat dau moc tien
					this.threadBeepLoop();
				} else if(scrApproveAlertSoundStyle == _APPROVE_ALERT_SOUND_STYLE_BEEP_AND_SPEAK_SOUND) { 
					// bat dau moc tien
					this.threadBeepLoop(); 
					// bat dau am thanh
					this.audioLoop2(true);
				} else if(scrApproveAlertSoundStyle == _APPROVE_ALERT_SOUND_STYLE_SPEAK_SOUND) { 
					// bat dau am thanh
					this.audioLoop2(true);
				}
			}			
			sAlert++;
		} else {
			// Both the clip and the beep thread are stopped whatever the style. Stopping a part
			// that never started does nothing.
			if (sAlert == 1) {
				this.audioLoop2(false);
				this.threadBeepStop();
			}
			sAlert--;
		} 
	}
	//bao nhanh mot lan
	public void setAlertOneTime() { 
		try {
			// Skipped while a counted alert is active, so a one-shot never cuts into the looping
			// sound.
			if (sAlert != 0) return;
			if(scrApproveAlertSoundStyle == _APPROVE_ALERT_SOUND_STYLE_BEEP) {
				beep();
			} else if(scrApproveAlertSoundStyle == _APPROVE_ALERT_SOUND_STYLE_BEEP_AND_SPEAK_SOUND) {
				beep();
				// The clip is stopped before loop(4) is issued, and audioLoop rewinds it to the
				// start, so playback begins from the first frame.
				audioLoop(false);
				audioLoop(true);		 
			} else if(scrApproveAlertSoundStyle == _APPROVE_ALERT_SOUND_STYLE_SPEAK_SOUND) {
				audioLoop(false);
				audioLoop(true);
			}
		}catch (Exception e) {
			IFisSystem.println("AlertNeedApprove: Exception setAlertOneTime.");
			IFisSystem.println(e);
		}
	}
	//Mot thread dung de cho khoang cach, moi thread cho khoang 3 giay
	private void threadBeepLoop(){
		// Only one beep thread exists at a time. A second start is ignored.
		if(pBeepThread != null) return;
		pBeepThread = new ThreadBeep();
		pBeepThread.start();
	}
	//dung cai thread ve
	private void threadBeepStop() {
		if(pBeepThread != null) { 
			pBeepThread.setLooped();
			// The reference is cleared at once, so a new thread can start while the old one is
			// still in its last sleep.
			pBeepThread = null;
		}
	}	
		
}
