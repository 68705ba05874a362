/*
 * Holds one row as an ID plus its list of ColMgnt entries; the list stays null until assigned.
 */
package com.si.urbanMoon.utils;

import java.util.ArrayList;

public class RowMgnt {

	public String ID;

	public ArrayList<ColMgnt> colmgntArray;

	public void print() {
		try {
			for (int j = 0; j < this.colmgntArray.size(); j++) {
				ColMgnt colmgnt = colmgntArray.get(j);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
