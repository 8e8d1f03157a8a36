/*
 * Holds one photo's id, secret, server, farm and title, which Gson reads from keys of the same
 * names.
 */
package net.cytatia.RamyMohammed.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one photo of the search reply.
 */
public class TaskPhoto {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("secret")
    @Expose
    private String secret;

    @SerializedName("server")
    @Expose
    private String server;

    /**
     * farm is a boxed Integer while id, secret and server are text. A missing farm is null and
     * throws on unboxing.
     */
    @SerializedName("farm")
    @Expose
    private Integer farm;

    @SerializedName("title")
    @Expose
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * secret, server and farm are read-only here.
     */
    public String getSecret() {
        return secret;
    }

    public String getServer() {
        return server;
    }

    public Integer getFarm() {
        return farm;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
