/*
 * Caches investor and trader user records by key and tells observers each time a record is added
 * or an existing one is updated. A lookup that misses sends an A_9 request through MsgManager,
 * with user type 'C' for investors or 'T' for traders, and returns null. The record can then be
 * returned only after addAccount or addTrader has stored it under that key. clearList drops both
 * tables, so no other method may be called on the instance afterwards.
 */
package com.fs.fisweb.order.data;

import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.data.InvestorUser;
import com.fs.fisweb.base.data.TraderUser;
import com.fs.fisweb.order.msg.order_web.A_9;

import java.util.Hashtable;
import java.util.Observable;

public class UserList extends Observable{

	/**
	 * Holds InvestorUser values and traderList holds TraderUser values; the casts in the getters
	 * rely on the add methods only storing those types.
	 */
	private Hashtable accountList=new Hashtable();
	private Hashtable traderList=new Hashtable();

	public static final int TYPE_ACCOUNT=1;
	public static final int TYPE_TRADER=2;

	/**
	 * put replaces any record already stored under the key, and observers are still notified, with
	 * no argument.
	 */
	public void addAccount(String key,InvestorUser inv){
		accountList.put(key,inv);
		this.setChanged();
		this.notifyObservers();
	}

	public void addTrader(String key,TraderUser trd){
		traderList.put(key,trd);
		this.setChanged();
		this.notifyObservers();
	}

	public void clearList(){
		traderList=null;
		accountList=null;
	}


	/**
	 * Every call for a key that is still missing sends another request.
	 */
	public InvestorUser getInvestorUser(String key){
		if (!accountList.containsKey(key)){
			A_9 msg= new A_9();
			msg.setUserType('C');
			msg.setUserID(key);
			MsgManager.getInstance().send(msg.getMsg());
			return null;
		}
		else
			return (InvestorUser) accountList.get(key);
	}

	public TraderUser getTraderUser(String key){

		if (!traderList.containsKey(key)){
			A_9 msg= new A_9();
			msg.setUserType('T');
			msg.setUserID(key);
			MsgManager.getInstance().send(msg.getMsg());
			return null;
		}
		else
			return (TraderUser) traderList.get(key);
	}

	/**
	 * Returns false without notifying observers or sending a request when the key is absent.
	 */
	public boolean updateInvestorUser(String key,String accName){
			if (accountList.containsKey(key)){
				((InvestorUser)accountList.get(key)).setAccName(accName);
				this.setChanged();
				this.notifyObservers();
				return true;
			}
			else
				return false;
	}

	public boolean updateTraderUser(String key,String aoName){

			if (traderList.containsKey(key)){
				((TraderUser)traderList.get(key)).setAoName(aoName);
				this.setChanged();
				this.notifyObservers();
				return true;
			}
			else
				return false;
	}


}
