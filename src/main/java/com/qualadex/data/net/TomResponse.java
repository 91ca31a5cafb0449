/*
 * Gson maps the three integer fields from the reply, and any key missing from the JSON leaves its
 * field at 0.
 */
package com.qualadex.data.net;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The generic JSON reply: {"success": 1, "close_to_border": 0, "error_code": 0}. Success is 1.
 */
public class TomResponse {

    @Expose
    @SerializedName("success")
    private int success;
    @Expose
    @SerializedName("close_to_border")
    private int closeToBorder;
    @Expose
    @SerializedName("error_code")
    private int errorCode;

    public TomResponse() {
    }

    /**
     * Only the exact value 1 counts as success, so 0, a missing key or a value such as 2 all give
     * false.
     */
    public boolean isSuccess() {
        return success == 1;
    }

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public int getCloseToBorder() {
        return closeToBorder;
    }

    public void setCloseToBorder(int closeToBorder) {
        this.closeToBorder = closeToBorder;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
