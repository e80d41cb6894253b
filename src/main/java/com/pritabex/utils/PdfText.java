/*
 * Returns the trimmed lines of the file <PDF_DATA>/<newsId>.txt, or the empty string if it is
 * missing or unreadable.
 */
package com.pritabex.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public class PdfText {

	public static String getPdfText(int newsId) {
		String pdfText = "";
		File file;
		BufferedReader in;
		try {
			file = new File(SolrUtils.PDF_DATA + File.separator + newsId
					+ ".txt");
			if (file.exists()) {
				in = new BufferedReader(new FileReader(file));
				String line = null;

				for (line = in.readLine(); line != null; line = in.readLine()) {
					// Trimming the total before each append drops blank lines: a, empty, b give
					// a\nb.
					pdfText = pdfText.trim() + "\n" + line.trim();
				}
				in.close();
				return pdfText;
			}

		}

		catch (Exception e) {
			e.printStackTrace();
		}
		return pdfText;
	}
}
