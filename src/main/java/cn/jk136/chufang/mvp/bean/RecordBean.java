/*
 * Serializable record holding a long set of text fields, plus one int id. Only getters and the
 * implicit no-argument constructor are declared, so nothing in the class fills the fields. Java
 * serialization restores them directly from the stream. With no serialVersionUID declared, the JVM
 * computes one from the class shape, so adding, removing or retyping a field breaks reading
 * instances saved earlier.
 */
package cn.jk136.chufang.mvp.bean;

import java.io.Serializable;

/**
 * Field declarations sit below the getters, but initialization order does not matter here because
 * no field has an initializer.
 */
public class RecordBean implements Serializable {

    private String dosage;
    private String height;
    private String weight;

    public String getDosage() {
        return dosage;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getRiskFactor() {
        return riskFactor;
    }

    public String getActionChief() {
        return actionChief;
    }

    public String getAdvice() {
        return advice;
    }

    /**
     * Returned as the raw String; any numeric use needs parsing by the caller, which must handle
     * null or non-numeric text.
     */
    public String getBdpNum() {
        return bdpNum;
    }

    public String getBloodPressure() {
        return bloodPressure;
    }

    public String getDangerouse() {
        return dangerouse;
    }

    public String getDisease() {
        return disease;
    }

    /**
     * diseaseId and disease are separate strings with no check that they agree; the same holds for
     * tabooId and taboo.
     */
    public String getDiseaseId() {
        return diseaseId;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getExpertId() {
        return expertId;
    }

    public String getFinalSyndrome() {
        return finalSyndrome;
    }

    public String getFurtherDiagnosis() {
        return furtherDiagnosis;
    }

    public String getHeartRate() {
        return heartRate;
    }

    /**
     * heartRateNum and heartRate are distinct fields, and each getter returns only its own field.
     */
    public String getHeartRateNum() {
        return heartRateNum;
    }

    public String getHeatNoise() {
        return heatNoise;
    }

    public String getHpi() {
        return hpi;
    }

    public String getHpm() {
        return hpm;
    }

    /**
     * The only primitive field, so it reads 0 rather than null when never assigned.
     */
    public int getId() {
        return id;
    }

    public String getIsmodified() {
        return ismodified;
    }

    public String getLaboratoryExamination() {
        return laboratoryExamination;
    }

    public String getOrganize() {
        return organize;
    }

    public String getOtherSymptoms() {
        return otherSymptoms;
    }

    public String getPatternSyndrome() {
        return patternSyndrome;
    }

    public String getPersonalFeature() {
        return personalFeature;
    }

    public String getPhysicalExamination() {
        return physicalExamination;
    }

    public String getPrescription() {
        return prescription;
    }

    public String getRecord() {
        return record;
    }

    public String getSdpNum() {
        return sdpNum;
    }

    public String getSelectedSymptoms() {
        return selectedSymptoms;
    }

    public String getTaboo() {
        return taboo;
    }

    public String getTabooId() {
        return tabooId;
    }

    public String getTcmDiagnosis() {
        return tcmDiagnosis;
    }

    public String getTime() {
        return time;
    }

    public String getTreatment() {
        return treatment;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Every String field below starts null, so any getter may return null.
     */
    private String riskFactor;
    private String actionChief;
    private String advice;
    private String bdpNum;
    private String bloodPressure;

    private String dangerouse;
    private String disease;
    private String diseaseId;
    private String doctorId;
    private String doctorName;
    private String expertId;
    private String finalSyndrome;
    private String furtherDiagnosis;

    private String heartRate;
    private String heartRateNum;
    private String heatNoise;
    private String hpi;
    private String hpm;
    private int id;
    private String ismodified;

    private String laboratoryExamination;
    private String organize;
    private String otherSymptoms;
    private String patternSyndrome;
    private String personalFeature;
    private String physicalExamination;
    private String prescription;
    private String record;
    private String sdpNum;
    private String selectedSymptoms;
    private String taboo;
    private String tabooId;
    private String tcmDiagnosis;
    private String time;
    private String treatment;
    private String type;
    private String uid;
    private String wmDiagnosis;


    /**
     * Last getter; every declared field has exactly one getter and none has a setter.
     */
    public String getWmDiagnosis() {
        return wmDiagnosis;
    }
}
