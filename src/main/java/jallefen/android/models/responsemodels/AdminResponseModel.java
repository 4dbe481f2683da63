/*
 * Gson wrapper around the JSON object under "company", read through getCompany, which returns null
 * when that key is absent.
 */
package jallefen.android.models.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdminResponseModel implements Serializable{
    @SerializedName("company")
    @Expose
    private AdminDetailsModel company;

    public AdminDetailsModel getCompany() {
        return company;
    }

    public void setCompany(AdminDetailsModel company) {
        this.company = company;
    }


}
