package com.fs.fisweb.utils;

public class FieldsList {

	/**
	*	method : count fields in string
	*	@param : s
	*	@param : delim
	*	@return : number of fields
	*/
	private static int fieldCount(String s, char delim){

		int  st     = 0, i;
		int  ed     = 0;
		boolean cont   = true;

		/*
		** Loop for counting fields
		*/

		for(i=0; cont==true; i++){

			/* Get end of next field */
			ed = s.indexOf(delim, st);

			/* No delimiter found so must be last field */
			if(ed == -1){
				cont = false;
			}else{
				st = ed + 1;
			}
		}

		return(i);
	}

	/**
	 * Cuts fixed-width fields in order. Once a width runs past the end, that field and all later
	 * ones stay null. E.g. "ABCDE" with {2,2,2} gives "AB", "CD", null.
	 */
	public static String[] fieldsList(String s, int[] fieldLen){
		int noField = fieldLen.length;
		String[] result = new String[noField];

		int l = s.length();
		int st = 0;
		int ed = 0;

		for(int i=0; i<noField; i++){
			ed = st + fieldLen[i];

			if(ed > l){
				break;
			}

			result[i] = s.substring(st, ed);
			st = ed;
		}

		return result;
	}
	
	
	/**
	*	@param : s
	*	@param : delim
	*	@return list of field from string
	*/
	public static String[] list(String s, char delim){

		// Empty fields, including leading and trailing ones, become "". E.g. ",a," gives "", "a",
		// "".
		int  fc, st = 0, i;
		int  ed;
		String[] result;
		boolean   cont = true;

		/*
		** Now split the string into fields
		*/

		fc = fieldCount(s, delim);

		result = new String[fc];

		/*
		** Loop for creating fields
		*/

		for(i=0; cont == true; i++){

		/*
		** Get end of next field
		*/

		ed = s.indexOf(delim, st);

		/*
		** No delimiter found so must be last field
		*/

		if(ed == -1){
			cont = false;
			ed = s.length();
		}

		/*
		** Check for null field
		*/

		if(st == ed){
			result[i] = "";
		}else{
			result[i] = s.substring(st, ed);
		}


		st = ed + 1;
		}

		/*
		** Return results
		*/

		return(result);
	
	}

	/**
	*	Split string into field list with restricted output
	*	@param : s - source
	*	@param : delim
	*	@param : count - max field return
	*	@return field list
	*/
	public static String[] list(String s, char delim, int count){

		// A zero or negative count yields an empty array.
		if(count <= 0){
			return(new String[0]);
		}

		int  fc, st = 0, i;
		int  ed;
		String[] result;
		boolean   cont = true;

		fc = fieldCount(s, delim);

		if(fc > count){
				fc = count;
		}

		result = new String[fc];

		// Stops after count fields, and the rest of the string is dropped. E.g. "a,b,c" with count
		// 2 gives "a", "b".
		for(i=0; cont == true; ){
			ed = s.indexOf(delim, st);

			if(ed == -1){
				cont = false;
				ed = s.length();
			}

			if(st == ed){
				result[i] = "";
			}else{
				result[i] = s.substring(st, ed);
			}

			st = ed + 1;
			i++;
			if(i >= fc){
				cont = false;
			}
		}

		return(result);
	}
}
