/*
 * Wraps a wallet summary from JSON: an int totalBalance, String totals for debit and credit, a
 * message, a text status and the wallet_log list of WalletLogItem entries.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WallerbalanceResponse{

	/**
	 * Only totalBalance is an int: a fractional JSON value such as 10.5 makes Gson fail the parse,
	 * and a missing key gives 0.
	 */
	@SerializedName("totalBalance")
	private int totalBalance;

	@SerializedName("wallet_log")
	private List<WalletLogItem> walletLog;

	@SerializedName("msg")
	private String msg;

	@SerializedName("totalDebit")
	private String totalDebit;

	@SerializedName("totalCredit")
	private String totalCredit;

	@SerializedName("status")
	private String status;

	public String getMsg() {
		return msg;
	}

	public List<WalletLogItem> getWalletLog(){
		return walletLog;
	}

	public String getTotalCredit(){
		return totalCredit;
	}

	public int getTotalBalance(){
		return totalBalance;
	}

	public String getTotalDebit(){
		return totalDebit;
	}

	public String getStatus(){
		return status;
	}
}
