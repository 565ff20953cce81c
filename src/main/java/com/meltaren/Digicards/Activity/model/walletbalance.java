/*
 * Holds one int read from the w_balance key; a missing key leaves 0.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

public class walletbalance{

	@SerializedName("w_balance")
	private int wBalance;

	public int getWBalance(){
		return wBalance;
	}
}
