/*
 * Gson fills Data and Message by name; when the Data key is missing, Data keeps false, so that
 * response reads as not phantom.
 */
package com.torlanix.data.model.memberzone;

/**
 * Data is true for a phantom member, who is shown Message instead of the member data.
 */
public class PhantomMember {
	public boolean Data;
	public String Message;
}
