/*
 * Holds one table as an ID, a PK value and its list of RowMgnt rows; the list stays null until
 * assigned.
 */
package com.si.urbanMoon.utils;

import java.util.ArrayList;

public class TableMgnt {

	public String ID;

	public String PK;

	public ArrayList<RowMgnt> rowmgntArray;

	public void print() {
		try {
			for (int j = 0; j < this.rowmgntArray.size(); j++) {
				RowMgnt rowmgnt = rowmgntArray.get(j);
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
