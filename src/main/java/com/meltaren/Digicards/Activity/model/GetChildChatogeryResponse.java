/*
 * Wraps the child_category_data list of ChildCategoryDataItem and an int status. Gson fills both
 * by key, and the setters let a caller substitute either one. Status stays 0 when its key is
 * absent, so a 0 can mean either a sent zero or a missing key.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetChildChatogeryResponse {

    @SerializedName("child_category_data")
    private List<ChildCategoryDataItem> childCategoryData;

    @SerializedName("status")
    private int status;

    public void setChildCategoryData(List<ChildCategoryDataItem> childCategoryData) {
        this.childCategoryData = childCategoryData;
    }

    public List<ChildCategoryDataItem> getChildCategoryData() {
        return childCategoryData;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
