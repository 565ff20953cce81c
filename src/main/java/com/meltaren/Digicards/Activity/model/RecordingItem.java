package com.meltaren.Digicards.Activity.model;

/**
 * One voice note kept in saved_recording_table: its name, the recorded file, its length in
 * milliseconds, when it was added, and the lead or inquiry it belongs to (the other id is "").
 */
public class RecordingItem {

    private String name;
    private String filePath;
    private long length;
    private long time;
    private String lead_id;
    private String inquiry_id;

    public RecordingItem(String name, String filePath, long length, long time, String lead_id, String inquiry_id) {
        this.name = name;
        this.filePath = filePath;
        this.length = length;
        this.time = time;
        this.lead_id = lead_id;
        this.inquiry_id = inquiry_id;
    }

    public String getName() {
        return name;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getLength() {
        return length;
    }

    public long getTime() {
        return time;
    }

    public String getLead_id() {
        return lead_id;
    }

    public String getInquiry_id() {
        return inquiry_id;
    }
}
