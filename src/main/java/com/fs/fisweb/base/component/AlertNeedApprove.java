package com.fs.fisweb.base.component;

import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.Parameter;

import java.awt.Toolkit;
import java.io.File;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;

 /**
  * Alert whose repeating sound lasts while a nested on/off count is above zero. The style is read
  * once, in the constructor, from the IFIS screen properties. The default is 2.
  */
 public class AlertNeedApprove {
	 private static AlertNeedApprove pThis;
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
 * With start true, the clip loops back 4 times after the first play, 5 plays in total. With false,
 * it is stopped only if running. Errors, such as a clip that failed to open, are only logged.
 */
private void audioLoop(boolean start) {
	if (start) {
		try{
			approveClip.setFramePosition(0);
			approveClip.loop(4);
		}catch(Exception _e1){
			IFisSystem.println("AlertNeedApprove: Exception while set looping.");
			IFisSystem.println(_e1);
		}
	} else {
		try {
			if (approveClip.isRunning()) approveClip.stop();
		}catch(Exception _e1){
			IFisSystem.println("AlertNeedApprove: Exception while stop looping.");
			IFisSystem.println(_e1);
		}
	}
}
/**
 * Loops without end until called with false.
 */
private void audioLoop2(boolean start) {
	if (start) {
		try{
			approveClip.loop(Clip.LOOP_CONTINUOUSLY);
		}catch(Exception _e1){
			IFisSystem.println("AlertNeedApprove: Exception while set looping.");
			IFisSystem.println(_e1);
		}
	} else {
		try {
			if (approveClip.isRunning()) approveClip.stop();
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
	private Clip approveClip = null;
	/**
	 * The path is relative to the working directory. A load failure is logged, and the style
	 * parameter is read anyway.
	 */
	public AlertNeedApprove() {
		try {
			File f = new File(System.getProperty("user.dir") + "/sound/needapprove.au");
			AudioInputStream audioIS = AudioSystem.getAudioInputStream(f);
			try {
				approveClip = AudioSystem.getClip();
				approveClip.open(audioIS);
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
			 * Read only after each sleep. Once set, the thread exits within 3000 ms and does not
			 * beep again.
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
	 * The single instance is created on the first call.
	 */
	public static AlertNeedApprove getInstance() {
		if (pThis == null) {
			pThis = new AlertNeedApprove();
		}
		return pThis;
	}

	/**
	 * Nested count. Only the 0 to 1 step starts sound, and only the 1 to 0 step stops it. For
	 * example, on, on, off leaves count 1 and the sound continuing. Style 0 or other values only
	 * move the count.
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
			// Stops the clip and the beep thread regardless of style. Either part being idle is
			// harmless here.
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
			// No one-shot while a counted alert runs, so the loop is not interrupted.
			if (sAlert != 0) return;
			if(scrApproveAlertSoundStyle == _APPROVE_ALERT_SOUND_STYLE_BEEP) {
				beep();
			} else if(scrApproveAlertSoundStyle == _APPROVE_ALERT_SOUND_STYLE_BEEP_AND_SPEAK_SOUND) {
				beep();
				// Stopping first, then audioLoop rewinds it, so loop(4) plays from the start.
				audioLoop(false);
				audioLoop(true);		 
			} else if(scrApproveAlertSoundStyle == _APPROVE_ALERT_SOUND_STYLE_SPEAK_SOUND) {
				audioLoop(false);
				audioLoop(true);
			}
		}catch (Exception _ex) {
			IFisSystem.println("AlertNeedApprove: Exception setAlertOneTime.");
			IFisSystem.println(_ex);
		}
	}
	//Mot thread dung de cho khoang cach, moi thread cho khoang 3 giay
	private void threadBeepLoop(){
		// A running beep thread is reused rather than doubled.
		if(pBeepThread != null) return;
		pBeepThread = new ThreadBeep();
		pBeepThread.start();
	}
	//dung cai thread ve
	private void threadBeepStop() {
		if(pBeepThread != null) { 
			pBeepThread.setLooped();
			// Cleared immediately. The old thread may still finish its last sleep after a new one
			// starts.
			pBeepThread = null;
		}
	}	
		
}
