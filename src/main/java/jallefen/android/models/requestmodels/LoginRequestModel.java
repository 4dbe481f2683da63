package jallefen.android.models.requestmodels;

import java.io.Serializable;

/**
 * This class is used to hold Login/register details
 */
public class LoginRequestModel implements Serializable {
  /**
   * Values are fixed at construction; the class has no getters or setters.
   */
  private String emailId;
  private String password;

  public LoginRequestModel(String emailId, String password) {
    this.emailId = emailId;
    this.password = password;
  }
}
