/*
 * Mutable holder that wraps one piece of dialog text.
 */
package com.syvazo.ui.dialog;

public class DialogText {

	public String text;

	public DialogText(String text) {
		this.text = text;
	}
}
