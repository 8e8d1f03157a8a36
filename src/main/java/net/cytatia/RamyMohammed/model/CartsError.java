/*
 * Wraps a list of CartError entries read from the JSON key result. The list stays null when that
 * key is absent.
 */
package net.cytatia.RamyMohammed.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this object succeeds only if the list and every CartError inside it are
 * serializable as well.
 */
public class CartsError implements Serializable {

    @SerializedName("result")
    @Expose
    private List<CartError> result = null;

    public CartsError()
    {

    }


    public List<CartError> getResult() {
        return result;
    }

    public void setResult(List<CartError> result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "CartsError{" +
                "result=" + result +
                '}';
    }
}
