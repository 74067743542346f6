/*
 * Reads a single value from an XML file bundled in the app's assets.
 */
package com.gartavia.utils;

import android.content.Context;

import org.w3c.dom.NodeList;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

public class JuHeXmlTools {
	/** The text of element key in the asset file, or "" when either is missing. */
	public static String readXmlMsg(Context context, String file, String key) {
		// The file is opened and parsed again on every call. Any failure, such as a missing asset
		// or malformed XML, is caught and returns "".
		try (InputStream in = context.getAssets().open(file)) {
			NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName(key);
			// Only the first matching element counts, wherever it sits in the tree, and its text
			// includes that of any nested elements.
			return nodes.getLength() > 0 ? nodes.item(0).getTextContent() : "";
		} catch (Exception e) {
			return "";
		}
	}
}
