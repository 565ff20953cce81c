/*
 * Wraps a list of EmpDataItem records plus an int status; the list is null, not empty, when the
 * emp_data key is absent.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EmployeeListResponse {

	@SerializedName("emp_data")
	private List<EmpDataItem> empData;

	@SerializedName("status")
	private int status;

	public List<EmpDataItem> getEmpData(){
		return empData;
	}

	public int getStatus(){
		return status;
	}
}
