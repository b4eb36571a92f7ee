package interfaces;

import java.util.ArrayList;

import helper.PatientDetails;

/**
 * Hands the patients of the chosen workstation to the main screen.
 */
public interface PatientDetailsCallback {
    void getPatientDetails(ArrayList<PatientDetails> patients);
}
