/*
 * Nurse and patient ids held as an immutable value built through its builder; isValid tells
 * whether both are present.
 */
package me.garrotor.app.model;

import android.text.TextUtils;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class NursingCredentialsData {

  public static Builder builder() {
    return new AutoValue_NursingCredentialsData.Builder();
  }

  public abstract String getNurseID();

  public abstract String getPatientID();

  /**
   * Both ids given: the credentials may be accepted offline, pending the server's answer.
   */
  public boolean isValid() {
    // TextUtils.isEmpty counts an empty string as missing, so a nurse id of "N1" with a patient id
    // of "" is not valid.
    return !TextUtils.isEmpty(getNurseID()) && !TextUtils.isEmpty(getPatientID());
  }

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder nurseID(String nurseID);
    public abstract Builder patientID(String patientID);
    public abstract NursingCredentialsData build();
  }
}
