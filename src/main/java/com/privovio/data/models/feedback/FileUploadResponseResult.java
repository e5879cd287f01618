/*
 * Response data that Gson fills from JSON: a file key, an upload endpoint, extra form fields, an
 * expire value, a feedback id and two callback strings. It is Serializable, so an instance can
 * travel through Java serialization as well.
 */
package com.privovio.data.models.feedback;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

public class FileUploadResponseResult implements Serializable {

    @SerializedName("log_file_key")
    public String log_file_key;

    @SerializedName("upload_endpoint")
    public String upload_endpoint;

    @SerializedName("expire")
    public int expire;

    @SerializedName("feedback_id")
    public String feedback_id;

    @SerializedName("succ_callback")
    public String succ_callback;

    /**
     * Gson leaves this null when the key is absent from the JSON, so callers must check it before
     * iterating.
     */
    @SerializedName("form_data")
    public HashMap<String, String> form_data;

    @SerializedName("fail_callback")
    public String fail_callback;

    /**
     * form_data is not included, so logged output shows only the scalar fields; the label reads
     * ResponseData rather than the class name.
     */
    @Override
    public String toString() {
        return "ResponseData{" +
                "log_file_key='" + log_file_key + '\'' +
                ", upload_endpoint='" + upload_endpoint + '\'' +
                ", expire=" + expire +
                ", feedback_id='" + feedback_id + '\'' +
                ", succ_callback='" + succ_callback + '\'' +
                ", fail_callback='" + fail_callback + '\'' +
                '}';
    }
}
