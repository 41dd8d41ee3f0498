package com.mivibex.qianziwen;

/**
 * Holds a label and its text, with no checks on either.
 */
public final class LabeledText {

	/** a label that identifies the text */
	String label;

	/** the text */
	String value;

}
