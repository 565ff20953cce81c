/*
 * One testimonial on a card: the quoted person's name, tag line and image path, plus the message.
 * Each field is bound by Gson to its snake_case key and can also be set from code.
 */
package com.meltaren.Digicards.Activity.viewmodel;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class UsersTestimonialItem {

    /**
     * Holds the image path as sent, and loading the picture is up to whoever reads it.
     */
    @SerializedName("testimonial_image")
    private String testimonialImage;

    /**
     * The fields are declared in a different order from the accessors. This has no effect, because
     * Gson binds each value by its key.
     */
    @SerializedName("message")
    private String message;

    @SerializedName("testimonial_name")
    private String testimonialName;

    @SerializedName("tag_line")
    private String tagLine;

    public void setTestimonialImage(String testimonialImage) {
        this.testimonialImage = testimonialImage;
    }

    public String getTestimonialImage() {
        return testimonialImage;
    }

    public void setTestimonialName(String testimonialName) {
        this.testimonialName = testimonialName;
    }

    public String getTestimonialName() {
        return testimonialName;
    }

    public void setTagLine(String tagLine) {
        this.tagLine = tagLine;
    }

    public String getTagLine() {
        return tagLine;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
