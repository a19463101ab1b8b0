package com.syvazo.utils;

/**
 * Utility class to handle cases that multiple output is needed. Declare label and number when you
 * need to output both.
 *
 */
public class NumberedLabel {

	/**
	 * An empty not usable NumberedLabel instance.
	 */
	public static final NumberedLabel EMPTY = new NumberedLabel();
	
	/**
	 * Integer.MIN_VALUE is what EMPTY holds, with a null label. The public constructor always
	 * overwrites both fields.
	 */
	public int number = Integer.MIN_VALUE;

	public String label;

	private NumberedLabel() {
		/** the empty one */
	}

	/**
	 * Creates a new NumberedLabel object, and initializes the number and label member with the
	 * given values. Input of labelId is not necessary it is used as an extra indicator to identify
	 * the object reference it self by the given string resource identifier.
	 *
	 * @param number the number output.
	 * @param label the label output.
	 * @param labelId the string resource id for the object identified. (not necessary)
	 */
	public NumberedLabel(int number, String label, String labelId) {
		this.number = number;
		this.label = label;
	}

}
