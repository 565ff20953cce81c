/*
 * Gson wrapper for a dashboard reply: the DashboardDataItem entries under "dashboard_data" and an
 * integer status. The data arrives as a list even when it holds a single user's entry, so callers
 * index into it.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DashboardResponse {

    @SerializedName("dashboard_data")
    private List<DashboardDataItem> dashboardData;

    @SerializedName("status")
    private int status;

    public void setDashboardData(List<DashboardDataItem> dashboardData) {
        this.dashboardData = dashboardData;
    }

    public List<DashboardDataItem> getDashboardData() {
        return dashboardData;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
