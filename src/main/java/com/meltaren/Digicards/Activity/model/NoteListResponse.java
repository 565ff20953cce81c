/*
 * Gson parses this reply: "note_data" becomes a list of NoteDataItem and "status" an int, which
 * defaults to 0 when absent.
 */
package com.meltaren.Digicards.Activity.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NoteListResponse{

	@SerializedName("note_data")
	private List<NoteDataItem> noteData;

	@SerializedName("status")
	private int status;

	public List<NoteDataItem> getNoteData(){
		return noteData;
	}

	public int getStatus(){
		return status;
	}
}
