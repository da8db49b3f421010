/*
 * Describes one activity record for Gson to write or read as JSON, mapping snake_case Java fields
 * onto capitalized keys such as ActivityDateTime and RelatedProspectId, with a list of LeadFields
 * entries nested under Fields.
 */
package com.caldanix.android.models.leadsquareModels;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CaptureActivity{


    /**
     * Kept as a String, so no date format is applied here; the JSON carries exactly the text a
     * caller sets.
     */
    @SerializedName(value = "ActivityDateTime")
    private String activity_datetime;

    @SerializedName(value = "ActivityEvent")
    private int activity_event;

    @SerializedName(value = "ActivityNote")
    private String activity_note;

    /**
     * Each entry serializes as an object with SchemaName and Value keys; a null list leaves the
     * Fields key out of Gson's default output.
     */
    @SerializedName(value = "Fields")
    private List<LeadFields> fields;

    @SerializedName(value = "RelatedProspectId")
    private String related_id;

    public String getActivity_datetime() {
        return activity_datetime;
    }

    public int getActivity_event() {
        return activity_event;
    }

    public String getActivity_note() {
        return activity_note;
    }

    public List<LeadFields> getFields() {
        return fields;
    }

    public String getRelated_id() {
        return related_id;
    }

    public void setActivity_datetime(String activity_datetime) {
        this.activity_datetime = activity_datetime;
    }

    public void setActivity_event(int activity_event) {
        this.activity_event = activity_event;
    }

    public void setActivity_note(String activity_note) {
        this.activity_note = activity_note;
    }

    public void setFields(List<LeadFields> fields) {
        this.fields = fields;
    }

    public void setRelated_id(String related_id) {
        this.related_id = related_id;
    }
}
