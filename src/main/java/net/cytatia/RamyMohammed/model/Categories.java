/*
 * Deserialized category response: a list of Category entries under result, plus a flag under
 * success.
 */
package net.cytatia.RamyMohammed.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Categories {
    /**
     * null when the key is absent.
     */
    @SerializedName("result")
    @Expose
    private List<Category> result = null;
    /**
     * A boxed Boolean, so a missing success key leaves null. Unboxing it in a condition then
     * throws NullPointerException.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;

    public List<Category> getResult() {
        return result;
    }

    public void setResult(List<Category> result) {
        this.result = result;
    }
    public Boolean getSuccess()
    {
        return success;
    }
    public void setSuccess(Boolean success)
    {
        this.success=success;
    }

}
