package net.cytatia.RamyMohammed.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Categories {
    /**
     * The JSON key result fills the field cats. getResult and setResult follow the key, not the
     * field name.
     */
    @SerializedName("result")
    @Expose
    private List<Category> cats = null;
    /**
     * Boxed, so it stays null when absent, and unboxing it then throws.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;

    public List<Category> getResult() {
        return cats;
    }

    public void setResult(List<Category> cats) {
        this.cats = cats;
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
