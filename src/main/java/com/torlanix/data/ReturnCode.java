/*
 * Names the server's return codes; valueOf on any other code string throws
 * IllegalArgumentException.
 */
package com.torlanix.data;

/**
 * Server return codes: API0001 is success; API0003 comes with a message for the member.
 */
public enum ReturnCode {
	API0001,
	API0003
}
