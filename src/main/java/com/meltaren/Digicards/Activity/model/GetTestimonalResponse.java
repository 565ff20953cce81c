/*
 * Wraps the testimonial_data list of TestimonialDataItem and an int status. Gson fills both by
 * key, and the setters let a caller replace either one. A missing status key reads back as 0.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetTestimonalResponse {

    @SerializedName("status")
    private int status;

    @SerializedName("testimonial_data")
    private List<TestimonialDataItem> testimonialData;

    public void setTestimonialData(List<TestimonialDataItem> testimonialData){
        this.testimonialData = testimonialData;
    }

    public List<TestimonialDataItem> getTestimonialData(){
        return testimonialData;
    }

    public void setStatus(int status){
        this.status = status;
    }

    public int getStatus(){
        return status;
    }
}
