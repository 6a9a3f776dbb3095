/*
 * Gson fills these fields by their exact capitalized names, so they must match the JSON keys. Data
 * stays an untyped JsonElement, so it accepts any shape.
 */
package com.torlanix.data.model;

import com.google.gson.JsonElement;

/**
 * The server's response envelope. Data is kept as the server sent it, so what is shown and saved
 * is the server's answer.
 */
public class ApiResponse {
	public String ReturnCode;
	public String Message;
	public JsonElement Data;
}
