package com.pritabex.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

/**
 * Keeps the last indexed id between runs in a checkpoint file
 */
public class FileUtil {

	/**
	 * @param path -- the checkpoint file
	 * @return the id stored in the file, "0" before the first run
	 */
	public static String getPrevNewsId(String path) {
		String prevId = "0";
		try {
			File file = new File(path);
			if (file.exists()) {
				BufferedReader in = new BufferedReader(new FileReader(file));
				String line = in.readLine();
				if (line != null && !line.trim().equals("")) {
					prevId = line.trim();
				}
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return prevId;
	}

	/**
	 * @param id -- the last indexed id
	 * @param path -- the checkpoint file
	 */
	public static void writePrevNewsId(int id, String path) {
		try {
			FileWriter out = new FileWriter(path);
			out.write(String.valueOf(id));
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
