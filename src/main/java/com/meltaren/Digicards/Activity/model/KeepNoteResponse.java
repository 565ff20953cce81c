/*
 * Without annotations, Gson maps the JSON keys status and note_data straight to these field names.
 */
package com.meltaren.Digicards.Activity.model;

import java.util.List;

public class KeepNoteResponse {

    private int status;

    private List<NoteDataItem> note_data;

    public List<NoteDataItem> getNoteData() {
        return note_data;
    }

    public int getStatus() {
        return status;
    }
}
