package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

public class NoteDataItem {

	@SerializedName("note_title")
	private String note_title;

	/**
	 * The note body is HTML from the rich text editor.
	 */
	@SerializedName("note")
	private String note;

	@SerializedName("added_date")
	private String added_date;

	public String getNote_title(){
		return note_title;
	}

	public String getNote(){
		return note;
	}

	public String getAdded_date(){
		return added_date;
	}
}
