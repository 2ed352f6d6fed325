/*
 * Holds one text field that Gson fills from the summary object of a reply.
 */
package com.sollevel.finace.model;

public class Summary {
	public String text;

	public String getText() {
		return text;
	}
}
