/*
 * Holds two package-private flags, startTr and endTr, both starting false.
 */
package com.selrotra.platform.ui.tags.form;

public class FormItemLayout {
	boolean startTr = false;
	boolean endTr = false;
}
