package com.pritabex.utils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.HashMap;
import java.util.Set;

/**
 * Reads the values of a drug and its alternatives and stores them in a HashMap
 * for easy retrieval
 * 
 */
public class ReadDrugMap {

	private HashMap<String, String> drugMap = new HashMap<String, String>();

	public ReadDrugMap() {
		readDrugMap();
	}

	/**
	 * Read the alternatives of a drug and stores them in a HashMap
	 */
	private void readDrugMap() {
		try {
			// Path is relative to the working directory of the running process.
			BufferedReader r = new BufferedReader(new FileReader("./Drugs.txt"));
			for (String str = r.readLine(); str != null; str = r.readLine()) {

				// Tab-separated; only the first two fields count, shorter lines are skipped, and a
				// repeated drug name keeps the last line's alternative.
				String[] fields = str.split("\t");
				if (fields.length >= 2) {
					drugMap.put(fields[0].toLowerCase().trim(), fields[1].toLowerCase().trim());
				}
			}
			r.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public HashMap<String,String> getDrugMap(){
		// Returns the map itself, so changes by a caller show in this instance.
		return this.drugMap;
	}
	 
	public static void main(String args[]){
		ReadDrugMap rdm = new ReadDrugMap();
		HashMap hm = rdm.getDrugMap();
		Set<String> keySet  = hm.keySet();
		for (String drug : keySet){
			System.out.println(drug + " : " + hm.get(drug));
		}
	}

}
