/*
 * Holds one screen's parameters as a list of ParamScreen name/value pairs and looks up a value by
 * name. The query is uppercased before the comparison, so lookups match the uppercase names that
 * MappingScreen stores.
 */
package com.fs.fisweb.base.component;

import java.util.Vector;

public class PropertiesScreen {
	
	/**
	 * Stays null after the no-argument constructor and must be set before getParameter is called.
	 */
	public Vector parameter;
	
	/**
	* PropertiesScreen.
	* ##############################################################
	*/	
	public PropertiesScreen() {}
	
	/**
	* ##############################################################
	* PropertiesScreen
	* @param param Vector
	* ##############################################################
	*/
	public PropertiesScreen(Vector param) {
		this.parameter=param;
	}
	
	/**
	* ##############################################################
	* getParameter
	* @param param String
	* @return String
	* ##############################################################
	*/
	public String getParameter(String param) {
		String compareParam = null;
		String result = null;

		// The first matching entry wins. The result is null both when no entry matches and when
		// the matching entry's value is null.
		param = param.toUpperCase();

		for (int i=0;i<parameter.size();i++)
		{
			compareParam = ((ParamScreen) parameter.elementAt(i)).getName();
			if (param.equals(compareParam))
			{
				result = ((ParamScreen) parameter.elementAt(i)).getValue();
				break;
			}
		}
		return result;
	}
}
