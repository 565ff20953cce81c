/*
 * Maps one subscription record from JSON through Gson, with getters only, so an instance cannot be
 * changed through its methods once parsed. Amounts, dates and the validity are all Strings taken
 * as sent, and a missing key makes its getter return null.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

public class SubscriptionDetailsItem{

	@SerializedName("renewal_amount")
	private String renewalAmount;

	@SerializedName("end_date")
	private String endDate;

	@SerializedName("description")
	private String description;

	/**
	 * start_date and end_date are stored as separate raw strings and are compared nowhere in this
	 * class.
	 */
	@SerializedName("start_date")
	private String startDate;

	@SerializedName("subscr_plan_id")
	private String subscrPlanId;

	@SerializedName("package_name")
	private String packageName;

	@SerializedName("package_amount")
	private String packageAmount;

	@SerializedName("package_validity")
	private String packageValidity;

	public String getRenewalAmount(){
		return renewalAmount;
	}

	public String getEndDate(){
		return endDate;
	}

	public String getPackageValidity(){
		return packageValidity;
	}

	public String getSubscrPlanId(){
		return subscrPlanId;
	}

	public String getPackageAmount(){
		return packageAmount;
	}

	public String getPackageName(){
		return packageName;
	}

	public String getDescription(){
		return description;
	}

	public String getStartDate(){
		return startDate;
	}
}
