/*
 * Maps one template entry from JSON through Gson, with a setter and a getter for each of its five
 * String fields and a toString for logging.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

public class TemplatelistItem{

	@SerializedName("added_date")
	private String addedDate;

	@SerializedName("template_id")
	private String templateId;

	@SerializedName("message")
	private String message;

	/**
	 * is_user is kept as the text the JSON sends, not as a boolean.
	 */
	@SerializedName("is_user")
	private String isUser;

	@SerializedName("subject")
	private String subject;


	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setAddedDate(String addedDate){
		this.addedDate = addedDate;
	}

	public String getAddedDate(){
		return addedDate;
	}

	public void setTemplateId(String templateId){
		this.templateId = templateId;
	}

	public String getTemplateId(){
		return templateId;
	}

	public void setMessage(String message){
		this.message = message;
	}

	public String getMessage(){
		return message;
	}

	public void setIsUser(String isUser){
		this.isUser = isUser;
	}

	public String getIsUser(){
		return isUser;
	}

	/**
	 * Joins four fields in a fixed order: addedDate, templateId, message and isUser; subject is
	 * not printed. With templateId "7" and the rest null, this gives TemplatelistItem{added_date =
	 * 'null',template_id = '7',message = 'null',is_user = 'null'}.
	 */
	@Override
 	public String toString(){
		return 
			"TemplatelistItem{" + 
			"added_date = '" + addedDate + '\'' + 
			",template_id = '" + templateId + '\'' + 
			",message = '" + message + '\'' + 
			",is_user = '" + isUser + '\'' + 
			"}";
		}
}
