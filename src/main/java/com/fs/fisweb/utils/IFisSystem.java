/*
 * Logs messages and throwables to the console and to log files. print and println stamp text with
 * the applet's current time and pass it to write, which appends to a daily console log named after
 * the applet's run version. printerr goes through writeErr, which keeps one error log per weekday
 * folder and restarts it when the date on its first line is not today. Every method is
 * synchronized on the class, so entries from different threads do not interleave.
 */
package com.fs.fisweb.utils;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.applet.MainFrame;
import com.fs.fisweb.base.MsgManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Here is adding some method for checking log
 * */
public class IFisSystem{

	public synchronized static void print(Object o){
		try{
			String sTime = String.valueOf(MainApplet.getTimeCurrent());
			// Left-pads the time to six digits and splits it as hh:mm:ss, so 93015 becomes 093015
			// and then 09:30:15. A value longer than six digits makes substring throw and ends in
			// the catch.
			sTime = "000000".substring(sTime.length()) + sTime;
			sTime = sTime.substring(0, 2) + ":" + sTime.substring(2,4) + ":" + sTime.substring(4);
			// Throwables go to stderr as stack traces and are logged with no timestamp. Other
			// objects are echoed with no time or newline and logged with the time followed by a
			// tab.
			if(o instanceof Exception || o instanceof Throwable){
				if(o instanceof Exception){
					Exception e = (Exception) o;
					e.printStackTrace();
				}else{
					Throwable t = (Throwable) o;
					t.printStackTrace();
				}				
				write(o, false);
			}
			else{
				System.out.print(o.toString());
				write(sTime + "\t" + o.toString(), false);
			}				
		}catch(Exception e){
			println("Catch Exception in IFisSystem : print " + o.toString());
		}		
	}

	public synchronized static void println(Object o){
		try{
			String sTime = String.valueOf(MainApplet.getTimeCurrent());
			sTime = "000000".substring(sTime.length()) + sTime;
			sTime = sTime.substring(0, 2) + ":" + sTime.substring(2,4) + ":" + sTime.substring(4);
			if(o instanceof Exception || o instanceof Throwable){
				if(o instanceof Exception){
					Exception e = (Exception) o;
					e.printStackTrace();
				}else{
					Throwable t = (Throwable) o;
					t.printStackTrace();
				}				
				write(o, true);
			}
			else{
				// Unlike print, the console line here carries the time and ends with a newline.
				System.out.println(sTime + " " + o.toString());
				write(sTime + "\t" + o.toString(), true);
			}				
		}catch(Exception e){
			System.out.println("Catch Exception in IFisSystem : print " + o.toString());
		}
	}

	/**
	 * Appends one entry to user.dir/iFISTmp/iFIS_Console_<type>_<yyyy-MM-dd>.log, so a new file
	 * starts each day. Nothing is written until MsgManager exists and has an applet.
	 */
	public synchronized static void write(Object o, boolean newLine){
		GregorianCalendar g = new GregorianCalendar();
		Date date = g.getTime();
		final SimpleDateFormat sp = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		final String formatDate = sp.format(date);
		try{
			String path = System.getProperty("user.dir") + "/iFISTmp";
			File f = new File(path);
			if(!f.exists())
				f.mkdir();
			if (!MsgManager.isMsgMExist()) return;
			if (MsgManager.getInstance().getApplet() == null) {
				System.out.println("Applet is null");
				return;
			}
			String type = "T";
			if (MsgManager.getInstance().getApplet().getRunVersion().equalsIgnoreCase("INVESTOR")) type = "I";
			else if (MsgManager.getInstance().getApplet().getRunVersion().equalsIgnoreCase("INVESTOR_VIP")) type = "V";
			
			path = path + "/iFIS_Console_" + type + "_" + formatDate + ".log";
			FileOutputStream fos = null;
			DataOutputStream dos = null;
			try{
				fos = new FileOutputStream(path, true);
				dos = new DataOutputStream(fos);
				BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(dos));
				if(o instanceof Exception || o instanceof Throwable){
					// An autoflushing PrintWriter over the same buffered writer puts the full
					// stack trace into the file.
					PrintWriter p = new PrintWriter(bw, true);
					if(o instanceof Exception){
						Exception e = (Exception) o;
						
						e.printStackTrace(p);
					}else{
						Throwable t = (Throwable) o;
						t.printStackTrace(p);
					}
				}else{					
					String text = o.toString();
					bw.write(text);
					if(newLine)
						bw.newLine();
				}
				bw.flush();
				bw.close();
				dos.close();
				fos.close();
			}catch(Exception e){
				System.out.println("exception in write : ");
			}

		}catch(Exception e){
			System.out.println("Catch Exception in write : IFisSystem");
			e.printStackTrace();
		}
	}	

	/**
	 * Writes the message only to the error log, tagged with the time and with screenName between
	 * ** markers, and always ends it with a newline. Throwables also print their stack trace to
	 * stderr.
	 */
	public synchronized static void printerr(String screenName, Object o){
		try{
			String sTime = String.valueOf(MainApplet.getTimeCurrent());
			sTime = "000000".substring(sTime.length()) + sTime;
			sTime = sTime.substring(0, 2) + ":" + sTime.substring(2,4) + ":" + sTime.substring(4);
			if(o instanceof Exception || o instanceof Throwable){
				if(o instanceof Exception){
					Exception e = (Exception) o;
					e.printStackTrace();
				}else{
					Throwable t = (Throwable) o;
					t.printStackTrace();
				}				
				writeErr(o, true);
			}
			else{
				writeErr(sTime + " ** " + screenName + " ** " + o.toString(), true);
			}
		}catch(Exception e){
			System.out.println("Catch Exception in IFisSystem : printerr " + o.toString());
		}
	}

	public synchronized static void writeErr(Object o, boolean newLine){
		String[] arrDayOfWeek = { "SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT" };
		GregorianCalendar g = new GregorianCalendar();
	    // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the array
	    // and picks the log/<DAY> folder.
	    String strDayOfWeek = arrDayOfWeek[g.get(Calendar.DAY_OF_WEEK) - 1];

	    String strLogFile = System.getProperty("user.dir") + "/IFIS_app_freewill/log/" + strDayOfWeek + "/iFIS.log";
	    final SimpleDateFormat sp = new SimpleDateFormat("dd-MM-yyyy");
	    final String formatDate = sp.format(g.getTime());
	    int p = strLogFile.lastIndexOf(".");
	    // When MainFrame reports a current log name, it is inserted before the extension. On a
	    // Monday with the name A, the file becomes log/MON/iFIS_MON_A.log.
	    if(p >= 0 && MainFrame.getCurrentLog() != null && MainFrame.getCurrentLog().length() > 0)
	    	strLogFile = strLogFile.substring(0, p) + "_" + strDayOfWeek + "_" + MainFrame.getCurrentLog() + strLogFile.substring(p);
	    File f = new File(strLogFile);
	    try{
	    	FileOutputStream fos = null;
	    	DataOutputStream dos = null;
	    	BufferedWriter bw = null;
	    	if(f.exists()){
	    		try{
	    			FileReader fr = new FileReader(f);
		    		BufferedReader br = new BufferedReader(fr);
		    		String str = "";
		    		// The first line of an existing file holds its start date in dd-MM-yyyy. If
		    		// that date is today, the entry is appended. A different date or a blank first
		    		// line truncates the file and writes today's date first, so each weekday file
		    		// keeps only its latest day.
		    		str = br.readLine();
		    		if(str != null && !str.trim().equalsIgnoreCase("")){
		    			// The reader is closed before the same file is reopened for writing, and
		    			// that reopening may truncate it.
		    			br.close();
			    		fr.close();
			    		if(str.trim().equalsIgnoreCase(formatDate))	{
			    			fos = new FileOutputStream(f, true); 
		    				dos = new DataOutputStream(fos);
		    				bw = new BufferedWriter(new OutputStreamWriter(dos));
			    		}else{
			    			fos = new FileOutputStream(f, false); 
		    				dos = new DataOutputStream(fos);
		    				bw = new BufferedWriter(new OutputStreamWriter(dos));
		    				bw.write(formatDate);
		    				bw.newLine();
			    		}
		    		}else{
		    			br.close();
		    			fos = new FileOutputStream(f, false);
	    				dos = new DataOutputStream(fos);
	    				bw = new BufferedWriter(new OutputStreamWriter(dos));
	    				bw.write(formatDate);
	    				bw.newLine();
		    		}
		    		if(o instanceof Exception || o instanceof Throwable){
		    			PrintWriter pw = new PrintWriter(bw, true);
		    			if(o instanceof Exception){
		    				Exception e = (Exception) o;
		    				e.printStackTrace(pw);
		    			}else{
		    				Throwable t = (Throwable) o;
		    				t.printStackTrace(pw);
		    			}
		    		}else{					
		    			String text = o.toString();
		    			bw.write(text);
		    			if(newLine)
		    				bw.newLine();
		    		}
	    		}catch(Exception ex){
	    			ex.printStackTrace();
	    		}
	    		
	    	}
	    	// This branch runs only when the file was absent at the start, because the branch
	    	// above leaves the file in place. It creates any missing folders and writes the date
	    	// header before the entry, using toString even for throwables.
	    	if(!f.exists()){
	    		try{
	    			p = strLogFile.lastIndexOf("/");
					if(p >= 0){
						File dir = new File(strLogFile.substring(0, p));
						if(!dir.exists())
							dir.mkdirs();
					}
	    			fos = new FileOutputStream(f, true); 
					dos = new DataOutputStream(fos);
					bw = new BufferedWriter(new OutputStreamWriter(dos));
					bw.write(formatDate);
					bw.newLine();		
					String text = o.toString();
					bw.write(text);
					if(newLine)
						bw.newLine();
	    		}catch(Exception ex){
	    			ex.printStackTrace();
	    		}
	    	}
	    	bw.flush();
			bw.close();
			dos.close();
			fos.close();
	    }catch(IOException e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Logs through println only when log_2fa is true; otherwise the text is dropped.
	 */
	public static synchronized void println(String text, boolean log_2fa)
	{
	    if (log_2fa){
	    	println(text);
	    }
	}
}
