/*
 * Wraps the color_code_data list of ColorCodeDataItem and an int status. Both can only be read
 * once Gson fills them, and the list is null if its key is absent.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetColorCodeResponse {

    @SerializedName("color_code_data")
    private List<ColorCodeDataItem> colorCodeData;

    @SerializedName("status")
    private int status;

    public List<ColorCodeDataItem> getColorCodeData(){
        return colorCodeData;
    }

    public int getStatus(){
        return status;
    }
}
