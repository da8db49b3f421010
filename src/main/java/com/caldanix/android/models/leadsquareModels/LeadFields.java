/*
 * Pairs a schema name with a value, which Gson writes or reads under the SchemaName and Value
 * keys.
 */
package com.caldanix.android.models.leadsquareModels;

import com.google.gson.annotations.SerializedName;

public class LeadFields {
    @SerializedName(value = "Value")
    private String value;

    @SerializedName(value = "SchemaName")
    private String schema_name;

    /**
     * The schema name comes first in the arguments, though the value field is declared first.
     */
    public LeadFields(String schema_name, String value) {
        this.value = value;
        this.schema_name = schema_name;
    }

    public String getSchema_name() {
        return schema_name;
    }

    public String getValue() {
        return value;
    }

    public void setSchema_name(String schema_name) {
        this.schema_name = schema_name;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
