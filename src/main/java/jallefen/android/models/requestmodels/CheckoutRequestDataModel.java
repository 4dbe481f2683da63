/*
 * Gson-mapped bean for a checkout request: each field is a String tied to its JSON key through
 * @SerializedName, and @Expose keeps it in the output when Gson is built to require that
 * annotation. Amounts, the date and the wallet flag are all strings, so any number or boolean
 * parsing happens outside this class. Callers fill fields through setters; the class enforces no
 * required field, and an unset field stays null, which Gson leaves out by default. Serializable
 * lets an instance travel in an Intent or Bundle.
 */
package jallefen.android.models.requestmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CheckoutRequestDataModel implements Serializable {

    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("actorId")
    @Expose
    private String actorId;
    @SerializedName("WishFor")
    @Expose
    private String wishFor;
    @SerializedName("WishFrom")
    @Expose
    private String wishFrom;
    @SerializedName("InstructionVideo")
    @Expose
    private String  instructionVideo;
    @SerializedName("VideoAmount")
    @Expose
    private String  videoAmount;
    /**
     * Date kept as a preformatted string; no format is checked here.
     */
    @SerializedName("OnDate")
    @Expose
    private String  onDate;
    @SerializedName("starVideo")
    @Expose
    private String  starVideo;
    @SerializedName("InstagramHandle")
    @Expose
    private String  instagramHandle;
    @SerializedName("InstructionLike")
    @Expose
    private String  instructionLike;
    @SerializedName("InstaAmount")
    @Expose
    private String  instaAmount;
    @SerializedName("starInsta")
    @Expose
    private String  starInsta;
    /**
     * Passed through as given; this class neither creates nor validates it.
     */
    @SerializedName("transactionNumber")
    @Expose
    private String  transactionNumber;
    /**
     * A String, not a boolean, so it serializes as a JSON string rather than as true or false.
     */
    @SerializedName("isWalletAmountSelected")
    @Expose
    private String  isWalletAmountSelected;
    /**
     * totalAmount, walletAmount and the other amounts are independent strings; nothing here checks
     * that they add up.
     */
    @SerializedName("totalAmount")
    @Expose
    private String  totalAmount;

    @SerializedName("walletAmount")
    @Expose
    private String  walletAmount;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getActorId() {
        return actorId;
    }

    public void setActorId(String actorId) {
        this.actorId = actorId;
    }

    public String getWishFor() {
        return wishFor;
    }

    public void setWishFor(String wishFor) {
        this.wishFor = wishFor;
    }

    public String getWishFrom() {
        return wishFrom;
    }

    public void setWishFrom(String wishFrom) {
        this.wishFrom = wishFrom;
    }

    public String getInstructionVideo() {
        return instructionVideo;
    }

    public void setInstructionVideo(String instructionVideo) {
        this.instructionVideo = instructionVideo;
    }

    public String getVideoAmount() {
        return videoAmount;
    }

    public void setVideoAmount(String videoAmount) {
        this.videoAmount = videoAmount;
    }

    public String getOnDate() {
        return onDate;
    }

    public void setOnDate(String onDate) {
        this.onDate = onDate;
    }

    public String getStarVideo() {
        return starVideo;
    }

    public void setStarVideo(String starVideo) {
        this.starVideo = starVideo;
    }

    public String getInstagramHandle() {
        return instagramHandle;
    }

    public void setInstagramHandle(String instagramHandle) {
        this.instagramHandle = instagramHandle;
    }

    public String getInstructionLike() {
        return instructionLike;
    }

    public void setInstructionLike(String instructionLike) {
        this.instructionLike = instructionLike;
    }

    public String getInstaAmount() {
        return instaAmount;
    }

    public void setInstaAmount(String instaAmount) {
        this.instaAmount = instaAmount;
    }

    public String getStarInsta() {
        return starInsta;
    }

    public void setStarInsta(String starInsta) {
        this.starInsta = starInsta;
    }

    public String getTransactionNumber() {
        return transactionNumber;
    }

    public void setTransactionNumber(String transactionNumber) {
        this.transactionNumber = transactionNumber;
    }

    public String getIsWalletAmountSelected() {
        return isWalletAmountSelected;
    }

    public void setIsWalletAmountSelected(String isWalletAmountSelected) {
        this.isWalletAmountSelected = isWalletAmountSelected;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getWalletAmount() {
        return walletAmount;
    }

    public void setWalletAmount(String walletAmount) {
        this.walletAmount = walletAmount;
    }
}
