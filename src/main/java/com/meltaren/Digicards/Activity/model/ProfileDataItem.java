/*
 * Holds profile sections that Gson parses into lists of Object, exposed only through getters.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProfileDataItem{

	/**
	 * With Object as the element type, Gson turns each JSON object element into a map and each
	 * number into a Double. Callers must read fields by key and cast, and a missing section leaves
	 * its list null.
	 */
	@SerializedName("users_education")
	private List<Object> usersEducation;

	@SerializedName("users_experience")
	private List<Object> usersExperience;

	@SerializedName("users_testimonial")
	private List<Object> usersTestimonial;

	@SerializedName("skills_user_data")
	private List<Object> skillsUserData;

	@SerializedName("about_me_user_data")
	private List<Object> aboutMeUserData;

	public List<Object> getUsersEducation(){
		return usersEducation;
	}

	public List<Object> getUsersExperience(){
		return usersExperience;
	}

	public List<Object> getUsersTestimonial(){
		return usersTestimonial;
	}

	public List<Object> getSkillsUserData(){
		return skillsUserData;
	}

	public List<Object> getAboutMeUserData(){
		return aboutMeUserData;
	}
}
