/*
 * Immutable pair of nurseID and patientID strings, created through the nested Builder, whose build
 * method rejects the pair if either value is missing. Because both fields are therefore never
 * null, equals and hashCode call methods on them directly, with no null checks.
 */
package me.garrotor.app.model;

final class AutoValue_NursingCredentialsData extends NursingCredentialsData {

  private final String nurseID;
  private final String patientID;

  private AutoValue_NursingCredentialsData(
      String nurseID,
      String patientID) {
    this.nurseID = nurseID;
    this.patientID = patientID;
  }

  @Override
  public String getNurseID() {
    return nurseID;
  }

  @Override
  public String getPatientID() {
    return patientID;
  }

  @Override
  public String toString() {
    return "NursingCredentialsData{"
        + "nurseID=" + nurseID + ", "
        + "patientID=" + patientID
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof NursingCredentialsData) {
      NursingCredentialsData that = (NursingCredentialsData) o;
      // Both strings are compared with String.equals against the other object's getters, so any
      // NursingCredentialsData with matching strings is equal.
      return this.nurseID.equals(that.getNurseID())
           && this.patientID.equals(that.getPatientID());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same multiply-by-1000003-then-XOR scheme over the two strings, in the order equals
    // compares them.
    int h = 1;
    h *= 1000003;
    h ^= this.nurseID.hashCode();
    h *= 1000003;
    h ^= this.patientID.hashCode();
    return h;
  }

  static final class Builder extends NursingCredentialsData.Builder {
    private String nurseID;
    private String patientID;
    Builder() {
    }
    /**
     * Copies both values from an existing instance, so build succeeds unless a setter later passes
     * null.
     */
    Builder(NursingCredentialsData source) {
      this.nurseID = source.getNurseID();
      this.patientID = source.getPatientID();
    }
    @Override
    public NursingCredentialsData.Builder nurseID(String nurseID) {
      this.nurseID = nurseID;
      return this;
    }
    @Override
    public NursingCredentialsData.Builder patientID(String patientID) {
      this.patientID = patientID;
      return this;
    }
    @Override
    public NursingCredentialsData build() {
      // Both properties are checked before anything is thrown, so a builder with neither value set
      // reports "Missing required properties: nurseID patientID".
      String missing = "";
      if (this.nurseID == null) {
        missing += " nurseID";
      }
      if (this.patientID == null) {
        missing += " patientID";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_NursingCredentialsData(
          this.nurseID,
          this.patientID);
    }
  }

}
