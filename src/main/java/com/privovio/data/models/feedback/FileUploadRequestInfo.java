/*
 * Request data that Gson serializes under the snake_case names in each annotation: a file's MD5,
 * size, feedback type and note. The constructor sets only these four, while type, from_type and
 * is_log_file keep their field defaults.
 */
package com.privovio.data.models.feedback;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FileUploadRequestInfo implements Serializable {

    @SerializedName("log_file_md5")
    public String log_file_md5;

    @SerializedName("feedback_type")
    public String feedback_type;

    @SerializedName("log_file_size")
    public long log_file_size;

    @SerializedName("note")
    public String  note;

    /**
     * The constructor never sets type, from_type or is_log_file, so every instance carries 66, 22
     * and true unless a caller overwrites these public fields.
     */
    @SerializedName("type")
    public int type = 66;

    @SerializedName("from_type")
    public int from_type = 22;

    @SerializedName("is_log_file")
    public boolean is_log_file = true;


    public FileUploadRequestInfo(
                                 String log_file_md5, String feedback_type, long log_file_size, String note) {
        this.feedback_type = feedback_type;
        this.log_file_md5 = log_file_md5;
        this.log_file_size = log_file_size;
        this.note = note;
    }

}
