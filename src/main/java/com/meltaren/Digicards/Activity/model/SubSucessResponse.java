/*
 * Holds an int status and a msg parsed from JSON; with no annotations, Gson matches the JSON keys
 * to the field names directly.
 */
package com.meltaren.Digicards.Activity.model;

public class SubSucessResponse{

	private int status;
	private String msg;

	public String getMsg() {
		return msg;
	}

	public int getStatus(){
		return status;
	}
}
