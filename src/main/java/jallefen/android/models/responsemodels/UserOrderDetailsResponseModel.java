/*
 * Order-list response: a "code" kept as a String, unlike the numeric status of the other response
 * models, and an "orderList" array parsed into OrderItemDetails.
 */
package jallefen.android.models.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UserOrderDetailsResponseModel implements Serializable {

    @SerializedName("code")
    @Expose
    private String code;
    /**
     * Left null, not empty, when the response has no orderList key.
     */
    @SerializedName("orderList")
    @Expose
    private List<OrderItemDetails> orderItemDetails = null;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<OrderItemDetails> getOrderItemDetails() {
        return orderItemDetails;
    }

    public void setOrderItemDetails(List<OrderItemDetails> orderItemDetails) {
        this.orderItemDetails = orderItemDetails;
    }
}
