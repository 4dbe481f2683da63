/*
 * Gson target for one page of statement entries. A caller pages through the statement by following
 * nextPageUrl until it is null.
 */
package jallefen.android.models.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Entries of one statement page. nextPageUrl is null on the last page.
 */
public class UserAccountDetailsModel implements Serializable {

    /**
     * The list itself is null when "data" is absent, not empty, so callers check before iterating.
     */
    @SerializedName("data")
    @Expose
    private List<UserAccountEntryModel> data;
    @SerializedName("next_page_url")
    @Expose
    private String nextPageUrl;

    public List<UserAccountEntryModel> getData() {
        return data;
    }

    public String getNextPageUrl() {
        return nextPageUrl;
    }
}
