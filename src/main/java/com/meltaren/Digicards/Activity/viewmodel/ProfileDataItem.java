/*
 * Groups the profile sections of a card (about me, skills, education, experience, testimonials) as
 * untyped lists parsed by Gson.
 */
package com.meltaren.Digicards.Activity.viewmodel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class ProfileDataItem {

    /**
     * Each list is declared as List<Object>, so Gson fills it with its generic map objects, not
     * AboutMeUserDataItem, SkillsUserDataItem or the other typed items. Callers receive key-value
     * maps and read entries by JSON key, such as skill_name.
     */
    @SerializedName("about_me_user_data")
    private List<Object> aboutMeUserData;

    @SerializedName("skills_user_data")
    private List<Object> skillsUserData;

    @SerializedName("users_education")
    private List<Object> usersEducation;

    @SerializedName("users_experience")
    private List<Object> usersExperience;

    @SerializedName("users_testimonial")
    private List<Object> usersTestimonial;

    public List<Object> getUsersEducation() {
        return usersEducation;
    }

    public List<Object> getUsersExperience() {
        return usersExperience;
    }


    public List<Object> getUsersTestimonial() {
        return usersTestimonial;
    }


    public List<Object> getSkillsUserData() {
        return skillsUserData;
    }


    public List<Object> getAboutMeUserData() {
        return aboutMeUserData;
    }
}
